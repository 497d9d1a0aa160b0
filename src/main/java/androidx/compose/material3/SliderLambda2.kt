/*
 * Draws the default slider track for the slider state passed as the first argument. classId 0
 * handles a RangeSliderState and any other classId handles a single SliderState; both use the
 * captured colors and enabled flag.
 */
package androidx.compose.material3

import androidx.compose.runtime.GapComposer

/** Track lambdas of the slider composables; [classId] selects the body. */
class SliderLambda2(
    @JvmField val classId: Int,
    @JvmField val colors: SliderColors,
    @JvmField val enabled: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val state = p1 as RangeSliderState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // Keeps bits 1 to 3 of the incoming flags and ORs in a fixed mask; for example, an
                // incoming 0x12 becomes 0x6000002.
                SliderDefaults.Track_4EFweAY_2(state, null, enabled, colors, null, null, 0.0f, 0.0f, composer,
                    (changed and 0xe) or 0x6000000)
                return Unit
            }
            else -> {
                // Any classId other than 0 needs a SliderState here, or the cast throws.
                val state = p1 as SliderState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                SliderDefaults.Track_4EFweAY(state, null, enabled, colors, null, null, 0.0f, 0.0f, composer,
                    (changed and 0xe) or 0x6000000)
                return Unit
            }
        }
    }
}
