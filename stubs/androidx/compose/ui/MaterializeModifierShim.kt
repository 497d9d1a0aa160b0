// Compat for R8 names: ZIndexModifierKt.materializeModifier imported as a top-level function.
@file:JvmName("MaterializeModifierShimFile")

package androidx.compose.ui

import androidx.compose.runtime.Composer

/** Composer.materialize(modifier), called with the composer first. */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
