// Compat for R8 names: material3 ProgressIndicatorKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../ProgressIndicatorKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object ProgressIndicatorKt {
    private const val OWNER = "androidx.compose.material3.ProgressIndicatorKt"

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize). */
    @JvmStatic
    fun CircularProgressIndicator_4lLiAd8(
        modifier: Any?, color: Any, strokeWidth: Any, trackColor: Any, strokeCap: Any, gapSize: Any,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        OWNER, "CircularProgressIndicator-4lLiAd8", modifier, color, strokeWidth, trackColor, strokeCap, gapSize,
        composer, `$changed`, `$default`,
    )

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator). */
    @JvmStatic
    fun LinearProgressIndicator_GJbTh5U(
        progress: Any?, modifier: Any?, color: Any, trackColor: Any, strokeCap: Any, gapSize: Any, drawStopIndicator: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        OWNER, "LinearProgressIndicator-GJbTh5U", progress, modifier, color, trackColor, strokeCap, gapSize,
        drawStopIndicator, composer, `$changed`, `$default`,
    )

    /** The indeterminate LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize). */
    @JvmStatic
    fun LinearProgressIndicator_rIrjwxo(
        modifier: Any?, color: Any, trackColor: Any, strokeCap: Any, gapSize: Any, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        OWNER, "LinearProgressIndicator-rIrjwxo", modifier, color, trackColor, strokeCap, gapSize, composer, `$changed`, `$default`,
    )
}
