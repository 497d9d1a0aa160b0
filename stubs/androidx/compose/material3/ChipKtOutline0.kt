// Compat for R8 names: the shared code snippets R8 outlined into ChipKt$$ExternalSyntheticOutline0,
// as the project's post-compiler code calls them, under that name (no jar holds it), for Kotlin and Java callers.
@file:JvmName("ChipKtOutline0File")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.end
import androidx.compose.ui.graphics.Color

object `ChipKt$$ExternalSyntheticOutline0` {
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

    /** A data class's hashCode step for a String field: (hash + field.hashCode()) * factor. */
    @JvmStatic
    fun m(hash: Int, factor: Int, field: String): Int = (hash + field.hashCode()) * factor

    /** The end of a data class's toString: the last Int field, then the closing text. */
    @JvmStatic
    fun m(end: String, sb: StringBuilder, value: Int): String = sb.append(value).append(end).toString()

    /** Two parts of a data class's toString: each label, then its Int value. */
    @JvmStatic
    fun m(sb: StringBuilder, label: String, value: Int, label2: String, value2: Int) {
        sb.append(label).append(value).append(label2).append(value2)
    }

    /** Two parts of a data class's toString: an Int value, a label, an Int value, a label. */
    @JvmStatic
    fun m(sb: StringBuilder, value: Int, label: String, value2: Int, label2: String) {
        sb.append(value).append(label).append(value2).append(label2)
    }

    /** A label, a Long value and the next label of a data class's toString. */
    @JvmStatic
    fun m(sb: StringBuilder, label: String, value: Long, label2: String) {
        sb.append(label).append(value).append(label2)
    }

    /** A layout node's content, drawn with the given flags, then the node closed (true) or a group (false). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(changed: Int, composer: Composer, content: Function2<*, *, *>, node: Boolean) {
        (content as Function2<Composer, Int, Unit>)(composer, changed)
        composer.end(node)
    }
}

/** The outline class under its earlier name. */
typealias ChipKtOutline0 = `ChipKt$$ExternalSyntheticOutline0`
