// Compat for R8 names: Color's static parts as Java files call them (import
// androidx.compose.ui.graphics.r8.Color): the class-init marker R8 reads before using a packed
// colour, and the mangled toString-impl.
package androidx.compose.ui.graphics.r8

object Color {
    @JvmField val `$r8$clinit`: Int = 0

    @JvmStatic fun toString_impl(value: Long): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()
    @JvmField val White: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
}
