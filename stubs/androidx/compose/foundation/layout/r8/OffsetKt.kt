// Compat for R8 names: R8 merged PaddingKt, SpacerKt, FlowLayoutKt, BoxWithConstraintsKt, AspectRatioKt,
// IntrinsicKt, the window-insets padding modifiers and the Arrangement constants into the facade OffsetKt.

package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.BOOL
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F3
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Serves calls made through the merged facade name: the Arrangement fields hold the library's own
 * constants, and the padding, aspect-ratio, width and insets methods call the public modifiers,
 * reading each Float as dp. The $default forms turn each set mask bit into 0f, which is the
 * library's default for that side. FlowRow and BoxWithConstraints pass their arguments, composer
 * and flags on to CompiledCall handles that are created once, when the object is initialised.
 */
object OffsetKt {
    @JvmField val Top: Arrangement.Vertical = Arrangement.Top
    @JvmField val Start_2: Arrangement.Horizontal = Arrangement.Start
    @JvmField val End_2: Arrangement.Horizontal = Arrangement.End
    @JvmField val Center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val SpaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val SpaceAround: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    private val flowRow = CompiledCall(
        "androidx.compose.foundation.layout.FlowLayoutKt", "FlowRow", VOID, Modifier::class.java,
        Arrangement.Horizontal::class.java, Arrangement.Vertical::class.java, Alignment.Vertical::class.java,
        INT, INT, F3, COMPOSER, INT, INT,
    )
    private val boxWithConstraints = CompiledCall(
        "androidx.compose.foundation.layout.BoxWithConstraintsKt", "BoxWithConstraints", VOID,
        Modifier::class.java, Alignment::class.java, BOOL, F3, COMPOSER, INT, INT,
    )

    @JvmStatic fun padding(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)
    @JvmStatic fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun padding_VpY3zN4(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun padding_qDBjuR0(modifier: Modifier, start: Float = 0f, top: Float = 0f, end: Float = 0f, bottom: Float = 0f): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(horizontal, vertical); a set mask bit leaves that side at 0. */
    @JvmStatic
    fun `padding_VpY3zN4$default`(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(orZero(horizontal, mask, 1).dp, orZero(vertical, mask, 2).dp)

    @JvmStatic
    fun `padding_qDBjuR0$default`(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(orZero(start, mask, 1).dp, orZero(top, mask, 2).dp, orZero(end, mask, 4).dp, orZero(bottom, mask, 8).dp)

    @JvmStatic
    fun `PaddingValues_YgX7TsA$default`(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(orZero(horizontal, mask, 1).dp, orZero(vertical, mask, 2).dp)

    @JvmStatic
    fun `PaddingValues_a9UjIt4$default`(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(orZero(start, mask, 1).dp, orZero(top, mask, 2).dp, orZero(end, mask, 4).dp, orZero(bottom, mask, 8).dp)

    @JvmStatic fun aspectRatio(modifier: Modifier, ratio: Float, matchHeightConstraintsFirst: Boolean): Modifier =
        modifier.aspectRatio(ratio, matchHeightConstraintsFirst)
    @JvmStatic fun width(modifier: Modifier, intrinsicSize: IntrinsicSize): Modifier = modifier.width(intrinsicSize)
    @JvmStatic fun imePadding(modifier: Modifier): Modifier = modifier.imePadding()
    @JvmStatic fun navigationBarsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
    @JvmStatic fun statusBarsPadding(modifier: Modifier): Modifier = modifier.statusBarsPadding()
    @JvmStatic fun windowInsetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    private val currentInsets = CompiledCall(
        "androidx.compose.foundation.layout.WindowInsetsHolder\$Companion", "current", WindowInsetsHolder::class.java, COMPOSER, INT,
        virtual = true,
    )

    /** WindowInsetsHolder.current: the window's insets holder in this composition. */
    @JvmStatic @JvmName("current") internal fun current(composer: Composer): WindowInsetsHolder = currentInsets(WindowInsetsHolder.Companion, composer, 0) as WindowInsetsHolder

    /** SpacerKt.Spacer(modifier), with the composer first as R8 wrote it. */
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = SpacerKtShim.Spacer(modifier, composer, 0)

    @JvmStatic
    fun FlowRow(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        itemVerticalAlignment: Alignment.Vertical?, maxItemsInEachRow: Int, maxLines: Int, content: Function3<*, *, *, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        flowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines,
            content, composer, changed, defaults)
    }

    /** BoxWithConstraints(modifier, contentAlignment, content); R8 dropped propagateMinConstraints (false). */
    @JvmStatic
    fun BoxWithConstraints(
        modifier: Modifier?, contentAlignment: Alignment?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        boxWithConstraints(modifier, contentAlignment, false, content, composer, changed, defaults)
    }

    private fun orZero(value: Float, mask: Int, bit: Int): Float = if (mask and bit != 0) 0f else value
}
