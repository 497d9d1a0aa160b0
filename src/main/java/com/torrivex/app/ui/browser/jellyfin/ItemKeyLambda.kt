package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.MusicSong

/** Merged key selector of the local music lists: 24 a song's id, 26 an album's, 28 an artist's. */
class ItemKeyLambda(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (classId) {
        24 -> (item as MusicSong).id
        26 -> (item as MusicAlbum).id
        else -> (item as MusicArtist).id
    }
}

/** Merged lazy-list key: the key [keySelector] gives the item at an index of [items] (classId names the list). */
class JellyfinContentItems(private val classId: Int, private val keySelector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])!!
}
