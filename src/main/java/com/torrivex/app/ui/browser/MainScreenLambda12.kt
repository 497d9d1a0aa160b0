/*
 * Holds three captured objects plus an int, and classId picks which placement block or read
 * observer invoke runs over them. The secondary constructors fix classId at 3, 5 or 1 and move
 * their arguments into first, second and third in the order that branch reads them. Branches 0 to
 * 3 and the fallback take a PlacementScope and position placeables from values computed during
 * measuring. Branch 4 takes each object read while a derived state is calculated and records a
 * per-object minimum in the map. The meaning of number depends on the branch: a minimum x, a
 * cross-axis size, or an available width.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.CrossAxisAlignment as OffsetKt
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.verticalAlignmentCompat
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.HorizontalScrollLayoutModifierCompat as HorizontalScrollLayoutModifier
import androidx.compose.foundation.text.cursorOffset
import androidx.compose.foundation.text.scrollerPosition
import androidx.compose.foundation.text.textLayoutResultProvider
import androidx.compose.foundation.text.transformedText
import androidx.compose.material3.`FloatingActionButtonMenuKt$FloatingActionButtonMenuItemColumn$4$scope$1$1`
import androidx.compose.runtime.DerivedState as DerivedSnapshotState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.IntRef
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import okio.`Buffer$$ExternalSyntheticBUOutline0`

class MainScreenLambda12(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val number: Int,
    val classId: Int,
) : (Any?) -> Any? {

    /**
     * Builds a branch 3 instance: measureScope becomes second and placeable becomes third, which
     * is where branch 3 reads them.
     */
    constructor(
        menuItemScope: `FloatingActionButtonMenuKt$FloatingActionButtonMenuItemColumn$4$scope$1$1`,
        placeable: Placeable,
        number: Int,
        measureScope: MeasureScope,
    ) : this(menuItemScope, measureScope, placeable, number, 3)

    /**
     * Builds a fallback-branch instance holding rows, measureScope and rowOffsets.
     */
    constructor(
        rows: ArrayList<*>,
        number: Int,
        measureScope: MeasureScope,
        rowOffsets: ArrayList<*>,
    ) : this(rows, measureScope, rowOffsets, number, 5)

    /**
     * Builds a branch 1 instance; positions must hold at least one entry per placeable.
     */
    constructor(
        placeables: Array<Placeable>,
        policy: RowMeasurePolicy,
        number: Int,
        positions: IntArray,
    ) : this(placeables, policy, positions, number, 1)

    override fun invoke(o: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val placementScope = o as PlacementScope
                val constraints = first as Constraints
                val animatedOffset = second as State<Number>
                val textFieldPlaceable = third as Placeable
                val maxWidth = constraints.maxWidth.toFloat()
                val menuPosition = animatedOffset.value.toFloat() * maxWidth
                // Centres the placeable on the animated fraction of maxWidth: with maxWidth 400,
                // value 0.5 and width 100, x is 200 - 50 = 150, and the next line raises x to
                // number whenever it falls below it.
                val calculatedMenuX = (menuPosition - textFieldPlaceable.width.toFloat() / 2f).roundToInt()
                with(placementScope) {
                    textFieldPlaceable.placeRelative(if (calculatedMenuX >= number) { calculatedMenuX } else { number }, 0)
                }
                return unit
            }
            1 -> {
                val placementScope = o as PlacementScope
                val placeables = first as Array<Placeable>
                val policy = second as RowMeasurePolicy
                val positions = third as IntArray
                var index = 0
                for (child in placeables) {
                    val data = child.parentData as? RowColumnParentData
                    // Children without RowColumnParentData or a crossAxisAlignment fall back to
                    // the policy's vertical alignment; number is the cross-axis size passed to
                    // align.
                    val crossAxisAlignment: OffsetKt? = data?.crossAxisAlignment
                    val align = if (crossAxisAlignment == null) {
                        policy.verticalAlignmentCompat.align(child.height, number)
                    } else {
                        crossAxisAlignment.align(number, child.height, LayoutDirection.Ltr, child, 0)
                    }
                    with(placementScope) {
                        // index advances with the loop, so placeables and positions stay paired by
                        // position.
                        child.place(positions[index], align)
                    }
                    ++index
                }
                return unit
            }
            2 -> {
                val placementScope = o as PlacementScope
                val horizontalScrollLayoutModifier = first as HorizontalScrollLayoutModifier
                val measureScope = second as MeasureScope
                val placeable = third as Placeable
                // The RTL flag and placeable width let the cursor rectangle be computed in the
                // scroller's coordinates.
                val cursorRect = BasicTextKt.getCursorRectInScroller(
                    placementScope,
                    horizontalScrollLayoutModifier.cursorOffset,
                    horizontalScrollLayoutModifier.transformedText,
                    horizontalScrollLayoutModifier.textLayoutResultProvider.invoke()?.value,
                    measureScope.layoutDirection == LayoutDirection.Rtl,
                    placeable.width
                )
                val textFieldScrollerPosition = horizontalScrollLayoutModifier.scrollerPosition
                // The update must run before offset is read below, so placement uses the offset
                // for this cursor.
                textFieldScrollerPosition.update(Orientation.Horizontal, cursorRect, number, placeable.width)
                with(placementScope) {
                    // The content is shifted left by the rounded scroll offset.
                    placeable.placeRelative(Math.round(-textFieldScrollerPosition.offset), 0)
                }
                return unit
            }
            3 -> {
                val placementScope = o as PlacementScope
                val measureScope = second as MeasureScope
                val placeable = third as Placeable
                // In LTR, x = 2 * (number - width) / 2 = number - width, which right-aligns the
                // placeable; in RTL the factor is 0 and x is 0. For example, number 300 and width
                // 100 give 200 or 0.
                val direction = if (measureScope.layoutDirection == LayoutDirection.Ltr) 1.0f else -1.0f
                with(placementScope) {
                    placeable.placeWithLayer(
                        Math.round((1.0f + direction) * ((number - placeable.width) / 2.0f)),
                        0
                    )
                }
                return unit
            }
            4 -> {
                val derivedSnapshotState = first as DerivedSnapshotState<*>
                val intRef = second as IntRef
                val mutableObjectIntMap = third as MutableObjectIntMap<Any?>
                // A read of the derived state itself calls m$1 with a message and returns null.
                if (o !== derivedSnapshotState) {
                    if (o is StateObject) {
                        // Stores the smaller of element - number and the stored value, with a
                        // missing key counted as Int.MAX_VALUE: element 5 and number 2 store 3 on
                        // the first read, while an existing 1 is kept.
                        val numberOfInvalidations = intRef.element - number
                        val findKeyIndex = mutableObjectIntMap.findKeyIndex(o)
                        mutableObjectIntMap.set(
                            o,
                            Math.min(
                                numberOfInvalidations,
                                if (findKeyIndex >= 0) mutableObjectIntMap.values[findKeyIndex] else Int.MAX_VALUE
                            )
                        )
                    }
                    return unit
                }
                `Buffer$$ExternalSyntheticBUOutline0`.`m$1`("A derived state calculation cannot read itself")
                return null
            }
            else -> {
                val placementScope = o as PlacementScope
                val rows = first as ArrayList<List<Placeable>>
                val measureScope = second as MeasureScope
                val rowOffsets = third as ArrayList<Number>
                for (rowIndex in 0 until rows.size) {
                    val row = rows[rowIndex]
                    val length = row.size
                    val widths = IntArray(length)
                    for (index in 0 until length) {
                        // Each item gets an 8dp trailing gap except the last, so with an 8px gap,
                        // widths 50 and 60 become 58 and 60.
                        widths[index] = row[index].width +
                            (if (index < row.size - 1) { with(placementScope) { 8.0f.dp.roundToPx() } } else { 0 })
                    }
                    val positions = IntArray(length) { 0 }
                    // LTR rows end at the available width; RTL rows run backwards from x = 0.
                    if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                        // Starting at number minus the total ends the row at number: with number
                        // 300 and widths 58 and 60, the positions are 182 and 240.
                        var x = number - widths.sum()
                        for (index in 0 until length) {
                            positions[index] = x
                            x += widths[index]
                        }
                    } else {
                        var x = 0
                        for (index in length - 1 downTo 0) {
                            // Walks from the last item, and the gap term puts the gap on each
                            // item's left: widths 50 and 60 with an 8px gap place the last item at
                            // 0 and the first at 60 + 58 - 50 = 68.
                            positions[index] = x + widths[index] - row[index].width
                            x += widths[index]
                        }
                    }
                    for (index in 0 until row.size) {
                        with(placementScope) {
                            // The y value comes from rowOffsets, which needs one entry per row.
                            row[index].place(positions[index], rowOffsets[rowIndex].toInt(), 0.0f)
                        }
                    }
                }
                return unit
            }
        }
    }
}
