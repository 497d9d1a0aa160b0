// Compat for R8 names: Color's static parts as Java files call them (import
// androidx.compose.ui.graphics.r8.Color): the class-init marker R8 reads before using a packed
// colour, the mangled toString-impl, and copy with a new alpha.
package androidx.compose.ui.graphics.r8

object Color {
    @JvmField val `$r8$clinit`: Int = 0

    @JvmStatic fun toString_impl(value: Long): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()
    @JvmField val White: Long = androidx.compose.ui.graphics.Color.White.value.toLong()

    /** The packed colour [value] with its alpha set to [alpha] (copy with the other channels at their defaults). */
    @JvmStatic fun `copy_wmQWz5c$default`(alpha: Float, value: Long): Long =
        androidx.compose.ui.graphics.Color(value.toULong()).copy(alpha = alpha).value.toLong()
}
