package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.selection.SelectionManager

import kotlin.Unit

/**
 * Long-click handler that passes the captured item to the selection manager.
 */
internal class SelectionLongClickAction(
    private val selectionManager: SelectionManager,
    private val item: JellyfinItem,
) : () -> Unit {
    /**
     * Each row captures its own item, so a long click always acts on that row's item.
     */
    override fun invoke() { selectionManager.handleLongClick(item) }
}
