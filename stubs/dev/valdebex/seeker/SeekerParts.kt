// Stand-in for the seek bar library dev.valdebex.seeker (not served here): the types and pieces
// that the library's files in src/main/java (Seeker, Track, the drawers and adapters) and the
// player's chapter code use but that nothing declares. Written from those callers: a Compose
// slider whose track is drawn as segments (chapters), with a thumb that follows the value.
package dev.valdebex.seeker

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** One part of the track, e.g. a chapter that begins at [start] (in the seeker's value unit). */
@Immutable
data class Segment(
    val name: String,
    val start: Float,
    val end: Float = start,
    val color: Color = Color.Unspecified,
) {
    companion object {
        /** No segment: the value lies before the first one, or there are none. */
        val Unspecified = Segment("", -1f, -1f)
    }
}

/** A segment placed on the track, in pixels. */
@Immutable
data class SegmentPxs(val color: Color, val startPx: Float, val endPx: Float)

@Immutable
data class DefaultSeekerColor(
    val trackColor: Color,
    val inactiveTrackColor: Color,
    val disabledTrackColor: Color,
    val disabledInactiveTrackColor: Color,
)

@Immutable
data class DefaultSeekerDimensions(
    val thumbSize: DpSize,
    val thumbThickness: Dp,
    val trackThickness: Dp,
    val gapSize: Dp,
)

/**
 * What the seeker shows: [fraction] of the range the value has reached, the [currentSegment],
 * and the [draggableState] that turns horizontal drags into value changes.
 */
@Stable
class SeekerState {
    var fraction by mutableFloatStateOf(0f)
    var currentSegment by mutableStateOf(Segment.Unspecified)
    internal var onDelta: (Float) -> Unit = {}
    val draggableState = DraggableState { delta -> onDelta(delta) }
}

/** The thumb: a rounded bar of the dimensions' thumb size in the track colour. */
@Composable
fun Thumb(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    colors: DefaultSeekerColor,
    dimensions: DefaultSeekerDimensions,
) {
    Box(
        modifier
            .size(dimensions.thumbSize)
            .background(if (enabled) colors.trackColor else colors.disabledTrackColor, RoundedCornerShape(50)),
    )
}

/**
 * Lays out the track and the thumb over one another, centred vertically. Once measured it reports
 * through [onDrag] where the track starts: half the seeker's height in, so the thumb's centre can
 * reach both ends.
 */
@Composable
internal fun SeekerImpl(
    modifier: Modifier,
    state: SeekerState,
    enabled: Boolean,
    renderThumb: @Composable () -> Unit,
    renderTrack: @Composable () -> Unit,
    onDrag: (Float) -> Unit,
) {
    Box(
        modifier.fillMaxWidth().heightIn(min = 24.dp).onSizeChanged { onDrag(it.height / 2f) },
        contentAlignment = Alignment.CenterStart,
    ) {
        renderTrack()
        renderThumb()
    }
}

internal inline fun Modifier.thenIf(condition: Boolean, block: () -> Modifier): Modifier =
    if (condition) then(block()) else this

/**
 * Ties the value to the pointer: a tap sets the value under it, a drag (through the state's
 * draggable) moves it, and lifting the finger after a drag reports the change finished. The value
 * is placed between [startInset] and [endInset] px of the width, and snapped to [step] when it is
 * above zero.
 */
internal fun Modifier.seekerAnchor(
    state: SeekerState,
    value: Float,
    step: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    startInset: Float,
    endInset: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
): Modifier = composed {
    val span = valueRange.endInclusive - valueRange.start
    val fraction = if (span > 0f) ((value - valueRange.start) / span).coerceIn(0f, 1f) else 0f
    SideEffect { state.fraction = fraction }
    var width by remember { mutableIntStateOf(0) }
    var dragX by remember { mutableFloatStateOf(Float.NaN) }
    val change by rememberUpdatedState(onValueChange)
    val finished by rememberUpdatedState(onValueChangeFinished)
    val usable = width - startInset - endInset
    fun valueAt(x: Float): Float {
        if (usable <= 0f) return value
        val raw = valueRange.start + ((x - startInset) / usable).coerceIn(0f, 1f) * span
        return if (step > 0f) valueRange.start + ((raw - valueRange.start) / step).roundToInt() * step else raw
    }
    state.onDelta = { delta ->
        if (dragX.isNaN()) dragX = startInset + fraction * usable
        dragX += delta
        change(valueAt(dragX))
    }
    onSizeChanged { width = it.width }
        .pointerInput(valueRange, value) {
            detectTapGestures { SeekerValueCoercion(valueRange, value, change, finished)(valueAt(it.x)) }
        }
        .pointerInput(Unit) {
            awaitEachGesture {
                awaitFirstDown(requireUnconsumed = false)
                while (awaitPointerEvent(PointerEventPass.Final).changes.any { it.pressed }) Unit
                if (!dragX.isNaN()) {
                    dragX = Float.NaN
                    finished()
                }
            }
        }
}
