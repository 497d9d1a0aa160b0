// Compat for R8 names: material3's TooltipBox and rememberTooltipState as the post-compiler code
// calls them. R8 dropped parameters that every call site leaves at their defaults (their $default
// bits are set, or the whole flag word was a constant): they go back with their defaults.
@file:JvmName("TooltipKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

typealias TooltipKt = TooltipKtShim

object TooltipKtShim {
    /** TooltipBox(positionProvider, tooltip, state, modifier, onDismissRequest, focusable, enableUserInput, hasAction, content). */
    @JvmStatic
    fun TooltipBox(
        positionProvider: Any?, tooltip: Any?, state: Any?, modifier: Any?, focusable: Boolean, content: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.TooltipKt", "TooltipBox", positionProvider, tooltip, state, modifier, null, focusable,
        false, false, content, composer, `$changed`, `$default`,
    )

    /** rememberTooltipState(initialIsVisible, isPersistent, mutatorMutex), all defaulted. */
    @JvmStatic
    fun rememberTooltipState(composer: Composer): TooltipState =
        RealCall.call("androidx.compose.material3.TooltipKt", "rememberTooltipState", false, false, null, composer, 0, 0b111)
}
