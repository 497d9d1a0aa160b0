/*
 * Implements a three-argument composable body with two shapes, chosen by the private classId that
 * only the two public constructors set. The selection shape draws one segmented button per label
 * in the row scope passed as the first argument. Each button remembers a SortDialogLambda32 click
 * handler that hands the captured callback a value derived from the button's position. The
 * breadcrumb shape draws one PathComponent's name as text, coloured by whether its index is the
 * list's last. Both shapes return Unit and skip their group when the composer allows it.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope as SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.itemShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.domain.browser.PathComponent
import com.torrivex.app.ui.components.IconSwitchKt

// classId 0: segmented button row for the options in list; classId 1: breadcrumb label of a path component.
class SortDialogLambda24 private constructor(
    @JvmField val classId: Int,
    @JvmField val list: List<*>,
    @JvmField val index: Int,
    @JvmField val captured: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selection constructor: sets classId 0, uses index as the selected option and stores the
     * callback in captured.
     */
    constructor(index: Int, list: List<*>, function: Function1<*, *>) : this(0, list, index, function)

    /**
     * Breadcrumb constructor: sets classId 1, stores the component in captured and keeps its
     * position index within list.
     */
    constructor(component: PathComponent, index: Int, list: List<*>) : this(1, list, index, component)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function = captured as Function1<Any?, Any?>
                val wrapper = p1 as SingleChoiceSegmentedButtonScopeWrapper
                val composer = p2 as GapComposer
                val num = p3 as Int
                // When the caller left the first parameter's change bits unset, they are filled in
                // from composer.changed(wrapper): 4 if the scope changed, 2 if not. Otherwise the
                // passed flags are kept as they are.
                val num2 = if ((num and 6) == 0) num or (if (composer.changed(wrapper)) 4 else 2) else num
                // The body runs only when shouldExecute allows it; otherwise the else branch skips
                // the whole group.
                if (composer.shouldExecute(num2 and 1, (num2 and 0x13) != 18)) {
                    // Every element must be a String label, because the cast inside the loop fails
                    // on anything else.
                    list.forEachIndexed { itemIndex, item ->
                        val label = item as String
                        // Only the element at index is shown selected. With 3 labels and an index
                        // of 3, no button is selected.
                        val selected = itemIndex == index
                        // The handler is rebuilt when the callback or the item's position changed,
                        // or when nothing is remembered yet. Otherwise the remembered handler is
                        // reused, so the button keeps a stable lambda.
                        val invalid = composer.changed(function) or composer.changed(itemIndex)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === Composer.Empty) {
                            // With classId 0 the handler calls the callback with itemIndex == 0.
                            // It therefore passes true for the first option and false for any
                            // other.
                            rememberedValue = SortDialogLambda32(itemIndex, 0, function)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        val onClick = rememberedValue as Function0<*>
                        // itemShape takes the button's position and list.size, so each button's
                        // shape depends on where it sits in the row.
                        TabKt.SegmentedButton(
                            wrapper, selected, onClick,
                            SegmentedButtonDefaults.itemShape(itemIndex, list.size, composer), null, false,
                            IconSwitchKt.themedSegmentedButtonColors(composer), null, null,
                            Expect_jvmKt.rememberComposableLambda(-457395493, SortDialogLambda33(itemIndex, 0), composer),
                            Expect_jvmKt.rememberComposableLambda(
                                -1644034007,
                                `SheetDefaultsKt$$ExternalSyntheticLambda4`(label, 18, 0.toByte()),
                                composer
                            ),
                            composer, num2 and 0xe, 54, 472
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val component = captured as PathComponent
                val composer = p2 as GapComposer
                val num = p3 as Int
                // This branch reads only the composer and the flags; the first argument is
                // ignored.
                if (composer.shouldExecute(num and 1, (num and 0x11) != 16)) {
                    val name = component.name
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyMedium = (composer.consume(local) as `MaterialTheme$Values`).typography.bodyMedium
                    // The last breadcrumb is highlighted.
                    val color: Any
                    // With a 4-entry list, index 3 takes the primary colour and indices 0 to 2
                    // take onSurfaceVariant. An empty list has lastIndex -1, so no index matches
                    // it.
                    if (index == list.lastIndex) {
                        // Each colour branch sits in its own replace group with a distinct key, so
                        // the composer can tell the two apart when the choice flips.
                        composer.startReplaceGroup(-259775780)
                        color = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-259707053)
                        color = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                        composer.end(false)
                    }
                    // Draws the component name in bodyMedium with the colour chosen above.
                    TextKt.Text_Nvy7gAk(
                        name, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                        0, bodyMedium, composer, 0, 24960, 110586
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
