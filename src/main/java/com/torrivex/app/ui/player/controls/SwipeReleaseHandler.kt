/*
 * Decides, when a cover swipe ends, whether to go to the next track, go to the previous one or
 * spring back. On a track change it slides the cover out by stride, swaps in the neighbouring
 * cover, re-centres it and then issues the skip.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SwipeReleaseHandler(@JvmField val containerWidthPx: Float, @JvmField val offsetX: Animatable<Float, AnimationVector1D>, @JvmField val scope: CoroutineScope, @JvmField val haptic: HapticFeedback, @JvmField val stride: Float, @JvmField val nextCoverBitmap: Bitmap?, @JvmField val albumArtBitmap: Bitmap?, @JvmField val viewModel: PlayerViewModel, @JvmField val prevCoverBitmap: Bitmap?, @JvmField val activeCoverOverride: MutableState<Bitmap?>) : Function0<Unit> {

    override fun invoke() {
        // A swipe past a quarter of the width switches tracks
        val threshold: Float = containerWidthPx * 0.25f
        // The offset is read before the launch, so the decision uses its value at release. With
        // containerWidthPx 1000 the threshold is 250: a drag of -300 goes to the next track, +300
        // goes to the previous one, and 200 springs back.
        val drag: Float = offsetX.value
        scope.launch {
            if (drag < -threshold) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                offsetX.animateTo(-stride, spring(dampingRatio = 0.85f, stiffness = 400f))
                // animateTo suspends until the slide ends, so the override is set only after that.
                // If there is no neighbour cover, the current album art is used.
                activeCoverOverride.value = nextCoverBitmap ?: albumArtBitmap
                // Snapping to 0 after the swap shows the new cover centred, with no return
                // animation.
                offsetX.snapTo(0f)
                if (PlayerViewModel.hasPlaylistSupport()) {
                    (viewModel.host as PlayerActivity).playNextQueueItem()
                } else {
                    // runCatching discards any failure of the direct player command.
                    runCatching { PlaybackSession.command("playlist-next") }
                }
            } else if (drag > threshold) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                offsetX.animateTo(stride, spring(dampingRatio = 0.85f, stiffness = 400f))
                activeCoverOverride.value = prevCoverBitmap ?: albumArtBitmap
                offsetX.snapTo(0f)
                if (PlayerViewModel.hasPlaylistSupport()) {
                    (viewModel.host as PlayerActivity).playPreviousQueueItem()
                } else {
                    runCatching { PlaybackSession.command("playlist-prev") }
                }
            } else {
                // Not far enough: spring back to the centre
                offsetX.animateTo(0f, spring(dampingRatio = 0.85f, stiffness = 400f))
            }
        }
    }
}
