/*
 * Builds the content of the media library's floating action menu as a lambda over the caller's
 * states, launcher and coroutine scope. When direct is true it adds no items at all; otherwise it
 * adds an open-file item and a play item. The play item's click first changes the menu state, then
 * starts the playback call on the caller's scope, handing it both item lists, the context, the
 * index state, the playlist mode and the library type.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.FloatingActionButtonMenuItem
import androidx.compose.material3.FloatingActionButtonMenuScope
import com.torrivex.app.ui.icons.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryLabelLambda
import com.torrivex.app.ui.browser.medialibrary.playRecentlyPlayedOrFirst
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.PlayerSheetsKtLambda18
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The media library's quick-play menu items (MediaLibraryFabMenuLambda), shown unless the button plays directly
 * ([direct]): open a file through [launcher], and play recent or first, which closes the menu ([expanded]) and plays the last
 * played item of [items], or the first.
 */
@Suppress("UNCHECKED_CAST")
fun CustomButtonScreenLambda17(
    launcher: ManagedActivityResultLauncher<*, *>,
    type: MediaLibraryType,
    scope: CoroutineScope,
    items: List<*>,
    playlistMode: State<Boolean>,
    mediaItems: List<*>,
    context: Context,
    direct: State<Boolean>,
    expanded: MutableState<Boolean>,
    lastPlayRequestIndex: MutableIntState,
): @Composable FloatingActionButtonMenuScope.() -> Unit = {
    if (!direct.value) {
        // Its click handler is built from the menu state and the file launcher.
        FloatingActionButtonMenuItem(
            onClick = PlayerSheetsKtLambda18(expanded, launcher, 0),
            text = { Text(stringResource(R.string.ui_open_file)) },
            icon = { Icon(Icons.Shared.FolderOpen, null) },
        )
        // The menu is closed before the coroutine starts, so it closes at once while playback
        // setup runs asynchronously in scope.
        FloatingActionButtonMenuItem(
            onClick = {
                expanded.value = false
                scope.launch {
                    // Both lists must hold VideoWithPlaybackInfo elements; the casts are
                    // unchecked, so nothing here verifies them.
                    playRecentlyPlayedOrFirst(
                        items as List<VideoWithPlaybackInfo>, mediaItems as List<VideoWithPlaybackInfo>, context, lastPlayRequestIndex,
                        playlistMode, type,
                    )
                }
            },
            text = { MediaLibraryLabelLambda(1, type)() },
            icon = { Icon(Icons.Shared.History, null) },
        )
    }
}
