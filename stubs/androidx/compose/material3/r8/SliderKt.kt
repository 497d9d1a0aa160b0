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
}
