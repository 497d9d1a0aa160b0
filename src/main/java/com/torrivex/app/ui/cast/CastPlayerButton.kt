@file:JvmName("CastPlayerButtonKt")

package com.torrivex.app.ui.cast

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.torrivex.app.R
import com.torrivex.app.ui.editor.MpvHelpScreenLambda14
import dev.valdebex.seeker.SeekerCallbackAdapter

/**
 * The player's cast button: the media router's [MediaRouteButton] (its chooser lists the receivers of
 * [controller]'s selector), whose click also runs [onClick] (the seek bar's merged callback, kind 23).
 */
@Composable
fun CastPlayerButton(controller: CastPlaybackController, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            MediaRouteButton(appCompatThemed(context)).apply {
                routeSelector = controller.routeSelector
                dialogFactory = CastDialogFactory
                setAlwaysVisible(true)
            }
        },
        modifier = modifier,
        update = { button -> SeekerCallbackAdapter(23, onClick).invoke(button) },
    )
}

/** The media router's views read AppCompat theme colours, which the player's platform theme lacks. */
private fun appCompatThemed(context: Context): Context = ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)

/** The route button's chooser and controller dialogs, on an AppCompat theme. */
private object CastDialogFactory : MediaRouteDialogFactory() {
    override fun onCreateChooserDialogFragment() = CastChooserDialogFragment()

    override fun onCreateControllerDialogFragment() = CastControllerDialogFragment()
}

class CastChooserDialogFragment : MediaRouteChooserDialogFragment() {
    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?) = MediaRouteChooserDialog(appCompatThemed(context))
}

class CastControllerDialogFragment : MediaRouteControllerDialogFragment() {
    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?) = MediaRouteControllerDialog(appCompatThemed(context))
}

/**
 * The cast remote: the receiver's name, the media it plays with its position (a slider that seeks
 * the receiver when let go), its volume, "play on this device" ([onPlayHere]) and "stop casting" ([onStop]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CastRemoteControllerScreen(
    sessionState: CastSessionState,
    controller: CastPlaybackController,
    onPlayHere: () -> Unit,
    onStop: () -> Unit,
    modifier: Modifier,
) {
    // -1f while the slider is not held; else the position the finger is at, sent on release.
    val pendingSeekTarget = remember { mutableFloatStateOf(-1f) }
    Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
        Text(sessionState.deviceName, style = MaterialTheme.typography.titleMedium)
        Text(sessionState.title)
        Text(formatTime(sessionState.positionMs) + " / " + formatTime(sessionState.durationMs))
        if (sessionState.durationMs > 0) {
            Slider(
                value = if (pendingSeekTarget.floatValue >= 0f) pendingSeekTarget.floatValue else sessionState.positionMs.toFloat(),
                onValueChange = { pendingSeekTarget.floatValue = it },
                valueRange = 0f..sessionState.durationMs.toFloat(),
                onValueChangeFinished = {
                    controller.seekTo(pendingSeekTarget.floatValue.toLong())
                    pendingSeekTarget.floatValue = -1f
                },
            )
        }
        val volumeState = remember { mutableFloatStateOf(sessionState.volume.toFloat()) }
        val volumeLabel = stringResource(R.string.cast_volume)
        Slider(
            value = volumeState.floatValue,
            onValueChange = MpvHelpScreenLambda14(15, controller, volumeState) as (Float) -> Unit,
            modifier = Modifier.semantics { contentDescription = volumeLabel },
        )
        TextButton(onClick = onPlayHere) { Text(stringResource(R.string.cast_play_here)) }
        Button(onClick = onStop) { Text(stringResource(R.string.cast_stop)) }
    }
}

private fun formatTime(ms: Long): String = "%d:%02d".format(ms / 60000, ms / 1000 % 60)
