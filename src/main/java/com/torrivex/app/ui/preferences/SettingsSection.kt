package com.torrivex.app.ui.preferences

import androidx.compose.ui.graphics.Color

/**
 * A titled, tinted group of preference items.
 *
 * @property title Section header.
 * @property color Tint color of the section.
 * @property settings Items of the section, in display order.
 */
data class SettingsSection(
    val title: String,
    val color: Color,
    val settings: List<SettingsDestination>,
)
