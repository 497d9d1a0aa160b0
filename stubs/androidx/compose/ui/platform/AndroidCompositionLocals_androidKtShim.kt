// Compat for R8 names: AndroidCompositionLocals_androidKt, the Android composition locals' facade (not visible
// to Kotlin source).
@file:JvmName("AndroidCompositionLocals_androidKtShimFile")

package androidx.compose.ui.platform

import android.content.res.Resources
import androidx.compose.runtime.ProvidableCompositionLocal

typealias AndroidCompositionLocals_androidKt = AndroidCompositionLocals_androidKtShim

object AndroidCompositionLocals_androidKtShim {
    @JvmField val LocalResources: ProvidableCompositionLocal<Resources> = androidx.compose.ui.platform.LocalResources
}
