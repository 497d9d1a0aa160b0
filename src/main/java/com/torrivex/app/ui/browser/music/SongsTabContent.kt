/*
 * Shows the Songs tab as one vertical lazy list whose rows come from SongsTabListBuilder through
 * songsTabItems. The second overload takes an explicit Composer and changed bits and passes the
 * same arguments to the composable version through callComposable.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * The Songs tab: the rows of [SongsTabListBuilder] (covers [coverSize] wide, the song at [playingUri] marked while
 * [isPlaybackActive]) in [listState], [bottomPadding] dp kept free below; songs show as rows in every [mode].
 */
@Composable
fun SongsTabContent(
    songs: List<*>, mode: MusicViewMode, playingUri: String?, isPlaybackActive: Boolean, coverSize: Int, bottomPadding: Int,
    onClick: Function1<*, *>, onLongClick: Function1<*, *>, selectionManager: SelectionManager, listState: LazyListState, gridState: LazyGridState,
) {
    // The bottom content padding lets the last row scroll clear of a bottomPadding-dp strip at the
    // bottom edge.
    LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(bottom = bottomPadding.dp)) {
        // The LazyColumn has no items of its own; songsTabItems adds every row the builder
        // produces.
        songsTabItems(SongsTabListBuilder(songs, selectionManager, coverSize, onClick, onLongClick, isPlaybackActive, playingUri, null))
    }
}

/**
 * This is the same screen with the Composer and changed bits passed in by the caller;
 * callComposable runs the overload above with them.
 */
@JvmName("SongsTabContentCompiled")
fun SongsTabContent(
    songs: List<*>, mode: MusicViewMode, playingUri: String?, isPlaybackActive: Boolean, coverSize: Int, bottomPadding: Int,
    onClick: Function1<*, *>, onLongClick: Function1<*, *>, selectionManager: SelectionManager, listState: LazyListState, gridState: LazyGridState,
    composer: Composer, changed: Int,
) = callComposable(composer, changed) {
    SongsTabContent(songs, mode, playingUri, isPlaybackActive, coverSize, bottomPadding, onClick, onLongClick, selectionManager, listState, gridState)
}
