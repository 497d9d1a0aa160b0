/*
 * Toggles one item's video in the selection manager when invoked; every kind value, zero or other,
 * takes the same toggle call.
 */
package com.torrivex.app.ui.browser.videolist

import com.torrivex.app.ui.browser.selection.SelectionManager

internal class ToggleSelection(private val manager: SelectionManager, private val info: VideoWithPlaybackInfo, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> manager.toggle(info.video)
            else -> manager.toggle(info.video)
        }
    }
}
