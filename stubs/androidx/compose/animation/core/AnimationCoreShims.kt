// Compat for R8 names: R8 merged AnimationSpecKt.tween/spring ($default forms) and VectorConvertersKt's Float
// converter into the facade ArcSplineKt; AnimateAsStateKt and EasingKt are facades Kotlin source cannot see.
@file:JvmName("AnimationCoreShimsFile")

package androidx.compose.animation.core

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.FLOAT
import androidx.compose.runtime.INT
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

typealias ArcSplineKt = ArcSplineKtShim
typealias AnimateAsStateKt = AnimateAsStateKtShim
typealias EasingKt = EasingKtShim

object ArcSplineKtShim {
    @JvmField val FloatToVector: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /** tween; mask bit 1 = durationMillis (300), 2 = delayMillis (0), 4 = easing (FastOutSlowIn). */
    @JvmStatic
    fun <T> `tween$default`(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> = tween(
        if (mask and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    /** spring; mask bit 1 = dampingRatio (no bounce), 2 = stiffness (medium), 4 = visibilityThreshold (null). */
    @JvmStatic
    fun <T> `spring$default`(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> = spring(
        if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )
}

/** animateFloatAsState / animateDpAsState as R8 left them: visibilityThreshold and finishedListener dropped. */
object AnimateAsStateKtShim {
    private const val OWNER = "androidx.compose.animation.core.AnimateAsStateKt"
    private val animateFloat = CompiledCall(
        OWNER, "animateFloatAsState", State::class.java, FLOAT, AnimationSpec::class.java, FLOAT, String::class.java, F1, COMPOSER, INT, INT,
    )
    private val animateDp = CompiledCall(
        OWNER, "animateDpAsState-AjpBEmI", State::class.java, FLOAT, AnimationSpec::class.java, String::class.java, F1, COMPOSER, INT, INT,
    )

    /**
     * Unlike the library function, visibilityThreshold is always its default of 0.01 and
     * finishedListener is always null. The caller's defaults gain bits 4 and 16 (20), so neither
     * value can be set through this shim.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateFloatAsState(
        targetValue: Float, spec: AnimationSpec<Float>?, label: String?, composer: Composer, changed: Int, defaults: Int,
    ): State<Float> = animateFloat(targetValue, spec, 0.01f, label, null, composer, changed, defaults or 20) as State<Float>

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateDpAsState_AjpBEmI(
        targetValue: Float, spec: AnimationSpec<Dp>?, label: String?, composer: Composer, changed: Int, defaults: Int,
    ): State<Dp> = animateDp(targetValue, spec, label, null, composer, changed, defaults or 8) as State<Dp>
}

object EasingKtShim {
    @JvmField val FastOutSlowInEasing: Easing = androidx.compose.animation.core.FastOutSlowInEasing
}
