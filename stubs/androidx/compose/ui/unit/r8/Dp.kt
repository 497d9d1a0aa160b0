// Compat for R8 names: Dp's mangled static members (equals-impl0, toString-impl, compareTo-0680j_4) as Java files
// call them (import androidx.compose.ui.unit.r8.Dp).
package androidx.compose.ui.unit.r8

object Dp {
    @JvmStatic fun equals_impl0(a: Float, b: Float): Boolean = androidx.compose.ui.unit.Dp(a) == androidx.compose.ui.unit.Dp(b)

    @JvmStatic fun toString_impl(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()

    @JvmStatic fun compareTo_0680j_4(a: Float, b: Float): Int = androidx.compose.ui.unit.Dp(a).compareTo(androidx.compose.ui.unit.Dp(b))
}
