@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.icons.Icons

// The local library's list rows in their compiled form (scope, index, composer, changed), as the tab list builders add them.

/**
 * A row of the Songs list ([SongsTabListBuilder]): the song at cover size [coverSize], checked while selected, marked while
 * it is the one playing ([isPlaybackActive] and [playingUri], else [recentlyPlayedPath]); a tap and a long press hand it on.
 */
class SongsTabItemContent(
    private val items: List<*>,
    private val manager: SelectionManager,
    private val coverSize: Int,
    private val onClick: Function1<*, *>,
    private val onLongClick: Function1<*, *>,
    private val isPlaybackActive: Boolean,
    private val playingUri: String?,
    private val recentlyPlayedPath: String?,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val song = items[index] as MusicSong
        val playing = MusicLibraryContentKt.`SongsTabContent$isNowPlaying`(song, isPlaybackActive, playingUri, recentlyPlayedPath)
        SharedMusicTrackListItem(
            song.title, song.artist, null, song.albumArtUri, durationSeconds = song.durationMs / 1000, isHighlighted = playing,
            showSelected = manager.isSelected(song), sizeDp = coverSize,
            onClick = { (onClick as (Any?) -> Any?)(song) }, onLongClick = { (onLongClick as (Any?) -> Any?)(song) },
        )
    }
}

/** A row of the Albums (kind 0) or Artists (else) list ([AlbumsTabListBuilder]): art or avatar, names and counts, checked while selected. */
class AlbumsTabItemContent(
    private val items: List<*>,
    private val manager: SelectionManager,
    private val coverSize: Int,
    private val onClick: Function1<*, *>,
    private val onLongClick: Function1<*, *>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val item = items[index]
        val click = { (onClick as (Any?) -> Any?)(item); Unit }
        val longClick = { (onLongClick as (Any?) -> Any?)(item); Unit }
        if (kind == 0) {
            val album = item as MusicAlbum
            SharedMusicTrackListItem(
                album.title, album.artist, null, album.albumArtUri, durationText = "${album.songCount} songs",
                showSelected = manager.isSelected(album), sizeDp = coverSize, onClick = click, onLongClick = longClick,
            )
        } else {
            val artist = item as MusicArtist
            SharedMusicTrackListItem(
                artist.name, "${artist.albumCount} albums", null, null, durationText = "${artist.songCount} songs", isCircular = true,
                fallbackIcon = Icons.Shared.Person, showSelected = manager.isSelected(artist), sizeDp = coverSize, onClick = click, onLongClick = longClick,
            )
        }
    }
}

/** Adds the Songs list's rows ([SongsTabListBuilder]) to a lazy column. */
fun LazyListScope.songsTabItems(builder: SongsTabListBuilder) = builder.invoke(this as LazyListIntervalContent)
