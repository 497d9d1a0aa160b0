// Compat for R8 names: R8 merged ComposedModifierKt's Composer.materialize into the facade ZIndexModifierKt
// as materializeModifier(composer, modifier).
@file:JvmName("ZIndexModifierKtShimFile")

package androidx.compose.ui

import androidx.compose.runtime.Composer

typealias ZIndexModifierKt = ZIndexModifierKtShim

object ZIndexModifierKtShim {
    /** Composer.materialize: expands composed modifiers in the caller's composition. */
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** The same, as the extension form some files import. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)
