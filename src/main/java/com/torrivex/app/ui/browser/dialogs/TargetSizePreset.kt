package com.torrivex.app.ui.browser.dialogs

/**
 * As a data class, presets with equal fields compare equal and hash alike.
 */
data class TargetSizePreset(
    val id: String,
    val sizeMb: Float,
    val label: String,
    val isCustom: Boolean,
)
