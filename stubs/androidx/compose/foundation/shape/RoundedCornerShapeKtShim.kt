// Compat for R8 names: RoundedCornerShapeKt, the facade of the RoundedCornerShape factories (not visible to
// Kotlin source), with RoundedCornerShape-0680j_4 written RoundedCornerShape_0680j_4.
@file:JvmName("RoundedCornerShapeKtShimFile")

package androidx.compose.foundation.shape

import androidx.compose.ui.unit.dp

typealias RoundedCornerShapeKt = RoundedCornerShapeKtShim

object RoundedCornerShapeKtShim {
    @JvmField val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
    @JvmStatic fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun RoundedCornerShape(percent: Int): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(percent)
}

/** RoundedCornerShapeKt.RoundedCornerShape_0680j_4 imported as a top-level function. */
fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
