/*
 * Holds a labelled on/off switch state and its change callback.
 */
package com.torrivex.app.ui.browser.dialogs

data class VisibilityToggle(
        val label: String,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit
)
