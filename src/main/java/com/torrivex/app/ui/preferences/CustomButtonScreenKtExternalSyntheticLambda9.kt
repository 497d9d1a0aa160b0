/*
 * Renders one custom button slot inside a column. The outer column holds a row and, beneath it, an
 * expandable editor. The row shows a round badge, the title with a one-line content preview, and
 * either a clear button with a drag handle or a faded handle icon. Which branches render depends
 * on isAssigned. Title and content fall back to the stored button when their edit states are
 * blank. The same MutableStates are passed to the editor lambda, so edits made there show up in
 * the row. Every layout node opened with startReusableNode is closed with end(true) in reverse
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.torrivex.app.ui.preferences

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import kotlin.jvm.functions.Function3
import kotlin.uuid.UuidKt

/**
 * Holds everything one slot needs. When isAssigned is true and the title state is blank, button
 * must be non-null, because the title fallback uses button!!.
 */
class CustomButtonScreenKtExternalSyntheticLambda9(
    val accentColor: Long,
    val isAssigned: Boolean,
    val onClear: () -> Unit,
    val dragHandle: ComposableLambdaImpl,
    val badgeText: String,
    val enabledState: MutableState<Any?>,
    val titleState: MutableState<Any?>,
    val button: CustomButton?,
    val contentState: MutableState<Any?>,
    val expandedState: MutableState<Any?>,
    val label: String,
    val cyclesState: MutableState<Any?>,
    val onUpdate: (String) -> Unit,
    val removeUnavailableState: MutableState<Any?>,
    val prefilterEnabledState: MutableState<Any?>,
    val useAppLanguageState: MutableState<Any?>
) : Function3<ColumnScopeInstance, GapComposer, Int, Unit> {
    override fun invoke(scope: ColumnScopeInstance, composer: GapComposer, changed: Int) {
        // The changed flags go to shouldExecute. When it says no, the else branch skips the whole
        // group and keeps the previous output.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val top = OffsetKt.Top
            val start = Alignment.Start
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(composer, SizeKt.fillMaxWidth(Modifier, 1.0F))
            // Every node here follows the same order. First compute the measure policy,
            // composition locals, key hash and materialized modifier. Then start a reusable node,
            // creating it while inserting and reusing the existing one otherwise. Finally set the
            // policy, locals, key hash and modifier.
            composer.startReusableNode()
            val constructor = LayoutNode.Constructor
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, localMap, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, materialized, setModifier)

            // Row holding the badge, the texts and the actions
            val rowModifier = OffsetKt.padding_qDBjuR0(SizeKt.fillMaxWidth(Modifier, 1.0F), 12.0F, 8.0F, 12.0F, 8.0F)
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.CenterVertically, composer, 48)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocalMap = composer.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, rowLocalMap, setLocals)
            `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
            Updater.set_impl(composer, rowMaterialized, setModifier)

            // Round badge
            val badgeShape = BlurKt.clip(SizeKt.size_3ABfNKs(Modifier, 32.0F), RoundedCornerShapeKt.CircleShape)
            // The badge background is accentColor at 0.15 alpha, clipped to a 32 size circle. The
            // badge text uses accentColor at full strength.
            val badgeModifier = ImageKt.background_bw27NRU(badgeShape, Color.`copy_wmQWz5c$default`(0.15F, accentColor),
                ColorKt.RectangleShape)
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
            val boxLocalMap = composer.currentCompositionLocalScope()
            val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, badgeModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            Updater.set_impl(composer, boxLocalMap, setLocals)
            `ChipKt$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, setCompositeKeyHash, composer)
            Updater.set_impl(composer, boxMaterialized, setModifier)
            val labelSmall = MaterialTheme.getTypography(composer).labelSmall
            TextKt.Text_Nvy7gAk(badgeText, null, accentColor, 0L, null, FontWeight.ExtraBold, null, 0L, null, null, 0L,
                0, false, 0, 0, labelSmall, composer, 1572864, 0, 131002)
            // Closes the badge box, so the Spacer that follows sits in the row.
            composer.end(true)
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 12.0F))

            // Title and content preview
            var alpha = 1.0F
            // Weight 1 with fill true makes the text column take whatever row width is left after
            // the badge, spacer and trailing controls.
            val weightElement = LayoutWeightElement(1.0F, true)
            val textColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            val textColumnKeyHash = composer.compositeKeyHashCode.hashCode()
            val textColumnLocalMap = composer.currentCompositionLocalScope()
            val textColumnMaterialized = ZIndexModifierKt.materializeModifier(composer, weightElement)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, textColumnPolicy, setMeasurePolicy)
            Updater.set_impl(composer, textColumnLocalMap, setLocals)
            `ChipKt$$ExternalSyntheticOutline0`.m(textColumnKeyHash, composer, setCompositeKeyHash, composer)
            Updater.set_impl(composer, textColumnMaterialized, setModifier)
            // An assigned but disabled slot dims its title to 0.4 alpha. Unassigned slots ignore
            // enabledState and use a fixed 0.5 alpha on onSurfaceVariant.
            if (isAssigned && !(enabledState.value as Boolean)) {
                alpha = 0.4F
            }
            // For example, a title of "  " on an assigned slot shows button.title, and on an empty
            // slot shows "Empty slot". The cast throws if titleState holds anything other than a
            // String.
            var title = titleState.value as String
            if (title.isBlank()) {
                title = if (isAssigned) button!!.title else "Empty slot"
            }
            val titleSmall = MaterialTheme.getTypography(composer).titleSmall
            val titleWeight = if (isAssigned) FontWeight.SemiBold else FontWeight.Normal
            val titleColor: Color
            if (isAssigned) {
                // Each branch opens its own replace group. Switching between assigned and
                // unassigned then swaps groups instead of mismatching the content inside them.
                composer.startReplaceGroup(-1336158773)
                titleColor = Color.`copy_wmQWz5c$default`(alpha, MaterialTheme.getColorScheme(composer).onSurface)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1336059542)
                titleColor = Color.`copy_wmQWz5c$default`(0.5F, MaterialTheme.getColorScheme(composer).onSurfaceVariant)
                composer.end(false)
            }
            TextKt.Text_Nvy7gAk(title, null, titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                titleSmall, composer, 0, 0, 131002)
            // A blank content edit falls back to the button's stored content, or to an empty
            // string when there is no button. The preview is skipped only when both are blank.
            var content = contentState.value as String
            if (content.isBlank()) {
                content = button?.content ?: ""
            }
            if (!content.isBlank()) {
                composer.startReplaceGroup(-1335770126)
                // First line of the content, at most 60 characters
                val preview = content.lines().first().take(60)
                // The preview uses bodySmall switched to a monospace family at 11 sp. For example,
                // content "echo hi\nexit" shows just "echo hi".
                val previewStyle = TextStyle.`copy_p1EtxEg$default`(MaterialTheme.getTypography(composer).bodySmall, 0L,
                    PlaylistDaoDeleteUpdateAdapter.getSp(11), null, null, FontFamily.Monospace, 0L, 0L, null, null, 0L,
                    null, 16777181)
                TextKt.Text_Nvy7gAk(preview, null,
                    Color.`copy_wmQWz5c$default`(0.65F, MaterialTheme.getColorScheme(composer).onSurfaceVariant), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 1, 0, previewStyle, composer, 0, 24576, 114682)
                composer.end(false)
            } else {
                // The empty branch still opens and closes a group, so the group structure matches
                // between the two cases.
                composer.startReplaceGroup(-1335397847)
                composer.end(false)
            }
            // Closes the weighted text column. The clear and drag controls below are siblings of
            // it inside the row.
            composer.end(true)

            // Clear button
            if (isAssigned) {
                composer.startReplaceGroup(994806370)
                val buttonModifier = SizeKt.size_3ABfNKs(Modifier, 36.0F)
                val colors = CardKt.filledTonalIconButtonColors_ro_MJ88(MaterialTheme.getColorScheme(composer).errorContainer,
                    MaterialTheme.getColorScheme(composer).onErrorContainer, composer, 24576)
                val icon = CardPreferencesKt.`_lambda$_2114304354`
                // onClear goes straight to the tonal icon button, which uses error container
                // colors. The 4 width spacer after it exists only when the button does.
                CardKt.FilledTonalIconButton(1572912, 44, null, colors, composer, buttonModifier, null, onClear, icon, false)
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 4.0F))
                composer.end(false)
            } else {
                composer.startReplaceGroup(995499251)
                composer.end(false)
            }

            // Drag handle, or a faded indicator when the slot is empty
            if (isAssigned) {
                composer.startReplaceGroup(995601830)
                // The pointer handler is built once from expandedState and kept in the composer's
                // remembered slot. Because pointerInput is keyed on Unit, its input handling is
                // not restarted on recomposition.
                var handler = composer.rememberedValue()
                if (handler == Composer.Companion.Empty) {
                    handler = CustomButtonScreenKtSlotContentText(expandedState, 0)
                    composer.updateRememberedValue(handler)
                }
                val handleModifier = SuspendingPointerInputFilterKt.pointerInput(Modifier, Unit,
                    handler as PointerInputEventHandler)
                // dragHandle receives the modifier that carries the handler and renders the handle
                // itself.
                dragHandle.invoke(handleModifier, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(995911272)
                // An empty slot shows the drag handle icon at 0.2 alpha with the ui_drag_disabled
                // string as its description, and attaches no pointer handler.
                UuidKt.Icon_ww6aTOc(Icons.Shared.DragHandle,
                    PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_drag_disabled, composer),
                    OffsetKt.padding_VpY3zN4(Modifier, 8.0F, 12.0F),
                    Color.`copy_wmQWz5c$default`(0.2F, MaterialTheme.getColorScheme(composer).onSurfaceVariant),
                    composer, 384, 0)
                composer.end(false)
            }
            // Closes the row. The editor below sits under it in the outer column.
            composer.end(true)

            // Expandable editor below the row
            val expanded = expandedState.value as Boolean
            // Enter and exit use the same spring. Enter expands vertically while fading in; exit
            // shrinks vertically while fading out.
            val enter = EnterExitTransitionKt.`expandVertically$default`(ArcSplineKt.`spring$default`(0.0F, 1500.0F, null, 5), 14)
                .plus(EnterExitTransitionKt.`fadeIn$default`(null, 3))
            val exit = EnterExitTransitionKt.`shrinkVertically$default`(ArcSplineKt.`spring$default`(0.0F, 1500.0F, null, 5), 14)
                .plus(EnterExitTransitionKt.`fadeOut$default`(null, 3))
            // The editor lambda is remembered under a fixed key and gets the same state objects as
            // the row. Title, content or enabled edits made in it therefore appear in the row on
            // the next recomposition.
            val editor = Expect_jvmKt.rememberComposableLambda(1491415707,
                CustomButtonExpandedSection(badgeText, label, isAssigned, titleState as MutableState<String>, enabledState as MutableState<Boolean>,
                    cyclesState as MutableState<CustomButtonScriptLanguage>, onUpdate as (CustomButton) -> Unit, contentState as MutableState<String>, removeUnavailableState as MutableState<String>, prefilterEnabledState as MutableState<String>, expandedState as MutableState<Boolean>,
                    useAppLanguageState as MutableState<String>), composer)
            // The editor is shown only while expanded is true, and the enter or exit transition
            // runs on each change.
            CrossfadeKt.AnimatedVisibility(ColumnScopeInstance, expanded, null, enter, exit, null, editor, composer,
                1600518, 18)
            // Closes the outer column opened at the start of the lambda.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
