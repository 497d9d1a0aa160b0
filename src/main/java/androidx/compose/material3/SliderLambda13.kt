/*
 * Handles range-slider callbacks on a captured state, with classId picking the body. Two bodies
 * record the measured size of the start or end thumb. One runs the optional change-finished
 * callback. Two deliver a new range, either to the state's onValueChange or, when that is null,
 * straight into the active start or end.
 */
package androidx.compose.material3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** Range slider callbacks on [state]; [classId] selects the body. */
class SliderLambda13(
    @JvmField val state: RangeSliderState,
    @JvmField val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // Packed size: width in the high 32 bits, height in the low 32 bits.
                val size = p1 as IntSize
                val width = (size.packedValue shr 32).toInt().toFloat()
                state.`startThumbWidth$delegate`.floatValue = width
                // For example, a packed value of 0x0000003000000018 gives width 48 and height 24.
                val height = (size.packedValue and 0xffffffffL).toInt().toFloat()
                state.`startThumbHeight$delegate`.floatValue = height
                return Unit
            }
            1 -> {
                // When no callback is set, this does nothing.
                val onValueChangeFinished = state.onValueChangeFinished
                if (onValueChangeFinished != null) {
                    onValueChangeFinished.invoke()
                }
                return Unit
            }
            2 -> {
                val range = p1 as SliderRange
                val onValueChange = state.onValueChange
                // With a callback present, the whole range goes to it and the state is not written
                // here; without one, only the start is stored.
                if (onValueChange != null) {
                    onValueChange.invoke(range)
                } else {
                    state.activeRangeStart = SliderRange.getStart_impl(range.packedValue)
                }
                return Unit
            }
            3 -> {
                val size = p1 as IntSize
                // Same unpacking as classId 0, but it fills the end thumb's size.
                val width = (size.packedValue shr 32).toInt().toFloat()
                state.`endThumbWidth$delegate`.floatValue = width
                val height = (size.packedValue and 0xffffffffL).toInt().toFloat()
                state.`endThumbHeight$delegate`.floatValue = height
                return Unit
            }
            else -> {
                val range = p1 as SliderRange
                val onValueChange = state.onValueChange
                if (onValueChange != null) {
                    onValueChange.invoke(range)
                } else {
                    // This mirrors classId 2, but without a callback only the end value is stored.
                    state.activeRangeEnd = SliderRange.getEndInclusive_impl(range.packedValue)
                }
                return Unit
            }
        }
    }

    /**
     * Builds the same lambda from state and classId alone.
     */
    constructor(density: Density, state: RangeSliderState, gestureEndAction: MutableState<*>, classId: Int) :
        this(state, classId)
}
