// Compat for R8 names: Dp's and Constraints' mangled static members (compareTo-0680j_4, getMaxWidth-impl,
// copy-Zbe2FdA$default) as the files call them on the companions, with Constraints as its packed Long, and
// Density.roundToPx and Measurable.measure under their mangled names.
@file:JvmName("UnitMangledShimFile")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.unit

/** Dp.compareTo of two dp values. */
fun Dp.Companion.compareTo_0680j_4(a: Float, b: Float): Int = a.compareTo(b)

/** Constraints.maxWidth. */
fun Constraints.Companion.getMaxWidth_impl(constraints: Constraints): Int = constraints.maxWidth

/** Constraints.maxWidth of a packed Constraints value. */
fun Constraints.Companion.getMaxWidth_impl(value: Long): Int = Constraints(value).maxWidth

/** Constraints.copy on a packed value; [mask] bits 1, 2, 4 and 8 keep minWidth, maxWidth, minHeight and maxHeight. */
fun Constraints.Companion.`copy_Zbe2FdA$default`(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
    val c = Constraints(value)
    return c.copy(
        if (mask and 1 != 0) c.minWidth else minWidth, if (mask and 2 != 0) c.maxWidth else maxWidth,
        if (mask and 4 != 0) c.minHeight else minHeight, if (mask and 8 != 0) c.maxHeight else maxHeight,
    ).value
}

/** Density.roundToPx of a dp value. */
fun Density.roundToPx_0680j_4(dp: Float): Int = Dp(dp).roundToPx()

/** Measurable.measure with packed constraints. */
fun androidx.compose.ui.layout.Measurable.measure_BRTryo0(constraints: Long): androidx.compose.ui.layout.Placeable = measure(Constraints(constraints))
