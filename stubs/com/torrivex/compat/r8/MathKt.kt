// Compat for R8 names: lifecycle-runtime-compose's rememberLifecycleOwner, which R8 merged into
// kotlin.math.MathKt (see stubs/kotlin/math). The parent owner is left to its default (the
// LocalLifecycleOwner of the caller's composition).
package com.torrivex.compat.r8

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torrivex.compat.RealCall

object MathKt {
    @JvmStatic
    fun rememberLifecycleOwner(maxLifecycle: Lifecycle.State, composer: Composer): LifecycleOwner = RealCall.call(
        "androidx.lifecycle.compose.RememberLifecycleOwnerKt",
        "rememberLifecycleOwner", maxLifecycle, null, composer, 0, 2,
    )
}
