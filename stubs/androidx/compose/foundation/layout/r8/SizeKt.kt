// Compat for R8 names: SizeKt, the size modifiers' file facade (not visible to Kotlin source), with the
// JVM names R8 left (size-3ABfNKs written size_3ABfNKs, $default forms taking the default mask).

package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeKt {
    /** fillMaxSize(1f), the shared element SizeKt keeps. */
    @JvmField val FillWholeMaxSize: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic fun size_3ABfNKs(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun size_VpY3zN4(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    @JvmStatic fun width_3ABfNKs(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic fun height_3ABfNKs(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun widthIn_VpY3zN4(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(min.dp, max.dp)
    @JvmStatic fun heightIn_VpY3zN4(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    /** widthIn with mask bit 1 = min, 2 = max left at Dp.Unspecified. */
    @JvmStatic
    fun `widthIn_VpY3zN4$default`(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(orUnspecified(min, mask, 1), orUnspecified(max, mask, 2))

    @JvmStatic
    fun `heightIn_VpY3zN4$default`(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(orUnspecified(min, mask, 1), orUnspecified(max, mask, 2))

    /** wrapContentWidth; mask bit 1 = align (CenterHorizontally), 2 = unbounded (false). */
    @JvmStatic
    fun `wrapContentWidth$default`(modifier: Modifier, mask: Int): Modifier = modifier.wrapContentWidth()

    /** wrapContentSize(align); mask bit 2 = unbounded (false). */
    @JvmStatic
    fun `wrapContentSize$default`(modifier: Modifier, align: Alignment?, mask: Int): Modifier =
        modifier.wrapContentSize(if (mask and 1 != 0 || align == null) Alignment.Center else align)

    private fun orUnspecified(value: Float, mask: Int, bit: Int): Dp = if (mask and bit != 0) Dp.Unspecified else value.dp
}
