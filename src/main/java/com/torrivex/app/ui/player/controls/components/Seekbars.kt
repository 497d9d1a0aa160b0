@file:JvmName("SeekbarsKt")

package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.SeekbarStyle
import dev.valdebex.seeker.SeekerSemanticsOrItems
import com.torrivex.app.ui.player.ChapterNode
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import `is`.xyz.mpv.Utils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlin.math.PI
import kotlin.math.floor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** The skip segments the seek bars cut their track at, under the name their files use. */
typealias SkipSegment = com.torrivex.app.ui.player.SkipSegment

/** Where a seek bar item cuts the track, in seconds: both ends of a skip segment, a chapter's start, or a plain number. */
private fun boundaries(item: Any?): List<Float> = when (item) {
    is SkipSegment -> listOf(item.start, item.end)
    is ChapterNode -> listOf(item.time)
    is Number -> listOf(item.toFloat())
    else -> emptyList()
}

/** The px where the buffered range ends: [progressX] when nothing is known buffered, never left of it. */
fun bufferedEndPx(bufferedValue: Float?, safeDuration: Float, trackWidth: Float, progressX: Float): Float =
    if (bufferedValue == null || !bufferedValue.isFinite() || safeDuration <= 0f) progressX
    else maxOf(progressX, (bufferedValue / safeDuration).coerceIn(0f, 1f) * trackWidth)

/**
 * The pieces (px) of a track [trackWidth] wide: cut at every boundary of [trackSegments] (seconds of
 * [safeDuration]) with [thumbHeightPx] left open around each cut, less the [cutoutRanges].
 */
fun seekbarTrackSegments(trackSegments: List<*>, safeDuration: Float, trackWidth: Float, thumbHeightPx: Float, cutoutRanges: List<Pair<Float, Float>>): List<SeekbarTrackSegment> {
    val cuts = if (safeDuration <= 0f) emptyList() else trackSegments.flatMap(::boundaries).map { it / safeDuration * trackWidth }.filter { it > 0f && it < trackWidth }.sorted()
    var pieces = mutableListOf<SeekbarTrackSegment>()
    var start = 0f
    for (x in cuts) {
        pieces += SeekbarTrackSegment(start, x - thumbHeightPx / 2f)
        start = x + thumbHeightPx / 2f
    }
    pieces += SeekbarTrackSegment(start, trackWidth)
    for ((left, right) in cutoutRanges) {
        pieces = pieces.flatMap { if (right <= it.start || left >= it.end) listOf(it) else listOf(SeekbarTrackSegment(it.start, left), SeekbarTrackSegment(right, it.end)) }.toMutableList()
    }
    return pieces.filter { it.end > it.start }
}

/** Draws each track piece as a rounded bar: [gapTrackColor] as the track, [gapColor] up to [bufferedEnd], [progressColor] up to [progressX]. */
fun drawSeekbarTrackSegments(drawScope: DrawScope, segmentRects: List<SeekbarTrackSegment>, progressX: Float, bufferedEnd: Float, centerY: Float, trackHeightPx: Float, progressColor: Color, gapTrackColor: Color, gapColor: Color) {
    val radius = androidx.compose.ui.geometry.CornerRadius(trackHeightPx / 2f)
    fun bar(color: Color, from: Float, to: Float) {
        if (to > from) drawScope.drawRoundRect(color, Offset(from, centerY - trackHeightPx / 2f), androidx.compose.ui.geometry.Size(to - from, trackHeightPx), radius)
    }
    for (piece in segmentRects) {
        bar(gapTrackColor, piece.start, piece.end)
        bar(gapColor, maxOf(piece.start, progressX), minOf(piece.end, bufferedEnd))
        bar(progressColor, piece.start, minOf(piece.end, progressX))
    }
}

/** [drawSeekbarTrackSegments] under the names the thumb-cut seek bar ([SeekbarLambda26]) passes. */
fun drawSeekbarTrackSegments(drawScopeContext: DrawScope, segments: List<SeekbarTrackSegment>, progressX: Float, secPos: Float, centerY: Float, segGapPx: Float, color: Color, altColor: Color, bufferColor: Color, vararg none: Unit) =
    drawSeekbarTrackSegments(drawScopeContext, segments, progressX, secPos, centerY, segGapPx, color, altColor, bufferColor)

/** The wave's offset from the centre line at [x]: full on the played part, fading out over [thumbSize] before its end, none after it. */
fun computeAmplitude(squigglyEndX: Float, thumbSize: Float, amplitudeState: MutableFloatState, x: Float, direction: Float): Float {
    val fade = if (thumbSize > 0f) ((squigglyEndX - x) / thumbSize).coerceIn(0f, 1f) else if (x <= squigglyEndX) 1f else 0f
    return direction * amplitudeState.floatValue * thumbSize * 0.4f * fade
}

/** The y of the wave that [SquigglyTrackDrawer] builds from [startX] in 40 px half-periods, at [x]. */
fun waveYAt(squigglyEndX: Float, startX: Float, centerY: Float, thumbSize: Float, amplitudeState: MutableFloatState, x: Float): Float {
    val step = floor((x - startX) / 40f)
    val from = startX + step * 40f
    val t = (x - from) / 40f
    val direction = if (step.toInt() % 2 == 0) -1f else 1f
    val before = if (step < 1f) computeAmplitude(squigglyEndX, thumbSize, amplitudeState, startX, 1f) else computeAmplitude(squigglyEndX, thumbSize, amplitudeState, from, -direction)
    val after = computeAmplitude(squigglyEndX, thumbSize, amplitudeState, from + 40f, direction)
    return centerY + before + (after - before) * t * t * (3f - 2f * t)
}

/** Strokes [path] between [fromX] and [toX], left open [gapPx] around each of the [gapFractions] of the width. */
fun drawPathWithGaps(maxValue: Float, gapFractions: FloatArray, drawScope: DrawScope, centerY: Float, armMax: Float, width: Float, gapPx: Float, path: Path, strokePx: Float, fromX: Float, toX: Float, color: Color) {
    var left = fromX
    for (x in gapFractions.map { it * width }.sorted() + toX) {
        val right = minOf(if (x == toX) x else x - gapPx, toX)
        if (right > left) drawScope.clipRect(left, centerY - armMax, right, centerY + armMax) { drawPath(path, color, style = Stroke(strokePx)) }
        left = maxOf(left, x + gapPx)
    }
}

/** A dashed boundary line of the clip range at [x], [width] px wide. */
fun `ClipRangeSelection_zSi9XkE$lambda$2$0$drawBoundary`(color: Long, stroke: Float, drawScope: DrawScope, width: Float, effect: PathEffect, x: Float) =
    drawScope.drawLine(Color(color.toULong()), Offset(x, stroke), Offset(x, drawScope.size.height - stroke), width, pathEffect = effect)

/** The phase loop's radians as the px offset of an 80 px wave period, which [SquigglyTrackDrawer] reads. */
private class WaveOffsetPx(private val phase: MutableFloatState) : MutableFloatState by phase {
    override var floatValue: Float
        get() = phase.floatValue / (2f * PI.toFloat()) * 80f
        set(value) { phase.floatValue = value }
}

/** Input for the seek bars that draw themselves: a tap or drag reports the position under the finger, letting go finishes. */
private fun Modifier.seekInput(maxValue: Float, onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit): Modifier {
    fun at(x: Float, width: Int) = if (width > 0) (x / width).coerceIn(0f, 1f) * maxValue else 0f
    return pointerInput(maxValue) { detectTapGestures { onValueChange(at(it.x, size.width)); onValueChangeFinished() } }
        .pointerInput(maxValue) { detectHorizontalDragGestures(onDragEnd = onValueChangeFinished, onDragCancel = onValueChangeFinished) { change, _ -> onValueChange(at(change.position.x, size.width)) } }
        // The seeker's set-progress action, clamped to the bar's range; the position is read by the thumb's lambda, not
        // here, so no current value is compared (NaN equals no target).
        .semantics(properties = SeekerSemanticsOrItems(true, 0f..maxValue, Float.NaN, onValueChange, onValueChangeFinished) as SemanticsPropertyReceiver.() -> Unit)
}

/** The flat seek bar, [height] tall, drawn by [SeekbarTrackDrawer]. */
@Composable
private fun FlatSeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier, height: Dp) {
    val color = MaterialTheme.colorScheme.primary
    val heightState = rememberUpdatedState(height)
    val gapState = rememberUpdatedState(2.dp)
    Canvas(modifier.fillMaxWidth().height(16.dp), SeekbarTrackDrawer(progress, maxValue, segments, bufferedProgress, color, color, color.copy(alpha = 0.24f), startMarker, endMarker, heightState, gapState))
}

/** A thin flat seek bar. */
@Composable
fun SlimSeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, enabled: Boolean, showIndicator: Boolean, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier = Modifier) =
    FlatSeekbar(progress, maxValue, segments, bufferedProgress, startMarker, endMarker, modifier, 3.dp)

/** A flat seek bar of the usual height. */
@Composable
fun NormalSeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, enabled: Boolean, showIndicator: Boolean, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier = Modifier) =
    FlatSeekbar(progress, maxValue, segments, bufferedProgress, startMarker, endMarker, modifier, 6.dp)

fun SlimSeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, enabled: Boolean, showIndicator: Boolean, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { SlimSeekbar(progress, maxValue, segments, enabled, showIndicator, bufferedProgress, startMarker, endMarker, modifier) })

fun NormalSeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, enabled: Boolean, showIndicator: Boolean, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { NormalSeekbar(progress, maxValue, segments, enabled, showIndicator, bufferedProgress, startMarker, endMarker, modifier) })

/**
 * The standard seek bar ([SeekbarLambda26]): track pieces cut around the thumb,
 * which narrows while the slider is pressed or dragged; the track shrinks while [enabled] (paused)
 * or scrubbing ([standardSeekbarAnimate]).
 */
@Composable
fun StandardSeekbar(position: () -> Float, maxValue: Float, segments: ImmutableList<*>, enabled: Boolean, showBuffer: Boolean, style: SeekbarStyle, interactionSource: MutableInteractionSource, startMarker: Float?, endMarker: Float?, bufferedValue: Float?, modifier: Modifier = Modifier) {
    val pressed by interactionSource.collectIsPressedAsState()
    val dragged by interactionSource.collectIsDraggedAsState()
    val heightFraction = remember { mutableFloatStateOf(1f) }
    LaunchedEffect(enabled, pressed || dragged) { standardSeekbarAnimate(enabled, pressed || dragged, heightFraction) }
    val thumbWidth = rememberUpdatedState(if (pressed || dragged) 2.dp else 4.dp)
    val thumbHeight = rememberUpdatedState(4.dp)
    val color = MaterialTheme.colorScheme.primary.toArgb().toLong()
    Canvas(modifier.fillMaxWidth().height(16.dp), SeekbarLambda26(position, maxValue, bufferedValue.takeIf { showBuffer }, 6f, 16f, style == SeekbarStyle.CIRCLE, segments, color, startMarker, endMarker, heightFraction, thumbWidth, thumbHeight))
}

fun StandardSeekbar(position: () -> Float, maxValue: Float, segments: ImmutableList<*>, enabled: Boolean, showBuffer: Boolean, style: SeekbarStyle, interactionSource: MutableInteractionSource, startMarker: Float?, endMarker: Float?, bufferedValue: Float?, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { StandardSeekbar(position, maxValue, segments, enabled, showBuffer, style, interactionSource, startMarker, endMarker, bufferedValue, modifier) })

/**
 * The wavy seek bar ([SquigglyTrackDrawer]): the played part waves and moves while playing
 * ([squigglySeekbarPhaseLoop]) and flattens while [enabled] (paused) or dragged
 * ([squigglySeekbarAnimate]); [animated] false keeps it flat. A tap or drag reports the position.
 */
@Composable
fun SquigglySeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, enabled: Boolean, showIndicator: Boolean, animated: Boolean, onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier = Modifier) {
    val dragging = remember { mutableStateOf(false) }
    val phase = remember { mutableFloatStateOf(0f) }
    val offset = remember(phase) { WaveOffsetPx(phase) }
    val amplitude = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(enabled, animated) { squigglySeekbarPhaseLoop(enabled, animated, phase) }
    LaunchedEffect(enabled, animated, dragging.value) { squigglySeekbarAnimate(animated, enabled, dragging.value, amplitude) }
    val visibility = animateFloatAsState(if (showIndicator) 1f else 0f)
    val path = remember { Path() }
    val color = MaterialTheme.colorScheme.primary
    val gaps = if (maxValue > 0f) segments.flatMap(::boundaries).map { it / maxValue }.filter { it > 0f && it < 1f }.toFloatArray() else FloatArray(0)
    val calls = rememberUpdatedState(onValueChange to onValueChangeFinished)
    val change: (Float) -> Unit = remember { { dragging.value = true; calls.value.first(it) } }
    val finish: () -> Unit = remember { { dragging.value = false; calls.value.second() } }
    Canvas(
        modifier.fillMaxWidth().height(24.dp).seekInput(maxValue, change, finish),
        SquigglyTrackDrawer(progress, maxValue, path, with(androidx.compose.ui.platform.LocalDensity.current) { 8.dp.toPx() }, color, bufferedProgress, segments, gaps, visibility, startMarker, endMarker, offset, amplitude),
    )
}

@JvmName("SquigglySeekbarRestart")
fun SquigglySeekbar(progress: () -> Float, maxValue: Float, segments: ImmutableList<SkipSegment>, enabled: Boolean, showIndicator: Boolean, animated: Boolean, onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit, bufferedProgress: Float?, startMarker: Float?, endMarker: Float?, modifier: Modifier, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
    invokeComposable(composer, changed, @Composable { SquigglySeekbar(progress, maxValue, segments, enabled, showIndicator, animated, onValueChange, onValueChangeFinished, bufferedProgress, startMarker, endMarker, modifier) })

/**
 * The seek bar of a [style]: [position] and [maxValue] in seconds (from [minValue]); [trackSegments]
 * and [bufferedSegments] (chapters, skip segments) cut the track; [markerA]/[markerB] are the A-B
 * loop points and [markerC] the buffered position, drawn while [showTrack]; [enabled] is the paused
 * state the bars animate by, [isVisible] shows the thumb. The thumb follows [animatable], snapped to
 * the position while nothing drags ([SeekbarThumbPositionLambda]); a drag reports [onSeekStart],
 * [onSeek] and, where it is let go, [onSeekEnd].
 */
@Composable
fun SeekbarContent(position: () -> Float, minValue: Float, maxValue: Float, trackSegments: ImmutableList<*>, bufferedSegments: ImmutableList<*>, enabled: Boolean, showLabels: Boolean, showTrack: Boolean, style: SeekbarStyle, isActive: Boolean, isVisible: Boolean, features: AudioFeatures?, palette: VisualizerPalette?, useVisualizer: Boolean, markerA: Float?, markerB: Float?, markerC: Float?, onSeek: (Float) -> Unit, onSeekEnd: (Float) -> Unit, onSeekStart: (Float) -> Unit, onHover: (Float) -> Unit, scope: CoroutineScope, animatable: Animatable<Float, *>, modifier: Modifier = Modifier) {
    val dragging = remember { mutableStateOf(false) }
    val dragValue = remember { mutableFloatStateOf(0f) }
    val latest = remember { mutableFloatStateOf(0f) }
    val current = rememberUpdatedState(position)
    LaunchedEffect(animatable) { snapshotFlow { current.value() }.collect { updateLatestInteractionPosition(dragging.value, it, latest); if (!dragging.value) animatable.snapTo(it) } }
    val shown = SeekbarThumbPositionLambda(animatable, dragging, dragValue)
    val all = (trackSegments + bufferedSegments).toImmutableList()
    val segments = persistentListOf<SkipSegment>().addAll(all.filterIsInstance<SkipSegment>())
    val range = maxOf(maxValue - minValue, 0.001f)
    val source = remember { MutableInteractionSource() }
    val drag = remember { mutableStateOf<DragInteraction.Start?>(null) }
    val calls = rememberUpdatedState(Triple(onSeekStart, onSeek, onSeekEnd))
    val change: (Float) -> Unit = remember {
        {
            if (!dragging.value) {
                calls.value.first(it)
                drag.value = DragInteraction.Start().also(source::tryEmit)
            }
            dragging.value = true
            dragValue.floatValue = it
            calls.value.second(it)
        }
    }
    val finish: () -> Unit = remember {
        {
            dragging.value = false
            drag.value?.let { source.tryEmit(DragInteraction.Stop(it)) }
            calls.value.third(dragValue.floatValue)
        }
    }
    val buffered = markerC.takeIf { showTrack }
    when (style) {
        SeekbarStyle.SQUIGGLE, SeekbarStyle.WAVY -> SquigglySeekbar(shown, range, segments, enabled, isVisible, style == SeekbarStyle.WAVY || isActive, change, finish, buffered, markerA, markerB, modifier)
        SeekbarStyle.SLIM -> SlimSeekbar(shown, range, segments, enabled, isVisible, buffered, markerA, markerB, modifier.seekInput(range, change, finish))
        else -> StandardSeekbar(shown, range, all, enabled, showTrack, style, source, markerA, markerB, buffered, modifier.seekInput(range, change, finish))
    }
}

fun SeekbarContent(position: () -> Float, minValue: Float, maxValue: Float, trackSegments: ImmutableList<*>, bufferedSegments: ImmutableList<*>, enabled: Boolean, showLabels: Boolean, showTrack: Boolean, style: SeekbarStyle, isActive: Boolean, isVisible: Boolean, features: AudioFeatures?, palette: VisualizerPalette?, useVisualizer: Boolean, markerA: Float?, markerB: Float?, markerC: Float?, onSeek: (Float) -> Unit, onSeekEnd: (Float) -> Unit, onSeekStart: (Float) -> Unit, onHover: (Float) -> Unit, scope: CoroutineScope, animatable: Animatable<Float, *>, modifier: Modifier, composer: Composer, changed: Int, changed1: Int, changed2: Int) =
    invokeComposable(composer, changed, @Composable { SeekbarContent(position, minValue, maxValue, trackSegments, bufferedSegments, enabled, showLabels, showTrack, style, isActive, isVisible, features, palette, useVisualizer, markerA, markerB, markerC, onSeek, onSeekEnd, onSeekStart, onHover, scope, animatable, modifier) })

/** A timer showing [progress] seconds; a tap runs [onTick]. */
@Composable
fun VideoTimer(progress: Float, isPlaying: Boolean, modifier: Modifier = Modifier, durationNanos: Long = 0L, onTick: () -> Unit = {}) =
    Text(Utils.prettyTime(progress.toInt()), modifier.pointerInput(onTick) { detectTapGestures { onTick() } })

@JvmName("VideoTimerRestart")
fun VideoTimer(progress: Float, isPlaying: Boolean, modifier: Modifier, durationNanos: Long, onTick: () -> Unit, composer: Composer, changed: Int, changed1: Int) =
    invokeComposable(composer, changed, @Composable { VideoTimer(progress, isPlaying, modifier, durationNanos, onTick) })

/** A seek bar [style] drawn [size] of the way through ([SeekbarDrawLambda]), dimmed unless [enabled]. */
@Composable
fun SeekbarStylePreview(style: SeekbarStyle, size: Float, enabled: Boolean, modifier: Modifier = Modifier) {
    val color = MaterialTheme.colorScheme.primary.let { if (enabled) it else it.copy(alpha = 0.38f) }
    val path = remember { Path() as AndroidPath }
    Canvas(modifier.fillMaxWidth().height(24.dp), SeekbarDrawLambda(size, style, color.value, path))
}

fun SeekbarStylePreview(style: SeekbarStyle, size: Float, enabled: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { SeekbarStylePreview(style, size, enabled, modifier) })

/** The clip's selected range from [rangeStart] to [rangeEnd] seconds of [trackWidth] (the duration), a [height] dp bar with dashed ends ([SeekbarDrawLambda]'s marker mode). */
@Composable
fun ClipRangeSelection(rangeStart: Float, rangeEnd: Float, trackWidth: Float, color: Color, height: Float, modifier: Modifier = Modifier) {
    val start = rememberUpdatedState(if (trackWidth > 0f) rangeStart / trackWidth else 0f)
    val end = rememberUpdatedState(if (trackWidth > 0f) rangeEnd / trackWidth else 0f)
    Canvas(modifier.fillMaxWidth().height(height.dp), SeekbarDrawLambda(height, color.value, start, end))
}

@JvmName("ClipRangeSelectionRestart")
fun ClipRangeSelection(rangeStart: Float, rangeEnd: Float, trackWidth: Float, color: Color, height: Float, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { ClipRangeSelection(rangeStart, rangeEnd, trackWidth, color, height, modifier) })
