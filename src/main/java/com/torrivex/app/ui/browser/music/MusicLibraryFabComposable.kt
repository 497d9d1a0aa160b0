/*
 * Draws the floating action button for the music library tab that the pager shows. It looks up the
 * tab in tabsState at pagerState's current page. On the folders tab it draws nothing, and on the
 * playlists tab it draws an add button. On any other tab it draws the quick-play menu once songs
 * are loaded. Both drawn branches share the same visibility rule and the same bottom-padding rule.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonMenu
import androidx.compose.material3.FloatingActionButtonMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.browser.selection.SelectionManager

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class MusicLibraryFabComposable(
    private val pagerState: PagerState,
    private val manager: SelectionManager,
    private val showState: MutableState<Boolean>,
    private val fabSpacing: Float,
    private val playlistsState: MutableState<Boolean>,
    private val tabsState: MutableState<List<MusicTab>>,
    private val listState: MutableState<Boolean>,
    private val foldersState: MutableState<Boolean>,
    private val songsState: MutableState<List<MusicSong>>,
    private val songsState2: MutableState<Boolean>,
    private val model: MusicLibraryViewModel,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // getOrNull returns null for a page past the end of the tab list, so neither flag is set
        // and the songs branch is used.
        val isPlaylist = tabsState.value.getOrNull(pagerState.currentPage) == MusicTab.PLAYLISTS
        val isFolder = tabsState.value.getOrNull(pagerState.currentPage) == MusicTab.FOLDERS
        // The button is visible only while listState and showState are true, no selection is
        // active and the permission is not denied. When this is false, the menus still compose,
        // but their buttons are empty or hidden.
        val showFab = listState.value && !manager.isInSelectionMode && showState.value &&
            !NavigationBarState.isPermissionDenied

        if (isFolder) {
            // The folders tab shows no FAB.
        } else if (isPlaylist) {
            // This menu is never expanded and has no items, so only its button matters. The bottom
            // padding is fabSpacing minus 16 in dp, floored at zero: 80 gives 64.dp and 10 gives
            // 0.dp.
            FloatingActionButtonMenu(
                expanded = false,
                button = {
                    if (showFab) {
                        // Tapping only sets foldersState to true, and whatever observes that flag
                        // reacts to it.
                        FloatingActionButton(onClick = { foldersState.value = true }) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                },
                modifier = Modifier.padding(
                    bottom = (fabSpacing - 16f).dp.coerceAtLeast(0.dp),
                ),
                content = {},
            )
        } else if (songsState.value.isNotEmpty()) {
            // The button is the quick-play toggle in its tooltip (MusicLibraryContentLambda38 0), shown while showFab
            // holds: it toggles playlistsState, or plays at once while songsState2 (direct mode) is true. The menu is
            // open only while playlistsState is true and songsState2 is false. "Play all" closes it before playing.
            FloatingActionButtonMenu(
                expanded = playlistsState.value && !songsState2.value,
                button = {
                    @Suppress("UNCHECKED_CAST")
                    MusicLibraryContentLambda38(playlistsState, songsState2, showFab, model, context, songsState as MutableState<Any?>)(currentComposer, 0)
                },
                modifier = Modifier.padding(
                    bottom = (fabSpacing - 16f).dp.coerceAtLeast(0.dp),
                ),
                content = {
                    FloatingActionButtonMenuItem(
                        onClick = {
                            playlistsState.value = false
                            MusicLibraryViewModel.playAllSongs(context, songsState.value, false)
                        },
                        text = { Text("Play all") },
                        icon = { Icon(Icons.Default.PlayArrow, contentDescription = null) },
                    )
                },
            )
        }
    }
}
