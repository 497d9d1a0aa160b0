/*
 * Zero-argument action on a MutableState and a SelectionManager, chosen by kind. Kinds 0, 1 and 3
 * delete the selection and set state to false, and differ only in order. Kind 2 copies
 * selectedItems into state. The default clears a true state, or else leaves selection mode.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.selection.SelectionManager

class PlaylistScreenLambda9(
    val kind: Int,
    val state: androidx.compose.runtime.MutableState<Any>,
    val selectionManager: SelectionManager
) : () -> kotlin.Unit {

    constructor(state: MutableState<Any>, selectionManager: SelectionManager) : this(4, state, selectionManager)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                selectionManager.deleteSelected()
                state.value = false
            }
            1 -> {
                state.value = false
                selectionManager.deleteSelected()
            }
            2 -> state.value = selectionManager.selectedItems
            3 -> {
                selectionManager.deleteSelected()
                state.value = false
            }
            else -> {
                // The default branch needs state to hold a Boolean, because the cast throws
                // otherwise.
                if (state.value as kotlin.Boolean) {
                    state.value = false
                } else if (selectionManager.isInSelectionMode()) {
                    selectionManager.clear()
                }
            }
        }
    }

}
