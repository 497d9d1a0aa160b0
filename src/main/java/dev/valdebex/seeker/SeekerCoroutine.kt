/*
 * Applies one thumb value to Seeker state: it formats the label text, picks the segment holding
 * the value and drags the anchored state toward it. The methods share only that constructor value,
 * so they can be called in any order.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

@OptIn(ExperimentalFoundationApi::class)
internal class SeekerCoroutine(
    private val thumbValue: Float,
) {
    suspend fun updateThumbLabel(
        thumbLabel: ((Float) -> String)?,
        thumbLabelText: MutableState<String>,
    ) {
        // The label is left unchanged only while it is blank and the value is zero; the fallback
        // trims trailing zeros, so 3.0 shows as "3".
        if (thumbLabelText.value.isNotBlank() || thumbValue != 0f) {
            thumbLabelText.value =
                (thumbLabel?.invoke(thumbValue))
                    ?: thumbValue.toString().trimEnd('0').trimEnd('.')
        }
    }

    suspend fun updateCurrentSegment(
        state: SeekerState,
        segments: List<Segment>,
    ) {
        // Takes the last segment starting at or below the value, e.g. starts 0, 10, 20 with value
        // 15 give the one at 10; a value below every start gives Unspecified.
        state.currentSegment = segments.lastOrNull { thumbValue >= it.start } ?: Segment.Unspecified
    }

    suspend fun dragThumb(
        draggableState: AnchoredDraggableState<Int>,
        delta: Triple<Boolean, Float, Int>,
    ) {
        val (enabled, preChange, anchorValue) = delta
        if (enabled && anchorValue > 0) {
            val position = draggableState.anchors.positionOf(1)
            val offset = draggableState.offset
            // NaN fails both comparisons and infinities exceed Float.MAX_VALUE, so only finite
            // values reach the dispatch.
            if (position.absoluteValue <= Float.MAX_VALUE && offset.absoluteValue <= Float.MAX_VALUE) {
                // thumbValue below zero makes coerceIn throw; otherwise the raw delta moves the
                // offset exactly to the clamped target.
                val toBy = (position + preChange).coerceIn(0f, thumbValue)
                draggableState.dispatchRawDelta(toBy - offset)
            }
        }
    }
}
