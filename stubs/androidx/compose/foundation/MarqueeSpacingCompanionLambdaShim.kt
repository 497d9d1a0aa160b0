// Compat for R8 names: R8's merged lambda class MarqueeSpacing$Companion$$ExternalSyntheticLambda0 (no
// library holds it), picked by classId. Id 7 is Arrangement.spacedBy's alignment: start of the gap.
package androidx.compose.foundation

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(private val classId: Int) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = when (classId) {
        7 -> Alignment.Start.align(0, size, layoutDirection)
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
