/*
 * Serializable timestamp whose position and type default to null when absent.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class AnimeSkipTimestamp(
    val at: Double? = null,
    val type: AnimeSkipTimestampType? = null,
)
