/*
 * Runs one of three actions on the music library's current selection, chosen by kind: play it now
 * (0), queue it to play next (1) or append it to the queue (any other value). Playing reads the
 * tab in state2 to know whether the selected items are songs, albums or artists, and it turns
 * albums and artists into songs from the full list in state.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.components.addVideosToPlaybackQueue
import com.torrivex.app.ui.browser.components.QueueInsertion
import com.torrivex.app.ui.browser.selection.SelectionManager

internal class MusicLibraryActionCallback(
    private val context: Context,
    private val manager: SelectionManager,
    private val state2: MutableState<MusicTab>,
    private val state: MutableState<List<MusicSong>>,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Fixes kind to 0, so a callback built this way always plays the selection instead of queueing
     * it.
     */
    constructor(
        manager: SelectionManager,
        model: MusicLibraryViewModel,
        context: Context,
        state2: MutableState<MusicTab>,
        state: MutableState<List<MusicSong>>,
    ) : this(context, manager, state2, state, 0)

    override fun invoke(): Unit =
        when (kind) {
    0 -> invoke0()
    1 -> invoke1()
    else -> invoke2()
    }
    private fun invoke0() {
        val items = manager.getSelectedItems()
        when (state2.value) {
            MusicTab.SONGS -> MusicLibraryViewModel.playAllSongs(context, items, false)
            // A song matches when its albumId equals a selected album's id, or when its album name
            // equals that album's title ignoring case: a song with albumId 3 and album "blue"
            // still matches a selected album with id 7 titled "Blue". Songs keep the order of
            // state, not of the selection, and an empty selection yields an empty list.
            MusicTab.ALBUMS -> MusicLibraryViewModel.playAllSongs(
                context,
                (state.value).filter { song ->
                    items.any { item ->
                        val album = item as MusicAlbum
                        song.albumId == album.id ||
                            song.album.equals(
                                album.title,
                                ignoreCase = true,
                            )
                    }
                },
                false,
            )

            // Artists match by name only, ignoring case, since there is no id check here.
            MusicTab.ARTISTS -> MusicLibraryViewModel.playAllSongs(
                context,
                (state.value).filter { song ->
                    items.any { item ->
                        val artist = item as MusicArtist
                        song.artist.equals(
                            artist.name,
                            ignoreCase = true,
                        )
                    }
                },
                false,
            )

            MusicTab.HOME, MusicTab.TRACKS,
            MusicTab.PLAYLISTS,
            MusicTab.FOLDERS,
            -> { }
        }
    }

    private fun invoke1() {
        val items = selectedMusicVideos(manager, state2, state)
        // The selection is cleared only when the queue call returns true; otherwise it stays, so
        // the user can try again.
        if (addVideosToPlaybackQueue(context, items, QueueInsertion.PlayNext)) {
            manager.clear()
        }
    }

    private fun invoke2() {
        val items = selectedMusicVideos(manager, state2, state)
        if (addVideosToPlaybackQueue(context, items, QueueInsertion.AddToEnd)) {
            manager.clear()
        }
    }
}
