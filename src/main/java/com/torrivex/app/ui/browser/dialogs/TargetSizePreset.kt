package com.torrivex.app.ui.browser.dialogs

/**
 * As a data class, presets with equal fields compare equal and hash alike.
 */
data class TargetSizePreset(
    val id: String,
    val sizeMb: Float,
    val label: String,
    val isCustom: Boolean,
) {
    /** [sizeMb] in bytes, as the compressor's settings sheet lists the presets. */
    val targetSizeBytes: Long get() = (sizeMb * 1024 * 1024).toLong()

    /** What that sheet shows after the size as the preset's quality: its name. */
    val quality: String get() = label
}
