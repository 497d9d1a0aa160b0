/*
 * Shows a compact player card for the item the background session is playing. It hides itself when
 * there is no item, when the screen is below resumed, or when MainActivityLambda3 id 0 does not
 * return true. Its state comes from PlaybackSession flows collected as Compose state. Its buttons
 * act on MediaPlaybackService.activeInstance, and a tap on the card passes the item's URI, title
 * and headers to MediaUtils.playFile.
 */
package com.torrivex.app.ui.browser.components

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import com.torrivex.app.MainActivity
import com.torrivex.app.MainActivityLambda3
import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.browser.MainScreenExternalSyntheticLambda17
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.utils.media.MediaUtils
import org.koin.compose.koinInject

/**
 * The mini player above the main screen's bar while the service plays an item in the background
 * (the rule of MainActivityLambda3 id 0): the video on its own surface (MainScreenExternalSyntheticLambda17
 * id 17) where the video mini player is on, play/pause and close acting on the service's session,
 * and a tap that opens the player on the item.
 */
@Composable
fun MiniPlayer(modifier: Modifier = Modifier) {
    val state by PlaybackSession.state.collectAsState()
    // Only an explicit true counts as paused: an unknown value shows the pause icon, and the
    // button then sends false.
    val paused by PlaybackSession.propBoolean["pause"].collectAsState()
    // The rule reads the service's plain fields: it is checked again whenever the screen resumes.
    val lifecycle by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    val item = state.currentItem
    // Any one of the three conditions hides the card; a null result from the rule hides it just as
    // a false one does.
    if (item == null || !lifecycle.isAtLeast(Lifecycle.State.RESUMED) || MainActivityLambda3(0)() != true) return
    val context = LocalContext.current
    val videoMiniPlayer by koinInject<PlayerPreferences>().enableVideoMiniPlayer.collectAsState()
    // Only a MainActivity host can report audio-only; in any other context the media is treated as
    // video.
    val audioOnly = (context as? MainActivity)?.isCurrentMediaAudioOnly == true
    val title = item.title ?: Uri.parse(item.originalUri).lastPathSegment.orEmpty()
    // The tap reopens the full player on the same item with the "mini_player" source tag, passing
    // the audio-only flag along.
    Surface(
        onClick = { MediaUtils.playFile(item.originalUri, context, "mini_player", item.title, item.headers, isAudio = audioOnly) },
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp).height(80.dp),
        shape = MaterialTheme.shapes.large,
        tonalElevation = 6.dp,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The video surface appears only when the preference is on and the media is not
            // audio-only; it fills the row's height at a 16:9 ratio.
            if (videoMiniPlayer && !audioOnly) {
                @Suppress("UNCHECKED_CAST")
                AndroidView(MainScreenExternalSyntheticLambda17(17) as (Context) -> SurfaceView, Modifier.fillMaxHeight().aspectRatio(16f / 9f))
            }
            Text(title, Modifier.weight(1f).padding(horizontal = 12.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // With no live service instance, the button does nothing.
            IconButton(onClick = { MediaPlaybackService.activeInstance?.handleMediaPlayAction(paused == true) }) {
                if (paused == true) Icon(Icons.Shared.PlayArrow, stringResource(R.string.action_play))
                else Icon(Icons.Shared.Pause, stringResource(R.string.action_pause))
            }
            // Close also goes through the live service; the card itself goes away only once the
            // conditions checked above stop holding.
            IconButton(onClick = { MediaPlaybackService.activeInstance?.stopPlaybackAndService(false) }) {
                Icon(Icons.Shared.Close, stringResource(R.string.ui_close))
            }
        }
    }
}
