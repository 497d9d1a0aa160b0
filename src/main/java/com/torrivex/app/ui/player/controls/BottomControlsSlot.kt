/*
 * Draws the bottom strip of player controls as the content of an animated-visibility block, in a
 * portrait or landscape layout chosen by a fixed flag. Callbacks and plain values are captured
 * once. Chapters, zoom, aspect, background, speed and the quality-selector flag are kept as state
 * holders and read on each invoke, so a change to any of them recomposes the slot.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.Sheets
import dev.valdebex.seeker.Segment
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.VideoAspect

/**
 * The slot can be passed wherever a function of the animated scope, the composer and change flags
 * is expected. State holders are stored rather than their values, so invoke reads their current
 * contents.
 */
internal class BottomControlsSlot(
    private val isPortrait: Boolean,
    private val portraitBottomButtons: List<PlayerButton>,
    private val portraitHasConfiguredQualityButton: Boolean,
    private val isSpeedNonOne: Boolean,
    private val mediaTitle: String,
    private val decoder: Decoder,
    private val onBackPress: () -> Unit,
    private val onOpenSheet: (Sheets) -> Unit,
    private val onOpenPanel: (Panels) -> Unit,
    private val viewModel: PlayerViewModel,
    private val playerActivity: PlayerActivity,
    private val bottomRightButtons: List<PlayerButton>,
    private val landscapeHasConfiguredQualityButton: Boolean,
    private val showVideoQualitySelector: MutableState<Boolean>,
    private val chapters: MutableState<List<Segment>>,
    private val currentChapter: State<Int?>,
    private val currentZoom: State<Float>,
    private val aspect: State<VideoAspect>,
    private val hideBackground: MutableState<Boolean>,
    private val playbackSpeed: MutableState<Float?>
) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: GapComposer,
        changed: Int
    ) {
        // Skips the content when nothing it depends on has changed
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // isPortrait is a constructor value, so switching layouts needs a new slot instance.
            if (isPortrait) {
                // Each branch has its own replace group, so changing branch drops the other
                // branch's remembered state instead of reusing it by position.
                composer.startReplaceGroup(-248282680)
                // The quality selector goes through as true only if it is shown and
                // portraitHasConfiguredQualityButton is false. For example, shown plus a
                // configured button gives false. A null playbackSpeed is sent as 1f.
                BottomPlayerControlsPortrait(
                    portraitBottomButtons,
                    showVideoQualitySelector.value && !portraitHasConfiguredQualityButton,
                    chapters.value,
                    currentChapter.value,
                    isSpeedNonOne,
                    currentZoom.value,
                    aspect.value,
                    mediaTitle,
                    hideBackground.value,
                    decoder,
                    playbackSpeed.value ?: 1f,
                    onBackPress,
                    onOpenSheet,
                    onOpenPanel,
                    viewModel,
                    playerActivity,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-247453244)
                // Same as the portrait call, but with bottomRightButtons and the landscape quality
                // flag.
                BottomRightPlayerControlsLandscape(
                    bottomRightButtons,
                    showVideoQualitySelector.value && !landscapeHasConfiguredQualityButton,
                    chapters.value,
                    currentChapter.value,
                    isSpeedNonOne,
                    currentZoom.value,
                    aspect.value,
                    mediaTitle,
                    hideBackground.value,
                    decoder,
                    playbackSpeed.value ?: 1f,
                    onBackPress,
                    onOpenSheet,
                    onOpenPanel,
                    viewModel,
                    playerActivity,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            }
        } else {
            // A skipped slot must still step past its group so the composer stays aligned with the
            // content composed earlier.
            composer.skipToGroupEnd()
        }
    }
}
