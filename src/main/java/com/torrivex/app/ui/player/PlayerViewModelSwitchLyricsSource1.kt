package com.torrivex.app.ui.player

import com.torrivex.app.ui.browser.selection.SelectionManager
import kotlinx.coroutines.CoroutineScope

/**
 * The confirmed delete of a selection (started by the playlist screens' delete dialog): hands
 * [items] to the screen's delete callback, from the device as well when [permanently] is set, then
 * leaves selection mode and reports the operation done.
 */
class PlayerViewModelSwitchLyricsSource1(
    private val selectionManager: SelectionManager,
    private val items: List<Any?>,
    private val permanently: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectionManager.onDeleteItems(items, permanently)
        selectionManager.clear()
        selectionManager.onOperationComplete()
    }
}
