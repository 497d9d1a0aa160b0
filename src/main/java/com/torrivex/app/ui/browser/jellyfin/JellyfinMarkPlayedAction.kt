/*
 * Sends the selected items to markSelectedPlayed, passing true for classId 0 and false for any
 * other, then clears the selection in both cases.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.selection.SelectionManager

class JellyfinMarkPlayedAction(val viewModel: JellyfinViewModel, val selItems: ArrayList<JellyfinItem>, val selectionManager: SelectionManager, val classId: Int) : () -> Unit {
    override fun invoke() {
        if (classId != 0) {
            viewModel.markSelectedPlayed(selItems, false)
            selectionManager.clear()
        } else {
            viewModel.markSelectedPlayed(selItems, true)
            selectionManager.clear()
        }
    }
}
