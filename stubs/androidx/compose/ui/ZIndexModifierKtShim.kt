// Compat for R8 names: R8 merged ComposedModifierKt's Composer.materialize into the facade ZIndexModifierKt
// as materializeModifier(composer, modifier).
// The shim is r8.ZIndexModifierKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("ZIndexModifierKtShimFile")

package androidx.compose.ui

import androidx.compose.runtime.Composer

typealias ZIndexModifierKt = androidx.compose.ui.r8.ZIndexModifierKt
typealias ZIndexModifierKtShim = androidx.compose.ui.r8.ZIndexModifierKt

/** The same, as the extension form some files import. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)
