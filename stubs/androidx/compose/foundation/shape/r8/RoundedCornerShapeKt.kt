// Compat for R8 names: RoundedCornerShapeKt, the facade of the RoundedCornerShape factories (not visible to
// Kotlin source), with RoundedCornerShape-0680j_4 written RoundedCornerShape_0680j_4.

package androidx.compose.foundation.shape.r8

import androidx.compose.foundation.shape.*
import androidx.compose.ui.unit.dp

object RoundedCornerShapeKt {
    @JvmField val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
    @JvmStatic fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun RoundedCornerShape(percent: Int): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(percent)
}
