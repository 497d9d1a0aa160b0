// Compat for R8 names: mangled foundation-layout names that files import as top-level functions and values.
@file:JvmName("LayoutTopLevelShimFile")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun size_3ABfNKs(modifier: Modifier, size: Float): Modifier = SizeKtShim.size_3ABfNKs(modifier, size)
fun width_3ABfNKs(modifier: Modifier, width: Float): Modifier = SizeKtShim.width_3ABfNKs(modifier, width)
fun height_3ABfNKs(modifier: Modifier, height: Float): Modifier = SizeKtShim.height_3ABfNKs(modifier, height)
fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = OffsetKtShim.padding_3ABfNKs(modifier, all)
fun padding_VpY3zN4(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    OffsetKtShim.padding_VpY3zN4(modifier, horizontal, vertical)
/**
 * The sides default to 0, as in the library's padding(start, top, end, bottom), but they are plain
 * floats rather than Dp values.
 */
fun padding_qDBjuR0(modifier: Modifier, start: Float = 0f, top: Float = 0f, end: Float = 0f, bottom: Float = 0f): Modifier =
    OffsetKtShim.padding_qDBjuR0(modifier, start, top, end, bottom)
fun `padding_VpY3zN4$default`(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    OffsetKtShim.`padding_VpY3zN4$default`(modifier, horizontal, vertical, mask)
fun `padding_qDBjuR0$default`(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    OffsetKtShim.`padding_qDBjuR0$default`(modifier, start, top, end, bottom, mask)

val Top: Arrangement.Vertical get() = OffsetKtShim.Top
val Start_2: Arrangement.Horizontal get() = OffsetKtShim.Start_2

internal fun current(composer: Composer): WindowInsetsHolder = OffsetKtShim.current(composer)

/** Modifier.padding(horizontal, vertical) as R8 wrote it on the Modifier companion. */
fun Modifier.Companion.padding_VpY3zN4(horizontal: Float, vertical: Float): Modifier =
    OffsetKtShim.padding_VpY3zN4(Modifier, horizontal, vertical)

/** rowMeasurePolicy called in its compiled form, with the composer and $changed. */
internal fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): RowMeasurePolicy =
    RowKtShim.rowMeasurePolicy(arrangement, alignment, composer, changed)

/** columnMeasurePolicy called in its compiled form, with the composer and $changed. */
internal fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): ColumnMeasurePolicy =
    ColumnKtShim.columnMeasurePolicy(arrangement, alignment, composer, changed)

/** Spacer(modifier) with the composer first, as R8 wrote it. */
fun Spacer(composer: Composer, modifier: Modifier) = SpacerKtShim.Spacer(modifier, composer, 0)

/** BoxWithConstraints called in its compiled form. */
fun BoxWithConstraints(
    modifier: Modifier?, contentAlignment: Alignment?, propagateMinConstraints: Boolean, content: Function3<*, *, *, *>,
    composer: Composer, changed: Int, defaults: Int,
) {
    boxWithConstraintsCall(modifier, contentAlignment, propagateMinConstraints, content, composer, changed, defaults)
}

private val boxWithConstraintsCall = androidx.compose.runtime.CompiledCall(
    "androidx.compose.foundation.layout.BoxWithConstraintsKt", "BoxWithConstraints", Void.TYPE, Modifier::class.java,
    Alignment::class.java, Boolean::class.javaPrimitiveType!!, Function3::class.java, Composer::class.java,
    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
)
