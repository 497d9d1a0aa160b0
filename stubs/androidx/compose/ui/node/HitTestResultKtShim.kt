// Compat for R8 names: R8 merged ObserverModifierNodeKt.observeReads and SemanticsModifierNodeKt.invalidateSemantics
// into the facade HitTestResultKt.
@file:JvmName("HitTestResultKtShimFile")

package androidx.compose.ui.node

import androidx.compose.ui.Modifier

typealias HitTestResultKt = HitTestResultKtShim

object HitTestResultKtShim {
    @JvmStatic fun <T> observeReads(node: T, block: Function0<*>) where T : Modifier.Node, T : ObserverModifierNode =
        node.observeReads { block() }
    @JvmStatic fun invalidateSemantics(node: SemanticsModifierNode) = node.invalidateSemantics()
}
