// Compat for R8 names: material3 IconKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../IconKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object IconKt {
    @JvmStatic
    fun Icon_ww6aTOc(
        imageVector: Any, contentDescription: String?, modifier: Any?, tint: Any, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.IconKt", "Icon-ww6aTOc", imageVector, contentDescription, modifier, tint, composer, `$changed`, `$default`,
    )
}
