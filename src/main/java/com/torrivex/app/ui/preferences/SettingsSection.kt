package com.torrivex.app.ui.preferences

import androidx.compose.ui.graphics.Color

/**
 * A titled, tinted group of preference items.
 *
 * @property title Section header.
 * @property tint Tint color of the section.
 * @property items Items of the section, in display order.
 */
data class SettingsSection(
    val title: String,
    val tint: Color,
    val items: List<Any>,
)
