// Compat for R8 names: R8's merged lambda class OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0
// (no library holds it), picked by classId. Id 2 is Arrangement.spacedBy's alignment: the given
// horizontal alignment of the gap (the portrait player buttons' row, centred).
package androidx.activity

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(
    private val classId: Int,
    private val alignment: Alignment.Horizontal,
) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = when (classId) {
        2 -> alignment.align(0, size, layoutDirection)
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
