/*
 * Zero-argument callback that asks the player view model to play the captured playlist item by its
 * index; every classId value takes the same path.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem

class PlayPlaylistItemAction(
    private val model: PlayerViewModel,
    private val item: PlaylistItem,
    private val classId: Int
) : () -> Unit {
    override fun invoke(): Unit = when (classId) {
        0 -> model.playPlaylistItem(item.index)
        else -> model.playPlaylistItem(item.index)


}
}
