/*
 * Lays out a row with a position timer, the seek bar and a duration or remaining-time label.
 * SeekbarKt.SeekbarWithTimers_B2_3S7U takes the callers' argument order plus a Composer, turns the
 * Long colour into a ULong and runs the composable through invokeComposable. The @JvmName overload
 * goes the other way, turning ULong into Long and delegating to that method. The composable keeps
 * the position in remembered state and hands it to SeekbarContent as a lambda.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import `is`.xyz.mpv.Utils
import kotlinx.collections.immutable.ImmutableList

/** The seek bar composables in the compiled form their callers ([com.torrivex.app.ui.player.controls.SeekbarContent]) use. */
object SeekbarKt {
    @JvmStatic
    fun SeekbarWithTimers_B2_3S7U(
        position: Float, duration: Float, remaining: Float, timerPosition: Float, onValueChange: (Float) -> Unit, onSeek: (Float) -> Unit,
        timersInverted: Pair<*, *>, onPositionTimerClick: () -> Unit, onDurationTimerClick: () -> Unit, chapters: ImmutableList<*>,
        skipSegments: ImmutableList<*>, paused: Boolean, style: SeekbarStyle?, showTimers: Boolean, showBuffer: Boolean,
        features: AudioFeatures?, palette: VisualizerPalette?, visualizer: Boolean, loopStart: Float?, loopEnd: Float?, bufferLimit: Float?,
        dragging: Boolean, focused: Boolean, color: Long, modifier: Modifier, composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) {
        // invokeComposable needs the call wrapped in a lambda. toULong() undoes the other
        // overload's toLong(), so the packed colour bits arrive unchanged.
        val content: @Composable () -> Unit = {
            SeekbarWithTimers(
                position, duration, remaining, timerPosition, onValueChange, onSeek, timersInverted, onPositionTimerClick, onDurationTimerClick,
                chapters, skipSegments, paused, style, showTimers, showBuffer, features, palette, visualizer, loopStart, loopEnd, bufferLimit,
                dragging, focused, color.toULong(), modifier,
            )
        }
        invokeComposable(composer, changed, content)
    }
}

/** [SeekbarWithTimers] in the compiled form its restart lambda ([SeekbarWithTimersLambda]) calls. */
@JvmName("SeekbarWithTimersRestart")
fun SeekbarWithTimers(
    minimum: Float, maximum: Float, value: Float, step: Float, onValueChange: (Float) -> Unit, onSeek: (Float) -> Unit, range: Pair<*, *>,
    onDragStart: () -> Unit, onDragEnd: () -> Unit, markers: ImmutableList<*>, chapters: ImmutableList<*>, enabled: Boolean, style: SeekbarStyle?,
    showTimers: Boolean, showBuffer: Boolean, features: AudioFeatures?, palette: VisualizerPalette?, visualizer: Boolean, bufferStart: Float?,
    bufferEnd: Float?, bufferLimit: Float?, dragging: Boolean, focused: Boolean, color: ULong, modifier: Modifier,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
) = SeekbarKt.SeekbarWithTimers_B2_3S7U(
    minimum, maximum, value, step, onValueChange, onSeek, range, onDragStart, onDragEnd, markers, chapters, enabled, style, showTimers,
    showBuffer, features, palette, visualizer, bufferStart, bufferEnd, bufferLimit, dragging, focused, color.toLong(), modifier,
    composer, changed, changed1, changed2, defaults,
)

/**
 * The seek bar between its two timers, with the parameters in the order its callers pass them (the
 * names are the restart lambda's): [minimum] is the position and [maximum] the duration (seconds),
 * [value] the remaining time, shown in place of the duration while `range.second` is true;
 * [onValueChange] follows a drag, [onSeek] gets the position where it was let go; [onDragStart] and
 * [onDragEnd] are the clicks of the position and duration timers.
 */
@Composable
fun SeekbarWithTimers(
    minimum: Float, maximum: Float, value: Float, step: Float, onValueChange: (Float) -> Unit, onSeek: (Float) -> Unit, range: Pair<*, *>,
    onDragStart: () -> Unit, onDragEnd: () -> Unit, markers: ImmutableList<*>, chapters: ImmutableList<*>, enabled: Boolean, style: SeekbarStyle?,
    showTimers: Boolean, showBuffer: Boolean, features: AudioFeatures?, palette: VisualizerPalette?, visualizer: Boolean, bufferStart: Float?,
    bufferEnd: Float?, bufferLimit: Float?, dragging: Boolean, focused: Boolean, color: ULong, modifier: Modifier = Modifier,
) {
    // The string is read here because stringResource is composable and the semantics block below
    // is not.
    val description = stringResource(R.string.player_controls_seekbar)
    // The duration is kept above zero because SeekbarContent divides by its range, so a duration
    // of 0 or a negative one becomes 0.001 seconds.
    val duration = maximum.coerceAtLeast(0.001f)
    val current = rememberUpdatedState(minimum)
    // The lambda is created once and reads the updated State each time it runs. SeekbarContent's
    // snapshotFlow therefore sees every new position while the lambda keeps the same identity.
    val position = remember { { current.value } }
    val scope = rememberCoroutineScope()
    // The Animatable starts at the position of the first composition only. After that,
    // SeekbarContent snaps it to each new position whenever no drag is in progress.
    val animatable = remember { Animatable(minimum) }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The left timer shows step, which callers fill with the timer position, and a tap on it
        // runs onDragStart, the position-timer click.
        VideoTimer(step, !enabled, Modifier, 0L, onDragStart)
        // The range runs from 0 to the clamped duration, and both markers and chapters cut the
        // track. bufferStart and bufferEnd become the A-B markers and bufferLimit the buffered
        // end. onValueChange follows each drag step, while onSeek gets the value where the drag is
        // let go. A null style falls back to STANDARD.
        SeekbarContent(
            position, 0f, duration, markers, chapters, enabled, showTimers, showBuffer, style ?: SeekbarStyle.STANDARD, !enabled, true,
            features, palette, visualizer, bufferStart, bufferEnd, bufferLimit, onValueChange, onSeek, {}, {}, scope, animatable,
            Modifier.weight(1f).padding(horizontal = 8.dp).semantics { contentDescription = description },
        )
        // Comparing with true means a second element that is null or not a Boolean counts as not
        // inverted.
        val inverted = range.second == true
        // toInt() drops the fraction, so 59.9 seconds reaches prettyTime as 59. A tap on this
        // label runs onDragEnd, the duration-timer click.
        Text(if (inverted) "-" + Utils.prettyTime(value.toInt()) else Utils.prettyTime(maximum.toInt()), Modifier.clickable(onClick = onDragEnd))
    }
}
