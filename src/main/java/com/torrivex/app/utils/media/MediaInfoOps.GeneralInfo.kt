/*
 * Holds container-level properties as plain text, so sizes, durations and rates are strings rather
 * than parsed numbers.
 */
package com.torrivex.app.utils.media

data class GeneralInfo(
    val completeName: String, val format: String, val formatVersion: String,
    val fileSize: String, val duration: String, val overallBitRate: String,
    val frameRate: String, val title: String, val encodedDate: String,
    val writingApplication: String, val writingLibrary: String
)
