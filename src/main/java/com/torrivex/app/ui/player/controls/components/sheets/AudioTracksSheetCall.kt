/*
 * Holds every argument of AudioTracksSheet and, when invoked as a composable, calls the sheet with
 * them unchanged. This lets the sheet be passed around as a parameterless call.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.ImmutableList

class AudioTracksSheetCall(
    private val tracks: ImmutableList<Any>,
    private val onDismiss: (Any) -> Unit,
    private val onAdd: () -> Unit,
    private val onPick: () -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    private val showA: Boolean,
    private val showB: Boolean,
    private val showC: Boolean,
    private val showD: Boolean,
    private val showE: Boolean,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and must follow the sheet's parameter order, since swapping two
        // of the five booleans would still compile.
        AudioTracksSheet(tracks, onDismiss, onAdd, onPick, onOpen, onClose, showA, showB, showC, showD, showE, modifier)
    }
}
