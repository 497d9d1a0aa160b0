package com.torrivex.app.ui.browser.jellyfin

/** A card's click: hands the captured item to the captured callback (the detail sheet's onItemClick). */
@Suppress("UNCHECKED_CAST")
class JellyfinMusicViewPlayAction(private val callback: Function1<*, *>, private val item: Any?, private val classId: Int) : () -> Unit {
    override fun invoke() {
        (callback as (Any?) -> Any?)(item)
    }
}
