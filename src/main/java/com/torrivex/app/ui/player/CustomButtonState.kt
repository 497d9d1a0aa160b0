/*
 * Custom button with an id, a label and a flag for the left side.
 */
package com.torrivex.app.ui.player

data class CustomButtonState(
    val id: String,
    val label: String,
    val isLeft: Boolean,
)
