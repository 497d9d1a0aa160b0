/*
 * Holds two composable bodies for the audio player controls, chosen by variant. Variant 0 restarts
 * ReactiveSurfaceButton with its captured arguments. Variant 1 lays out a padded Row of three
 * circular buttons, each 4 smaller than size. The first and last are transparent and clickable.
 * The middle one has a translucent fill and a thin border, and it is clickable only while the
 * State value is false. Click handlers are kept in remembered slots and rebuilt only when the view
 * model, callback or context changes. The number and order of those slots must stay the same on
 * every pass through a group.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.PlayerViewModelLambda
import kotlin.text.`Regex$$ExternalSyntheticLambda1`

class AudioPlayerControlsRowLambda : Function2<Any?, Any?, Any?> {
    /**
     * actionOrModel holds the click action for variant 0 and the PlayerViewModel for variant 1.
     * modifierOrCallback, shapeOrContext and contentOrState are split between the variants in the
     * same way, matching each constructor.
     */
    @JvmField val actionOrModel: Any?
    @JvmField val modifierOrCallback: Any?
    @JvmField val shapeOrContext: Any?
    @JvmField val color: Long
    /**
     * For variant 1, each button is drawn 4 smaller than size, so a size of 48 gives 44.
     */
    @JvmField val size: Float
    @JvmField val flag: Boolean
    /**
     * For variant 1 this must be a State holding a Boolean, since invoke casts its value. For
     * variant 0 it holds the button content.
     */
    @JvmField val contentOrState: Any?

    // 0 restarts ReactiveSurfaceButton, 1 draws the row of round control buttons
    @JvmField val variant: Int

    /**
     * Builds the row variant, keeping every argument for later composition passes.
     */
    constructor(size: Float, model: PlayerViewModel, callback: Function1<*, *>, context: Context, flag: Boolean, color: Long, state: State<*>) {
        this.variant = 1
        this.size = size
        this.actionOrModel = model
        this.modifierOrCallback = callback
        this.shapeOrContext = context
        this.flag = flag
        this.color = color
        this.contentOrState = state
    }

    /**
     * Builds the restart variant, storing each argument for invoke to pass on.
     */
    constructor(action: Function0<Unit>, modifier: Modifier, shape: Shape, color: Long, size: Float, flag: Boolean, content: ComposableLambdaImpl, flags: Int) {
        this.variant = 0
        this.actionOrModel = action
        this.modifierOrCallback = modifier
        this.shapeOrContext = shape
        this.color = color
        this.size = size
        this.flag = flag
        this.contentOrState = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (this.variant) {
            0 -> {
                // The second invoke argument is ignored here, and a fixed changed mask goes
                // through updateChangedFlags.
                PlayerPanelsKt.ReactiveSurfaceButton_rT3HnGc(this.actionOrModel as Function0<Unit>, this.modifierOrCallback as Modifier, this.shapeOrContext as Shape, this.color, this.size, this.flag, this.contentOrState as ComposableLambdaImpl, o as GapComposer, Updater.updateChangedFlags(1597441))
                return unit
            }
            else -> {
                val model = this.actionOrModel as PlayerViewModel
                val callback = this.modifierOrCallback as Function1<*, *>
                val context = this.shapeOrContext as Context
                val state = this.contentOrState as State<*>
                val composer = o as GapComposer
                val intValue = o1 as Int
                // Same skip test as the label body: a mask whose low bits are 2 passes false as
                // the second argument. If shouldExecute refuses, skipToGroupEnd keeps the previous
                // row.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Children are spaced 2 apart and centered vertically, and the row gets 4 of
                    // horizontal padding.
                    val spacedAligned = Arrangement.SpacedAligned(2.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                    val vertical: BiasAlignment.Vertical = Alignment.Companion.CenterVertically
                    val padding = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion, 4.0f, 0.0f, 2)
                    val rowMeasurePolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(spacedAligned, vertical, composer, 54)
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composer, padding)
                    // Begins the Row's layout node, which is created on first insertion and reused
                    // afterward. It receives its measure policy, locals, key hash and modifier
                    // before the children are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    val circleShape: RoundedCornerShape = RoundedCornerShapeKt.CircleShape
                    val transparent = Color.Transparent
                    val buttonSize = this.size - 4.0f
                    val clipped = BlurKt.clip(SizeKt.size_3ABfNKs(Modifier.Companion, buttonSize), circleShape)
                    // The first button's click handler is rebuilt only when the model instance
                    // changes or no value has been stored yet.
                    val changedInstance = composer.changedInstance(model)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = PlayerViewModelLambda(model, 18)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // First button: a transparent circle clipped to its size, whose content is
                    // PlayerControlsSharedLambda with index 1, color and flag.
                    SurfaceKt.Surface_T9BRK9s(ImageKt.`clickable_oSLSa3U$default`(15, clipped, null, rememberedValue as Function0<Unit>, false), circleShape, transparent, 0L, 0.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(-920966126, PlayerControlsSharedLambda(1, this.color, this.flag), composer), composer, 12583296, 120)
                    // Casting the State value to Boolean throws if it holds another type. When it
                    // is true, the middle button has no click handling.
                    if (state.value as Boolean) {
                        // The two branches remember different numbers of values, so each sits in
                        // its own replace group to keep slot positions consistent when the State
                        // flips.
                        composer.startReplaceGroup(2060534000)
                        val local: StaticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme
                        // The fill is surfaceContainer at 55% alpha and the border, 1 wide, is
                        // outlineVariant at 40%, both read from the current MaterialTheme.
                        val containerColor = Color.`copy_wmQWz5c$default`(0.55f, (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainer)
                        val borderStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(1.0f, Color.`copy_wmQWz5c$default`(0.4f, (composer.consume(local) as MaterialTheme.Values).colorScheme.outlineVariant))
                        SurfaceKt.Surface_T9BRK9s(SizeKt.size_3ABfNKs(Modifier.Companion, buttonSize), circleShape, containerColor, 0L, 0.0f, 0.0f, borderStroke, Expect_jvmKt.rememberComposableLambda(-760252755, PlayerControlsSharedLambda(2, this.color, this.flag), composer), composer, 12582912, 56)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2061373976)
                        val local: StaticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme
                        val containerColor = Color.`copy_wmQWz5c$default`(0.55f, (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainer)
                        val borderStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(1.0f, Color.`copy_wmQWz5c$default`(0.4f, (composer.consume(local) as MaterialTheme.Values).colorScheme.outlineVariant))
                        val clippedToggle = BlurKt.clip(SizeKt.size_3ABfNKs(Modifier.Companion, buttonSize), circleShape)
                        // The click is rebuilt when callback changes by equality, while the long
                        // click below is rebuilt when model or context changes by instance.
                        val changed = composer.changed(callback)
                        var rememberedClick = composer.rememberedValue()
                        if (changed || rememberedClick === Composer.Companion.Empty) {
                            rememberedClick = PlayerSheetsLambda(25, callback)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<Unit>
                        val changedInstances = composer.changedInstance(model) or composer.changedInstance(context)
                        var rememberedLongClick = composer.rememberedValue()
                        if (changedInstances || rememberedLongClick === Composer.Companion.Empty) {
                            rememberedLongClick = `Regex$$ExternalSyntheticLambda1`(3, model, context)
                            composer.updateRememberedValue(rememberedLongClick)
                        }
                        // combinedClickable wires up the remembered click and long click. The
                        // content gets index 3 here, where the other branch passes 2.
                        SurfaceKt.Surface_T9BRK9s(ImageKt.`combinedClickable_hoGz1lA$default`(clippedToggle, onClick, rememberedLongClick as Function0<Unit>), circleShape, containerColor, 0L, 0.0f, 0.0f, borderStroke, Expect_jvmKt.rememberComposableLambda(-1180068426, PlayerControlsSharedLambda(3, this.color, this.flag), composer), composer, 12582912, 56)
                        composer.end(false)
                    }
                    val clippedLast = BlurKt.clip(SizeKt.size_3ABfNKs(Modifier.Companion, buttonSize), circleShape)
                    // The last button mirrors the first, with its handler built from model and 19
                    // and its content given index 4.
                    val changedInstanceLast = composer.changedInstance(model)
                    var rememberedLast = composer.rememberedValue()
                    if (changedInstanceLast || rememberedLast === Composer.Companion.Empty) {
                        rememberedLast = PlayerViewModelLambda(model, 19)
                        composer.updateRememberedValue(rememberedLast)
                    }
                    SurfaceKt.Surface_T9BRK9s(ImageKt.`clickable_oSLSa3U$default`(15, clippedLast, null, rememberedLast as Function0<Unit>, false), circleShape, transparent, 0L, 0.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(1858767241, PlayerControlsSharedLambda(4, this.color, this.flag), composer), composer, 12583296, 120)
                    // Closes the Row node begun by startReusableNode; without it the composer's
                    // groups would be unbalanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
