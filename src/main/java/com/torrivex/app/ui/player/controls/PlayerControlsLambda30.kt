/*
 * Renders one control-bar button per call. It first settles whether the button argument changed,
 * then either skips or reads the chapter, current-chapter, speed, aspect and zoom states. It
 * forwards these, with the captured values and callbacks, to RenderPlayerButton_S1kTVRY. The
 * states are read here, so a change in any of them recomposes the button.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.VideoAspect

class PlayerControlsLambda30(
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val mediaTitle: String,
    val decoder: Decoder,
    val onBackPress: () -> Unit,
    val onOpenSheet: (Sheets) -> Unit,
    val onOpenPanel: (Panels) -> Unit,
    val viewModel: PlayerViewModel,
    val activity: PlayerActivity,
    val chaptersState: MutableState<List<Any?>>,
    val currentChapterState: MutableState<Int?>,
    val playbackSpeedState: MutableState<Float>,
    val aspectState: State<VideoAspect>,
    val zoomState: MutableState<Float?>,
) : Function3<PlayerButton, GapComposer, Int, Unit> {

    override fun invoke(button: PlayerButton, composer: GapComposer, changed: Int) {
        var flags = changed
        // Mark the button parameter as changed or unchanged when the caller did not know.
        if ((flags and 6) == 0) {
            // For example, with changed equal to 0, a button whose ordinal differs from the one
            // the composer last recorded at this spot sets flags to 4. A repeat of the same
            // ordinal sets it to 2.
            flags = flags or if (composer.changed(button.ordinal)) 4 else 2
        }
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val chapters = chaptersState.value
            val currentChapter = currentChapterState.value
            val playbackSpeed = playbackSpeedState.value
            val aspect = aspectState.value
            // A null zoom is treated as 1.0f before it reaches the renderer.
            val zoom = zoomState.value ?: 1.0f
            RenderPlayerButton_S1kTVRY(
                button, chapters, currentChapter, isPlaying, isLoading, playbackSpeed, aspect, mediaTitle, true,
                decoder, zoom, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, 44.0f, true, composer,
                (flags and 0xe) or 0x6000000, 14450688, 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
