// Compat for R8 names: LocalLifecycleOwnerKt, the facade of LocalLifecycleOwner (not visible to Kotlin source).
@file:JvmName("LocalLifecycleOwnerKtShimFile")

package androidx.lifecycle.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner

typealias LocalLifecycleOwnerKt = LocalLifecycleOwnerKtShim

object LocalLifecycleOwnerKtShim {
    @JvmField val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = androidx.lifecycle.compose.LocalLifecycleOwner
}
