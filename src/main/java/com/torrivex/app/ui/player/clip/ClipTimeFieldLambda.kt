/*
 * Captures the arguments of a clip time field and forwards them unchanged, by position, to
 * ClipTimeField when invoked during composition.
 */
package com.torrivex.app.ui.player.clip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Holds the arguments of ClipTimeField and renders it with them.
private class ClipTimeFieldLambda(
    private val text: String,
    private val seconds: Float?,
    private val minSeconds: Float,
    private val maxSeconds: Float,
    private val enabled: Boolean,
    private val onValidityChange: (Boolean) -> Unit,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // seconds, minSeconds and maxSeconds are all floats, so field order must follow
        // ClipTimeField's parameters or the values would swap unnoticed.
        ClipTimeField(
            text,
            seconds,
            minSeconds,
            maxSeconds,
            enabled,
            onValidityChange,
            onValueChange,
            modifier
        )
    }
}
