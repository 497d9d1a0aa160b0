// Compat for R8 names: foundation's ContextMenuUiKt facade (which Kotlin source cannot name) as the code
// calls it, with the caller's Composer and flags: ContextMenuItem, where R8 dropped the $default word
// (nothing defaulted at its call site).
@file:JvmName("ContextMenuUiKtShimFile")

package androidx.compose.foundation.contextmenu

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

typealias ContextMenuUiKt = ContextMenuUiKtShim

object ContextMenuUiKtShim {
    /** ContextMenuItem(label, enabled, colors, modifier, leadingIcon, onClick) (SliderKtExternalSyntheticLambda7 1). */
    @JvmStatic
    fun ContextMenuItem(
        label: String, enabled: Boolean, colors: Any?, modifier: Any?, leadingIcon: Any?, onClick: Any?, composer: Composer, changed: Int,
    ): Unit = RealCall.call(
        "androidx.compose.foundation.contextmenu.ContextMenuUiKt", "ContextMenuItem", label, enabled, colors, modifier, leadingIcon,
        onClick, composer, changed, 0,
    )
}
