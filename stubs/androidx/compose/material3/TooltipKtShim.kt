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

    /**
     * PlainTooltip(modifier, caretShape, maxWidth, shape, contentColor, containerColor, tonalElevation,
     * shadowElevation, content) on a TooltipScope; R8 dropped a shape and two sizes. Every call site
     * leaves all but the content defaulted, so they go back as null / 0.
     */
    @JvmStatic
    fun PlainTooltip_gv3ox5I(
        scope: TooltipScope, modifier: Any?, maxWidth: Any, shape: Any?, contentColor: Any, containerColor: Any,
        content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.TooltipKt", "PlainTooltip-gv3ox5I", scope, modifier, null, maxWidth, shape,
        contentColor, containerColor, 0f, 0f, content, composer, `$changed`, `$default`,
    )
}

/** PlainTooltip, imported by its mangled name. */
fun PlainTooltip_gv3ox5I(
    scope: TooltipScope, modifier: Any?, maxWidth: Any, shape: Any?, contentColor: Any, containerColor: Any,
    content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
) = TooltipKtShim.PlainTooltip_gv3ox5I(
    scope, modifier, maxWidth, shape, contentColor, containerColor, content, composer, `$changed`, `$default`,
)
