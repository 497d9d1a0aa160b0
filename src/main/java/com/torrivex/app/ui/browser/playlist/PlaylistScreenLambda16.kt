/*
 * Handles two actions on one search flag, one second state and a SelectionManager. Id 0 is a
 * back-style step: it closes the open flag and clears the second state if the flag is set,
 * otherwise it leaves selection mode, and if neither applies it does nothing. Every other id
 * starts a coroutine in the manager's scope on the current selection, then resets both states.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.selection.SelectionManager
import kotlinx.coroutines.launch

/**
 * [classId] 0 closes the open search or leaves selection mode; any other value launches a job on the
 * selected items and resets both states.
 */
class PlaylistScreenLambda16(
    private val selectionManager: SelectionManager,
    private val mutableStateOf: MutableState<Boolean>,
    private val currentTrack: MutableState<Any>
, private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // The flag is checked before selection, so an open flag is closed first and the
                // selection survives this call.
                if (mutableStateOf.value) {
                    mutableStateOf.value = false
                    currentTrack.value = ""
                } else if (selectionManager.isInSelectionMode()) {
                    selectionManager.clear()
                }
            }
            else -> {
                // Reads the flag before it is reset below, so the launched block gets the value
                // the flag had before this call.
                val isPlaying = mutableStateOf.value
                val selectedItems = selectionManager.getSelectedItems()
                // With an empty selection no job starts, but both states are still reset.
                if (selectedItems.isNotEmpty()) {
                    selectionManager.scope.launch(block = com.torrivex.app.ui.player.PlayerViewModelSwitchLyricsSource1(selectionManager, selectedItems, isPlaying))
                }
                currentTrack.value = false
                mutableStateOf.value = false
            }
        }
    }
}
