/*
 * Turns one slider or row event into player actions, choosing its behaviour by classId. For id 0,
 * the slider's frame index is mapped to seconds, using the player's duration and frame estimate
 * with the view model's values as fallbacks, and the target is clamped into the A-B loop. A
 * committed move cancels pending preview work and starts one background job that preloads frames
 * and then seeks; any other move only updates the preview. The shared state holds a frame count
 * for id 0 and a LyricsUiState for every other id.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.LyricsUiState
import com.torrivex.app.ui.player.seekPreviewTo
import com.torrivex.app.ui.player.controls.components.SyncOffsetButton
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Id 0: frame slider handler (frame index, commit flag). Any other id: the lyrics sync-offset button row.
class PlayerSheetsLambda31(
        val model: PlayerViewModel,
        val state: MutableState<*>,
        val classId: Int)
    : Function2<Any?, Any?, Any?> {

    // Compiled to a (Composer, Int) function, which invoke calls directly.
    private val syncOffsetRow: @Composable () -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The step buttons pass millisecond deltas, so -0.5s sends -500 and +0.1s sends 100.
            SyncOffsetButton(label = "-0.5s", modifier = Modifier.weight(1f), onClick = { model.adjustLyricsSyncOffset(-500) })
            SyncOffsetButton(label = "-0.1s", modifier = Modifier.weight(1f), onClick = { model.adjustLyricsSyncOffset(-100) })
            // Current offset
            val offsetMs = (state.value as LyricsUiState).syncOffsetMs
            // A plus sign is added only for zero or positive values, because negative values
            // already print their own minus sign: 1500 gives "+1.5s", -200 gives "-0.2s" and 0
            // gives "+0.0s".
            val label = { val sign = if (offsetMs >= 0) "+" else ""; "${sign}${offsetMs / 1000f}s" }()
            // The middle button shows the current offset, is slightly wider than the step buttons,
            // and resets the offset to its default when clicked.
            SyncOffsetButton(label = label, modifier = Modifier.weight(1.2f), accent = true, onClick = { model.resetSyncOffset() })
            SyncOffsetButton(label = "+0.1s", modifier = Modifier.weight(1f), onClick = { model.adjustLyricsSyncOffset(100) })
            SyncOffsetButton(label = "+0.5s", modifier = Modifier.weight(1f), onClick = { model.adjustLyricsSyncOffset(500) })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any cast below that does not match the id's expected argument types throws
        // ClassCastException.
        return when (classId) {
            0 ->
                {
                    val pos = p1 as Int
                    val fromUser = p2 as Boolean
                    // mpv's duration and frame estimate come first; the view model's duration and the UI's frame count are fallbacks.
                    val totalFrames = (state.value as Number).toInt()
                    // If neither source gives a finite, positive duration, the event is dropped
                    // and no seek or preview happens.
                    val videoDurationSeconds = PlaybackSession.getPropertyDouble("duration")?.takeIf { it.isFinite() && it > 0.0 } ?: model.currentDurationSeconds().takeIf { it.isFinite() && it > 0.0 } ?: return Unit
                    // The frame count must be positive, or the division in frameIndexToSeconds
                    // would be meaningless, so a missing count also drops the event.
                    val frameCount = PlaybackSession.getPropertyInt("estimated-frame-count")?.takeIf { it > 0 } ?: totalFrames.takeIf { it > 0 } ?: return Unit
                    val maxFrameIndex = (frameCount - 1).coerceAtLeast(0)

                    // Frame positions are spread evenly over the duration: with 10 s and 250
                    // frames, frame 125 maps to 125 * 10 / 250 = 5.0 s.
                    fun frameIndexToSeconds(frame: Int): Double =
                        frame.coerceIn(0, maxFrameIndex).toDouble() * videoDurationSeconds / frameCount.toDouble()

                    val candidateFrame = pos.coerceIn(0, maxFrameIndex)
                    val candidateSeconds = frameIndexToSeconds(candidateFrame)
                    // Keep the target inside the A-B loop when both points are set.
                    val loopA = model._abLoopState.value.a
                    val loopB = model._abLoopState.value.b
                    // Taking min and max allows point A to sit after point B and still yields a
                    // valid range.
                    val seconds = if (loopA != null && loopB != null) {
                        val minLoopSec = minOf(loopA, loopB)
                        val maxLoopSec = maxOf(loopA, loopB)
                        candidateSeconds.coerceIn(minLoopSec, maxLoopSec)
                    } else candidateSeconds
                    // The frame is recomputed only if the loop clamp moved the time: with a 2 to 4
                    // s loop, 10 s and 250 frames, 5.0 s is clamped to 4.0 s, giving round(4 * 250
                    // / 10) = frame 100.
                    val snappedFrame = if (seconds == candidateSeconds) {
                        candidateFrame
                    } else {
                        (round(seconds * frameCount.toDouble() / videoDurationSeconds).toInt().coerceIn(0, maxFrameIndex))
                    }

                    if (fromUser) {
                        // Pending preview work is cleared under the lock so that a late preview
                        // cannot override the committed seek.
                        synchronized(model.seekPreviewLock) {
                            model.seekPreviewJob?.cancel()
                            model.seekPreviewJob = null
                            model.pendingSeekPreviewPosition = null
                        }
                        // The previous frame seek is cancelled before the new job is stored, so
                        // only the latest committed position keeps running.
                        model.cancelFrameSeek()
                        model.frameSeekJob = model.viewModelScope.launch(Dispatchers.IO) {
                            // Frames around the target load first, and the actual seek follows in
                            // the same job.
                            model.preloadFramesAround(snappedFrame)
                            model.seekActualVideoToFormattedTime(seconds)
                        }
                        return Unit
                    }

                    // Otherwise only the seek preview moves.
                    model.seekPreviewTo(seconds.toFloat())
                    Unit
                }

            else ->
                {
                    (syncOffsetRow as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                    Unit
                }
        }
    }
}
