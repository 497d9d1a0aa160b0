/*
 * Takes a name, passes it to the selection manager's renameSelected, and sets the editing flag to
 * false.
 */
package com.torrivex.app.ui.browser.medialibrary

import androidx.compose.runtime.MutableState

import com.torrivex.app.ui.browser.selection.SelectionManager

// Applies a new name to the current selection and closes the editing state.
class MediaLibraryContentLambda30(
    private val classId: Int,
    private val editingState: MutableState<Boolean>,
    private val selectionManager: SelectionManager,
) : (String) -> Unit {

    /**
     * Selects branch 0.
     */
    constructor(editingState: MutableState<Boolean>, selectionManager: SelectionManager) :
        this(0, editingState, selectionManager)

    override fun invoke(name: String) {
        // The branches differ only in order: 0 renames before clearing the flag, while 1 and any
        // other value clear the flag first.
        when (classId) {
            0 -> {
                selectionManager.renameSelected(name)
                editingState.value = false
            }
            1 -> {
                editingState.value = false
                selectionManager.renameSelected(name)
            }
            else -> {
                editingState.value = false
                selectionManager.renameSelected(name)
            }
        }
    }
}
