// Compat for R8 names: material3's ripple(bounded, radius, color) as R8 named its $default form; bit 1
// of the mask leaves the radius out, bit 2 the colour (a packed Color value).
package androidx.compose.material3.r8

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RippleKt {
    @JvmStatic
    fun `ripple_Ou1YvPQ$default`(bounded: Boolean, radius: Float, color: Long, marker: Any?, mask: Int): IndicationNodeFactory =
        ripple(
            bounded,
            if (mask and 2 != 0) Dp.Unspecified else radius.dp,
            if (mask and 4 != 0) Color.Unspecified else Color(color.toULong()),
        )
}
