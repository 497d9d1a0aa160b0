// Compat for R8 names: SingleValueAnimationKt (facade) with animateColorAsState-euL9pac written
// animateColorAsState_euL9pac; R8 dropped finishedListener, whose $default bit stays set.
@file:JvmName("SingleValueAnimationKtShimFile")

package androidx.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.INT
import androidx.compose.runtime.LONG
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

typealias SingleValueAnimationKt = SingleValueAnimationKtShim

object SingleValueAnimationKtShim {
    private val animateColor = CompiledCall(
        "androidx.compose.animation.SingleValueAnimationKt", "animateColorAsState-euL9pac", State::class.java,
        LONG, AnimationSpec::class.java, String::class.java, F1, COMPOSER, INT, INT,
    )

    /**
     * Color goes over as the raw bits of its ULong value, the unboxed form the compiled function
     * takes.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateColorAsState_euL9pac(
        targetValue: Color, spec: AnimationSpec<Color>?, label: String?, composer: Composer, changed: Int, defaults: Int,
    ): State<Color> = animateColor(targetValue.value.toLong(), spec, label, null, composer, changed, defaults or 8) as State<Color>
}
