/*
 * Maps a pager page index to the screen for its main tab. Both server view models and the selected
 * music source are passed in, and the source is read as state, so the library tab recomposes when
 * the source changes. Most tabs delegate straight to their own screen. The library tab chooses
 * between a connect prompt, a library prompt and the server's content, based on that server's
 * collected UI state.
 */
package com.torrivex.app.ui.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavBackStack

import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.ui.browser.folderlist.FolderListScreen
import com.torrivex.app.ui.browser.jellyfin.JellyfinContent
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryContent
import com.torrivex.app.ui.browser.navidrome.NavidromeContent
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingScreen
import com.torrivex.app.ui.browser.playlist.PlaylistScreen
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedScreen

/**
 * Renders the content of the main tab at [page].
 * The library tab follows the selected [musicSource] and shows a prompt card
 * while no media server or no music library is available.
 */
@Composable
internal fun PagerScope.MainTabContent(
    page: Int,
    tabs: List<MainScreen.MainTab>,
    jellyfinViewModel: JellyfinViewModel,
    navidromeViewModel: NavidromeViewModel,
    musicSource: State<MusicSourceProvider>,
    stack: NavBackStack<Screens>,
    mediaServerPreferences: MediaServerPreferences,
) {
    // A page outside the tab list renders nothing instead of throwing. For example, page 6 with
    // six tabs gives null and returns.
    val tab = tabs.getOrNull(page) ?: return

    when (tab) {
        MainScreen.MainTab.HOME -> FolderListScreen.Content()

        MainScreen.MainTab.MUSIC -> {
            // Only JELLYFIN and NAVIDROME get dedicated handling. Any other source falls through
            // to the combined library content at the end.
            if (musicSource.value == MusicSourceProvider.JELLYFIN) {
                // Collected with lifecycle awareness, so updates pause while the lifecycle is
                // below started, and this branch recomposes on each new state.
                val jellyfinUiState by jellyfinViewModel.uiState.collectAsStateWithLifecycle()
                when {
                    // Checked first, so the connect prompt shows whenever no server is active,
                    // even while loading.
                    jellyfinUiState.activeServer == null -> {
                        // Centers the prompt in a card inset 24 dp on every side. The same wrapper
                        // is repeated for each prompt in this function.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Card(
                                shape = RoundedCornerShape(24.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                                ),
                            ) {
                                JellyfinConnectPrompt(
                                    stack = stack,
                                    preferences = mediaServerPreferences,
                                )
                            }
                        }
                    }
                    // All three must hold: loading is finished, at least one library came back,
                    // and none is music. With an empty library list this branch is skipped and the
                    // content below renders.
                    !jellyfinUiState.isLoading &&
                        !jellyfinUiState.hasMusicLibrary &&
                        jellyfinUiState.libraries.isNotEmpty() -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Card(
                                shape = RoundedCornerShape(24.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                                ),
                            ) {
                                JellyfinMusicLibraryPrompt(
                                    preferences = mediaServerPreferences,
                                    stack = stack,
                                )
                            }
                        }
                    }
                    else -> {
                        // Keyed on the library list, so favourites refresh when this branch first
                        // enters composition and again whenever the list changes, not on every
                        // recomposition. The effect is cancelled when the branch leaves
                        // composition.
                        LaunchedEffect(jellyfinUiState.libraries) {
                            jellyfinViewModel.refreshFavoriteSongs()
                        }
                        JellyfinContent(
                            viewModel = jellyfinViewModel,
                            musicOnly = true,
                        )
                    }
                }
            } else if (musicSource.value == MusicSourceProvider.NAVIDROME) {
                val navidromeUiState by navidromeViewModel.uiState.collectAsStateWithLifecycle()
                when {
                    // Navidrome has no library check. Once a server is active, its content renders
                    // directly.
                    navidromeUiState.activeServer == null -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Card(
                                shape = RoundedCornerShape(24.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                                ),
                            ) {
                                NavidromeConnectPrompt(
                                    stack = stack,
                                    preferences = mediaServerPreferences,
                                )
                            }
                        }
                    }
                    else -> {
                        NavidromeContent(navidromeViewModel, null)
                    }
                }
            } else {
                // The fallback gets two nulls plus both view models, unlike the per-server
                // branches above that pass only one.
                MusicLibraryContent(
                    null,
                    null,
                    jellyfinViewModel,
                    navidromeViewModel,
                )
            }
        }

        MainScreen.MainTab.RECENTS -> RecentlyPlayedScreen.Content()

        MainScreen.MainTab.PLAYLISTS -> PlaylistScreen.Content()

        MainScreen.MainTab.NETWORK -> NetworkStreamingScreen.Content()

        // Unlike the library tab, the Jellyfin tab gets the view model directly, with none of the
        // connect or library prompts used above.
        MainScreen.MainTab.JELLYFIN -> com.torrivex.app.ui.browser.jellyfin.seerr.JellyfinTabContent(jellyfinViewModel)
    }
}
