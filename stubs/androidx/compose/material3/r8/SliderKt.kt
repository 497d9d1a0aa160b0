// Compat for R8 names: material3 SliderKt as the code calls it; Kotlin callers reach it through the
// typealias in ../SliderKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object SliderKt {
    /** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, interactionSource). */
    @JvmStatic
    fun Slider(
        value: Float, onValueChange: Any?, modifier: Any?, enabled: Boolean, valueRange: Any?, steps: Int,
        onValueChangeFinished: Any?, colors: Any?, interactionSource: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.SliderKt", "Slider", value, onValueChange, modifier, enabled, valueRange, steps,
        onValueChangeFinished, colors, interactionSource, composer, `$changed`, `$default`,
    )

    /**
     * R8's RangeSliderImpl(modifier, state, enabled, startInteractionSource, endInteractionSource, startThumb, endThumb,
     * track) (SliderLambda19 0): the jar's is private and also takes the callbacks, so the public RangeSlider over the
     * state does its work, callbacks and colours at their defaults; only the force bit of [changed] is handed on (R8's
     * bit slots are not the public function's).
     */
    @JvmStatic
    fun RangeSliderImpl(
        modifier: Any?, state: Any?, enabled: Boolean, startInteractionSource: Any?, endInteractionSource: Any?,
        startThumb: Any?, endThumb: Any?, track: Any?, composer: Composer, changed: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.SliderKt", "RangeSlider", state, null, modifier, enabled, null, null,
        startInteractionSource, endInteractionSource, startThumb, endThumb, track, composer, changed and 1, 0, 0b110010,
    )

    /**
     * R8's SliderImpl(modifier, state, enabled, interactionSource, thumb, track) (SliderKtExternalSyntheticLambda7 0):
     * the jar's is private and also takes the callbacks, so the public Slider over the state does its work, callbacks
     * and colours at their defaults; only the force bit of [changed] is handed on.
     */
    @JvmStatic
    fun SliderImpl(
        modifier: Any?, state: Any?, enabled: Boolean, interactionSource: Any?, thumb: Any?, track: Any?, composer: Composer, changed: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.SliderKt", "Slider", state, null, modifier, enabled, null, null, interactionSource, thumb, track,
        composer, changed and 1, 0b110010,
    )
}
