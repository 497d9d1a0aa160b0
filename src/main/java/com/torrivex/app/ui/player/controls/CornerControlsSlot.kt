/*
 * Draws one corner cluster of landscape player controls inside an animated-visibility block,
 * choosing the top-right or bottom-left composable by the variant field. Callbacks and plain
 * values are fixed at construction. Chapters, current chapter, zoom, aspect, background and speed
 * are state holders read on each invoke, so their changes recompose the slot.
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
 * Both corners share this constructor, so either variant receives the same topRightButtons list
 * and the same state holders.
 */
internal class CornerControlsSlot(
    private val topRightButtons: List<PlayerButton>,
    private val isSpeedNonOne: Boolean,
    private val mediaTitle: String,
    private val decoder: Decoder,
    private val onBackPress: () -> Unit,
    private val onOpenSheet: (Sheets) -> Unit,
    private val onOpenPanel: (Panels) -> Unit,
    private val viewModel: PlayerViewModel,
    private val playerActivity: PlayerActivity,
    private val chapters: MutableState<List<Segment>>,
    private val currentChapter: State<Int?>,
    private val currentZoom: State<Float>,
    private val aspect: State<VideoAspect>,
    private val hideBackground: MutableState<Boolean>,
    private val playbackSpeed: MutableState<Float?>,
    // 0 shows the top-right landscape controls, any other value the bottom-left ones
    private val variant: Int
) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: GapComposer,
        changed: Int
    ) {
        // Skips the content when nothing it depends on has changed
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The two branches are not wrapped in replace groups. The choice rests only on
            // variant, which cannot change within one instance.
            if (variant == 0) {
                // A null playbackSpeed is sent as 1f. isSpeedNonOne is the constructor value and
                // is not worked out again from playbackSpeed here.
                TopRightPlayerControlsLandscape(
                    topRightButtons,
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
            } else {
                // Gets exactly the arguments of the top-right call, topRightButtons included.
                BottomLeftPlayerControlsLandscape(
                    topRightButtons,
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
            }
        } else {
            // When skipped, the content composed earlier stays in place unchanged.
            composer.skipToGroupEnd()
        }
    }
}
