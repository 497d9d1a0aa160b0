// Compat for R8 names: the shared code snippets R8 outlined into ChipKt$$ExternalSyntheticOutline0,
// as the project's post-compiler code calls them (Kotlin callers reach it through the typealias below).
@file:JvmName("ChipKtOutline0File")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.end
import androidx.compose.ui.graphics.Color

object ChipKtOutline0 {
    /** A layout node's composite key hash: stored and applied to the node when new or changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(hash: Int, composer: Composer, setCompositeKeyHash: Function2<*, Int, Unit>, applier: Composer) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            applier.apply(hash, setCompositeKeyHash as Function2<Any?, Int, Unit>)
        }
    }

    /** A content colour provided to a composition local (the colour as a Color or its packed Long). */
    @JvmStatic
    fun m(color: Any, local: ProvidableCompositionLocal<Color>): ProvidedValue<Color> =
        local provides (color as? Color ?: Color((color as Long).toULong()))

    /** Closes three groups in turn, each a node (true) or a replace group (false). */
    @JvmStatic
    fun m(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.end(first)
        composer.end(second)
        composer.end(third)
    }

    /** A new interaction source, remembered in the current slot. */
    @JvmStatic
    fun m(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }
}

/** The outline class under the name the code writes; a typealias, so no class of that name is made. */
typealias `ChipKt$$ExternalSyntheticOutline0` = ChipKtOutline0
