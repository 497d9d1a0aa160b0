/*
 * Picks one of three thumb bodies by classId, and each one draws the default slider thumb from the
 * captured interaction source, colors and enabled flag. Each body uses only the second argument,
 * the composer, and always returns Unit.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer

/** Thumb lambdas of the slider composables; [classId] selects the body. */
class SliderLambda0(
    @JvmField val interactionSource: MutableInteractionSourceImpl,
    @JvmField val colors: SliderColors,
    @JvmField val enabled: Boolean,
    @JvmField val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p2 as GapComposer
                // The second argument is null and the color argument is 0L; only the final flag
                // integer differs between branches.
                SliderDefaults.Thumb_9LiSoMs(interactionSource, null, colors, enabled, 0L, composer, 196614)
                return Unit
            }
            1 -> {
                val composer = p2 as GapComposer
                SliderDefaults.Thumb_9LiSoMs(interactionSource, null, colors, enabled, 0L, composer, 196614)
                return Unit
            }
            else -> {
                val composer = p2 as GapComposer
                // This final argument is 196608, which is 6 less than the 196614 used by the other
                // two branches, so they differ only in those low bits.
                SliderDefaults.Thumb_9LiSoMs(interactionSource, null, colors, enabled, 0L, composer, 196608)
                return Unit
            }
        }
    }
}
