// Compat for R8 names: R8 merged FocusRequesterModifierKt.focusRequester into the facade FocusTraversalKt.
@file:JvmName("FocusTraversalKtShimFile")

package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

typealias FocusTraversalKt = FocusTraversalKtShim

object FocusTraversalKtShim {
    @JvmStatic fun focusRequester(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
