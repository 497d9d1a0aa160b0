/*
 * Holds one snapshot of playback statistics for display, with every value already formatted as
 * text except the CPU percentage.
 */
package com.torrivex.app.ui.player.controls

/**
 * As a data class, equality compares all seventeen fields, so two snapshots with the same values
 * are equal.
 */
data class CustomStatsSnapshot(

    val fileName: String,

    val renderContext: String,

    val video: String,

    val audio: String,

    val cpuPercent: Float,

    val processMemoryText: String,

    val playbackCacheText: String,

    val batteryPercentText: String,

    val batteryRateText: String,

    val batteryWattsText: String,

    val batteryTempText: String,

    val hdrActive: String,

    val sessionPlayTimeText: String,

    val decoderEfficiencyText: String,

    val thermalStateText: String,

    val peakTempText: String,

    val tempRiseText: String
)
