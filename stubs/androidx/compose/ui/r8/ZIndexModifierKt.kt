// Compat for R8 names: R8 merged ComposedModifierKt's Composer.materialize into the facade ZIndexModifierKt
// as materializeModifier(composer, modifier).

package androidx.compose.ui.r8

import androidx.compose.runtime.Composer
import androidx.compose.ui.*

object ZIndexModifierKt {
    /** Composer.materialize: expands composed modifiers in the caller's composition. */
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
