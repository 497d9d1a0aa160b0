// Compat for R8 names: R8's merged lambda class ExposedDropdownMenuKt$$ExternalSyntheticLambda1 (no
// library holds it), as the frame review panel's slider (FrameNavigationSheetLambda12) builds it: the
// slider's onValueChange while its thumb is dragged.
package androidx.compose.material3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

/**
 * The dragged thumb at [value] (in frames) picks frame 0 to [frameCount]: the slider is marked as
 * dragged, the frame is kept in [selectedFrame] for the release, a target frame left by an earlier
 * release or step is dropped, and [onSeekFrame] previews it (frame, not committed).
 */
class `ExposedDropdownMenuKt$$ExternalSyntheticLambda1`(
    private val frameCount: Int,
    private val onSeekFrame: Function2<*, *, *>,
    private val isDragging: MutableState<Any?>,
    private val selectedFrame: MutableIntState,
    private val targetFrame: MutableState<Int?>,
) : (Float) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Float) {
        val frame = value.roundToInt().coerceIn(0, maxOf(frameCount, 1))
        isDragging.value = true
        selectedFrame.intValue = frame
        targetFrame.value = null
        (onSeekFrame as (Int, Boolean) -> Unit)(frame, false)
    }
}
