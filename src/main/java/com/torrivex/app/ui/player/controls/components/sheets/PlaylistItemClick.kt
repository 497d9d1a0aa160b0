/*
 * Binds one playlist item to a click callback as a no-argument action.
 */
package com.torrivex.app.ui.player.controls.components.sheets

class PlaylistItemClick(private val onItemClick: Function1<PlaylistItem, *>, private val item: PlaylistItem) : Function0<Unit> {
    override fun invoke() {
        onItemClick.invoke(this.item)
    }
}
