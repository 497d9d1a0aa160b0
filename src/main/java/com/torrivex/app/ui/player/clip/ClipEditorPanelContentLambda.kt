/*
 * Stores every panel argument in a field and, when invoked during composition, forwards them
 * unchanged to ClipEditorPanelContent.
 */
package com.torrivex.app.ui.player.clip

import androidx.compose.runtime.Composable

// Holds the arguments of ClipEditorPanelContent and renders it with them.
internal class ClipEditorPanelContentLambda(
    private val state: ClipPanelState,
    private val enabled: Boolean,
    private val showCrop: Boolean,
    private val onStart: (Float) -> Unit,
    private val onEnd: (Float) -> Unit,
    private val onSeek: (Any?, Any?, Any?) -> Unit,
    private val onStep: (Float) -> Unit,
    private val onPreview: (ClipPreviewRequest) -> Unit,
    private val onSave: () -> Unit,
    private val onCancel: () -> Unit,
    private val onReset: () -> Unit,
    private val onClose: () -> Unit,
    private val onToggle: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so their order must match ClipEditorPanelContent's parameters;
        // reordering fields could swap same-typed callbacks such as onSave and onCancel unnoticed.
        ClipEditorPanelContent(
            state,
            enabled,
            showCrop,
            onStart,
            onEnd,
            onSeek,
            onStep,
            onPreview,
            onSave,
            onCancel,
            onReset,
            onClose,
            onToggle
        )
    }
}
