/*
 * Describes one aspect ratio choice: its shown label, numeric ratio and custom flag.
 */
package com.torrivex.app.ui.player.controls.components.sheets

data class AspectRatio(
    val label: String,
    val ratio: Double,
    val isCustom: Boolean
)
