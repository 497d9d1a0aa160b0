// Compat for R8 names: SemanticsModifierKt, the semantics modifier's facade (not visible to Kotlin source).
@file:JvmName("SemanticsModifierKtShimFile")

package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

typealias SemanticsModifierKt = SemanticsModifierKtShim

object SemanticsModifierKtShim {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
