// Compat for R8 names: R8 merged RectangleShapeKt and GraphicsLayerModifierKt into the facade ColorKt, which
// Kotlin source cannot see; Color's mangled members (copy-wmQWz5c, toString-impl) as Color.Companion calls.
// The shim is r8.ColorKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("ColorKtShimFile")

package androidx.compose.ui.graphics

typealias ColorKt = androidx.compose.ui.graphics.r8.ColorKt
typealias ColorKtShim = androidx.compose.ui.graphics.r8.ColorKt

/** color.copy(alpha = alpha), the one argument R8 kept of copy-wmQWz5c$default. */
fun Color.Companion.`copy_wmQWz5c$default`(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** The same for a color held packed in a Long. */
fun Color.Companion.`copy_wmQWz5c$default`(alpha: Float, value: Long): Color = Color(value.toULong()).copy(alpha = alpha)

/** The same, where R8 also dropped the mask. */
fun Color.Companion.copy_wmQWz5c(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** Color's toString. */
fun Color.Companion.toString_impl(color: Color): String = color.toString()
