/*
 * Content of the frame-review surface, with two layouts chosen by paused. When paused is true it
 * is one padded row: frame info, a weighted spacer, the step and reset buttons, and a subtitle
 * toggle of limited width. Otherwise it is a padded column: frame info, a full-width subtitle
 * toggle, and a centered box holding the buttons. Both branches build the same three click
 * handlers (step back, reset, step forward), remembered in their own slots and rebuilt only when
 * onFrame or onReset changes.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.torrivex.app.ui.browser.components.BrowserTopBarLambda16

class FrameNavigationSheetLambda14(
    val paused: Boolean,
    val frameIndex: Int,
    val frameTotal: Int,
    val label: String,
    val onFrame: (Int) -> Unit,
    val onReset: () -> Unit,
    val seeking: Boolean,
    val onDragEnd: () -> Unit,
    val enabled: Boolean,
    val showSubs: Boolean,
    val onSubsToggle: (Boolean) -> Unit,
    val dragState: MutableState<Int?>,
    val settlingState: MutableIntState
) : (GapComposer, Int) -> Unit {

    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // Skips to the group end when the composer reports no change.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Node setters, the node constructor and the empty-slot marker are read once here
            // because both branches use them.
            val setModifier = ComposeUiNode.SetModifier
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            val companion = Modifier.Companion
            val nodeConstructor = LayoutNode.Constructor
            val empty = Composer.Companion.Empty
            if (paused) {
                // Everything on a single row.
                composer.startReplaceGroup(-687616206)
                // 14 dp of horizontal and 10 dp of vertical padding, the same in both layouts.
                val modifier = OffsetKt.padding_VpY3zN4(companion, 14.0f, 10.0f)
                // Children are 12 dp apart and centered vertically in the row.
                val rowPolicy = RowKt.rowMeasurePolicy(
                    `Arrangement$SpacedAligned`(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                    Alignment.Companion.CenterVertically,
                    composer,
                    54,
                )
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalScope()
                val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                composer.startReusableNode()
                // A new node is made only while inserting; on recomposition the existing node is
                // reused and only its properties are updated.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                `ChipKt$$ExternalSyntheticOutline0`.m(hashCode, composer, setCompositeKeyHash, composer)
                Updater.set_impl(composer, materialized, setModifier)
                LyricsSheetKt.FrameInfoDisplay(frameIndex, frameTotal, label, composer, 0)
                // The spacer has weight 1, so it takes the leftover row width and pushes the
                // buttons and toggle to the end.
                OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                // Remembered values are matched by call order, so the back, reset and forward
                // blocks must stay in this order and must always run.
                val frameChanged = composer.changed(onFrame)
                var onStepBack = composer.rememberedValue()
                if (frameChanged || onStepBack === empty) {
                    // In this slot variant 0 steps -1, and in the forward slot below variant 1
                    // steps +1. Both clear dragState and settlingState before stepping.
                    onStepBack = FrameNavigationSheetLambda18(onFrame, dragState, settlingState, 0)
                    composer.updateRememberedValue(onStepBack)
                }
                val resetChanged = composer.changed(onReset)
                var onResetClick = composer.rememberedValue()
                if (resetChanged || onResetClick === empty) {
                    onResetClick = BrowserTopBarLambda16(onReset, dragState, 10)
                    composer.updateRememberedValue(onResetClick)
                }
                val frameChangedAgain = composer.changed(onFrame)
                var onStepForward = composer.rememberedValue()
                if (frameChangedAgain || onStepForward === empty) {
                    onStepForward = FrameNavigationSheetLambda18(onFrame, dragState, settlingState, 1)
                    composer.updateRememberedValue(onStepForward)
                }
                // The buttons receive the three remembered handlers, along with seeking,
                // onDragEnd, enabled and the frame-review colors read in this composition.
                LyricsSheetKt.ControlButtons(
                    onStepBack as () -> Unit,
                    onResetClick as () -> Unit,
                    seeking,
                    onStepForward as () -> Unit,
                    onDragEnd,
                    enabled,
                    LyricsSheetKt.frameReviewButtonColors(composer),
                    composer,
                    0,
                )
                // In the row the toggle is held between 180 and 220 dp wide; the column branch
                // gives it the full width instead.
                LyricsSheetKt.IncludeSubsToggle(
                    showSubs,
                    onSubsToggle,
                    SizeKt.widthIn_VpY3zN4(companion, 180.0f, 220.0f),
                    composer,
                    384,
                )
                // Closes the row node first, then the replace group.
                composer.end(true)
                composer.end(false)
            } else {
                // Stacked: info, subtitle toggle, then the centered buttons.
                composer.startReplaceGroup(-686208465)
                val modifier = OffsetKt.padding_VpY3zN4(companion, 14.0f, 10.0f)
                // Column children are 6 dp apart and aligned to the start.
                val columnPolicy = ColumnKt.columnMeasurePolicy(
                    `Arrangement$SpacedAligned`(6.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                    Alignment.Companion.Start,
                    composer,
                    6,
                )
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalScope()
                val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                `ChipKt$$ExternalSyntheticOutline0`.m(hashCode, composer, setCompositeKeyHash, composer)
                Updater.set_impl(composer, materialized, setModifier)
                LyricsSheetKt.FrameInfoDisplay(frameIndex, frameTotal, label, composer, 0)
                LyricsSheetKt.IncludeSubsToggle(showSubs, onSubsToggle, SizeKt.fillMaxWidth(companion, 1.0f), composer, 384)
                val boxModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                // The box centers its child and does not pass on minimum constraints, so the
                // buttons sit in the middle of the full width.
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                val boxHashCode = composer.compositeKeyHashCode.hashCode()
                val boxLocalMap = composer.currentCompositionLocalScope()
                val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                Updater.set_impl(composer, boxLocalMap, setResolvedCompositionLocals)
                `ChipKt$$ExternalSyntheticOutline0`.m(boxHashCode, composer, setCompositeKeyHash, composer)
                Updater.set_impl(composer, boxMaterialized, setModifier)
                val frameChanged = composer.changed(onFrame)
                var onStepBack = composer.rememberedValue()
                if (frameChanged || onStepBack === empty) {
                    // Variants 2 and 3 in this branch step back and forward, the same as 0 and 1
                    // do in the row.
                    onStepBack = FrameNavigationSheetLambda18(onFrame, dragState, settlingState, 2)
                    composer.updateRememberedValue(onStepBack)
                }
                val resetChanged = composer.changed(onReset)
                var onResetClick = composer.rememberedValue()
                if (resetChanged || onResetClick === empty) {
                    onResetClick = BrowserTopBarLambda16(onReset, dragState, 11)
                    composer.updateRememberedValue(onResetClick)
                }
                val frameChangedAgain = composer.changed(onFrame)
                var onStepForward = composer.rememberedValue()
                if (frameChangedAgain || onStepForward === empty) {
                    onStepForward = FrameNavigationSheetLambda18(onFrame, dragState, settlingState, 3)
                    composer.updateRememberedValue(onStepForward)
                }
                LyricsSheetKt.ControlButtons(
                    onStepBack as () -> Unit,
                    onResetClick as () -> Unit,
                    seeking,
                    onStepForward as () -> Unit,
                    onDragEnd,
                    enabled,
                    LyricsSheetKt.frameReviewButtonColors(composer),
                    composer,
                    0,
                )
                `ChipKt$$ExternalSyntheticOutline0`.m(composer, true, true, false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
