// Compat for R8 names: R8 merged RectangleShapeKt and GraphicsLayerModifierKt into the facade ColorKt, which
// Kotlin source cannot see; Color's mangled members (copy-wmQWz5c, toString-impl) as Color.Companion calls.
@file:JvmName("ColorKtShimFile")

package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

typealias ColorKt = ColorKtShim

object ColorKtShim {
    @JvmField val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
    @JvmStatic fun Color(color: Long): Color = androidx.compose.ui.graphics.Color(color)
    @JvmStatic fun graphicsLayer(modifier: Modifier, block: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST") val f = block as (GraphicsLayerScope) -> Unit
        return modifier.graphicsLayer(f)
    }
}

/** color.copy(alpha = alpha), the one argument R8 kept of copy-wmQWz5c$default. */
fun Color.Companion.`copy_wmQWz5c$default`(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** The same, where R8 also dropped the mask. */
fun Color.Companion.copy_wmQWz5c(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** Color's toString. */
fun Color.Companion.toString_impl(color: Color): String = color.toString()
