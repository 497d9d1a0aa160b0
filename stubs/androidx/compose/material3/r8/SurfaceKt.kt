// Compat for R8 names: material3 SurfaceKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../SurfaceKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object SurfaceKt {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
    @JvmStatic
    fun Surface_T9BRK9s(
        modifier: Any?, shape: Any?, color: Any, contentColor: Any, tonalElevation: Any, shadowElevation: Any,
        border: Any?, content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.SurfaceKt", "Surface-T9BRK9s", modifier, shape, color, contentColor, tonalElevation,
        shadowElevation, border, content, composer, `$changed`, `$default`,
    )
}
