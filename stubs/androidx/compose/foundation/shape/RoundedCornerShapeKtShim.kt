// Compat for R8 names: RoundedCornerShapeKt, the facade of the RoundedCornerShape factories (not visible to
// Kotlin source), with RoundedCornerShape-0680j_4 written RoundedCornerShape_0680j_4.
// The shim is r8.RoundedCornerShapeKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("RoundedCornerShapeKtShimFile")

package androidx.compose.foundation.shape

import androidx.compose.ui.unit.dp

typealias RoundedCornerShapeKt = androidx.compose.foundation.shape.r8.RoundedCornerShapeKt
typealias RoundedCornerShapeKtShim = androidx.compose.foundation.shape.r8.RoundedCornerShapeKt

/** RoundedCornerShapeKt.RoundedCornerShape_0680j_4 imported as a top-level function. */
fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
