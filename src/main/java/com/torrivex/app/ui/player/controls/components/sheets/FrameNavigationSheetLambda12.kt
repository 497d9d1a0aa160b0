/*
 * Composable body of the frame-review panel: a full-width column, padded 16 dp across and 6 dp
 * down, whose children are 4 dp apart. It holds a translucent surface, whose content is
 * FrameNavigationSheetLambda14 built from some of this class's arguments, and then a frame slider
 * under it. The column's layout node is created on first insertion and reused after that, with its
 * measure policy, composition locals, key hash and modifier applied each time. The slider's change
 * and finish callbacks are remembered and share the settling, pending-step and drag states passed
 * in.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.torrivex.app.ui.player.controls.components.tvFocusHighlight

import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`

class FrameNavigationSheetLambda12(
    val value: Float,
    val frameCount: Int,
    val totalFrames: Int,
    val sliderStep: Float,
    val isFirst: Boolean,
    val onValueChange: (Int, Int) -> Unit,
    val enabled: Boolean,
    val trackSteps: Int,
    val label: String,
    val onSeek: (Int) -> Unit,
    val onDragEnd: () -> Unit,
    val seeking: Boolean,
    val onReset: () -> Unit,
    val paused: Boolean,
    val onFrame: (Boolean) -> Unit,
    val dragState: MutableState<Int?>,
    val requestedDelta: MutableIntState,
    val settlingState: MutableState<Any?>,
    val pendingSteps: MutableIntState
) : (GapComposer, Int) -> Unit {

    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // Skips to the group end when the composer reports no change.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val companion = Modifier.Companion
            val modifier = OffsetKt.padding_VpY3zN4(
                SizeKt.fillMaxWidth(companion, 1.0f),
                16.0f,
                6.0f,
            )
            // Column children are spaced 4 dp apart and aligned to the start.
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                Alignment.Companion.Start,
                composer,
                6,
            )
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
            // startReusableNode opens the column's node; composer.end(true) at the bottom closes
            // it, so everything emitted in between becomes its children.
            composer.startReusableNode()
            // A new LayoutNode is built only while inserting fresh composition. On recomposition
            // the existing node is reused, and only the updates below are applied.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
            val local = MaterialThemeKt._localMaterialTheme
            // Full-width surface in surfaceContainerHigh at 0.68 alpha, with onSurface content and
            // both elevations at 0.
            SurfaceKt.Surface_T9BRK9s(
                SizeKt.fillMaxWidth(companion, 1.0f),
                (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge,
                Color.`copy_wmQWz5c$default`(
                    0.68f,
                    (composer.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh,
                ),
                (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface,
                0.0f,
                0.0f,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    35731066,
                    FrameNavigationSheetLambda14(
                        enabled,
                        trackSteps,
                        totalFrames,
                        label,
                        onSeek,
                        onDragEnd,
                        seeking,
                        onReset,
                        isFirst,
                        paused,
                        onFrame,
                        dragState,
                        requestedDelta,
                    ),
                    composer,
                ),
                composer,
                12582918,
                112,
            )
            // The slider range never shrinks below a single frame.
            val maxFrame = if (frameCount < 1) 1 else frameCount
            // Example: value 120.5 with frameCount 100 clamps to 100. frameCount 0 gives the range
            // 0..1, and a negative value clamps to 0.
            val sliderValue = value.coerceIn(0.0f, maxFrame.toFloat())
            val valueRange = 0.0f..maxFrame.toFloat()
            // The slider is enabled only when there is more than one frame, sliderStep is positive
            // and isFirst is false. The TV focus highlight below uses the same condition.
            val sliderEnabled = totalFrames > 1 && sliderStep > 0.0f && !isFirst
            val sliderModifier = SizeKt.fillMaxWidth(companion, 1.0f).tvFocusHighlight(
                (composer.consume(local) as `MaterialTheme$Values`).shapes.small,
                totalFrames > 1 && sliderStep > 0.0f && !isFirst,
            )
            // A non-short-circuit or is used so that both changed() calls run on every composition
            // and keep their slots in step.
            val countChanged = composer.changed(frameCount) or composer.changed(onValueChange)
            var onSliderChange = composer.rememberedValue()
            // Composer.Companion.Empty marks a slot that has never been filled, as on the first
            // composition.
            if (countChanged || onSliderChange === Composer.Companion.Empty) {
                onSliderChange = `ExposedDropdownMenuKt$$ExternalSyntheticLambda1`(
                    frameCount,
                    onValueChange,
                    settlingState,
                    pendingSteps,
                    dragState,
                )
                composer.updateRememberedValue(onSliderChange)
            }
            // The finish callback depends only on onValueChange, so a change to frameCount alone
            // keeps the existing callback.
            val callbackChanged = composer.changed(onValueChange)
            var onSliderFinished = composer.rememberedValue()
            if (callbackChanged || onSliderFinished === Composer.Companion.Empty) {
                onSliderFinished = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(
                    onValueChange,
                    settlingState,
                    pendingSteps,
                    dragState,
                    1,
                )
                composer.updateRememberedValue(onSliderFinished)
            }
            // steps is 0, so the slider moves continuously over valueRange instead of snapping to
            // ticks.
            SliderKt.Slider(
                sliderValue,
                onSliderChange as (Float) -> Unit,
                sliderModifier,
                sliderEnabled,
                valueRange,
                0,
                onSliderFinished as () -> Unit,
                null,
                null,
                composer,
                0,
                416,
            )
            // Closes the column node opened by startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
