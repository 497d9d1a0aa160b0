// Compat for R8 names: Dp's and Constraints' mangled static members (compareTo-0680j_4, getMaxWidth-impl) as
// the files call them on the companions.
@file:JvmName("UnitMangledShimFile")

package androidx.compose.ui.unit

/** Dp.compareTo of two dp values. */
fun Dp.Companion.compareTo_0680j_4(a: Float, b: Float): Int = a.compareTo(b)

/** Constraints.maxWidth. */
fun Constraints.Companion.getMaxWidth_impl(constraints: Constraints): Int = constraints.maxWidth
