/*
 * Renders one of several Compose pieces from a single two-argument function object, choosing the
 * body by the `kind` value that each constructor fixes. Every body casts `target` to the type it
 * needs and treats `first` as the composer; all but kind 2 treat `second` as the changed-bits int
 * and skip their group when the composer reports nothing to do. Kind 0 builds a centred box
 * holding a code icon, kind 1 draws an animated container colour, kind 2 shows the sort dialog,
 * and kind 3 wires the subtitle delay card to player properties. Any other kind shows a switch.
 */
package com.torrivex.app.ui.lua

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.`NavigationRailKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.`SearchBarKt$sam$androidx_compose_ui_graphics_ColorProducer$0`
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.`TextFieldDefaults$Container$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.`ZIndexNode$$ExternalSyntheticLambda0`
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.PlayerControlDrawerKtExternalSyntheticLambda4
import com.torrivex.app.ui.player.controls.PlayerPanelsKtExternalSyntheticLambda1
import com.torrivex.app.ui.player.controls.components.panels.DraggablePanelKt
import com.torrivex.app.ui.player.controls.components.panels.SubtitleDelayPanelKtExternalSyntheticLambda9
import com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda13

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.uuid.UuidKt

/**
 * Shared composable lambda body; [kind] selects which of the bodies runs.
 */
class LuaScriptsUiLambda10 private constructor(
    val kind: Int,
    val flagA: Boolean,
    val flagB: Boolean,
    val target: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Always returns Unit. A `target` of the wrong type for the chosen kind fails here with a
     * ClassCastException, not at construction.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val companion = Modifier
        val unit = Unit
        when (kind) {
            0 -> {
                val scheme = target as ColorScheme
                val composer = first as GapComposer
                val intValue = second as Int
                // Bit 0 of the changed flags and whether the two low bits are exactly 2 decide
                // whether to run. A false result must go to skipToGroupEnd so the composer's group
                // stays balanced.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifier = SizeKt.size_3ABfNKs(companion, 42.0f)
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    // The key hash, locals scope and materialized modifier are read before the
                    // node is started because the setters below apply them to that node.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // Opens the node that `composer.end(true)` closes; both calls must stay paired
                    // or the group structure breaks.
                    composer.startReusableNode()
                    // `inserting` is true on first composition, so a new LayoutNode is created; on
                    // later passes the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Companion.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and key hash are set before `reconcile_impl`, and
                    // the modifier is set last.
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The tint is primary only when both flags are true; for example flagA true
                    // with flagB false gives onSurfaceVariant.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Code, null, null, if (flagA && flagB) scheme.primary else scheme.onSurfaceVariant, composer, 48, 4)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val colors = target as TextFieldColors
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val stateClass = State::class.java
                    // The animation target is the container colour for (flagA, false, flagB), so a
                    // change in either flag animates toward the new colour.
                    val state = SingleValueAnimationKt.animateColorAsState_euL9pac(
                        colors.containerColor_XeAY9LY(flagA, false, flagB), TabKt.value_yDoVZcs(4, composer), null, composer, 0, 12
                    )
                    // Wraps the state's getter, so the colour producer reads the current animated
                    // value each time it is called rather than holding one colour.
                    val valueGetter = `TextFieldDefaults$Container$1`(0, 5, stateClass, state, "value", "getValue()Ljava/lang/Object;")
                    val colorProducer = `SearchBarKt$sam$androidx_compose_ui_graphics_ColorProducer$0`(valueGetter, 0)
                    val defaults = SearchBarDefaults
                    val shape = ShapesKt.getValue(6, composer)
                    // The box has no content of its own; it only draws the shape filled by the
                    // colour producer through `drawWithCache`.
                    BoxKt.Box(
                        BlurKt.drawWithCache(companion,
                            `ZIndexNode$$ExternalSyntheticLambda0`(21, shape, colorProducer)), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val function = target as Function0<*>
                val composer = first as GapComposer
                // This branch ignores `second` and does no skip check; it always forwards to the
                // dialog with freshly computed changed flags.
                SortDialogKt.FileSystemSortDialog(flagA, function, flagB, composer, Updater.updateChangedFlags(1))
                return unit
            }
            3 -> {
                val preferences = target as SubtitlesPreferences
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val propDouble = PlaybackSession.propDouble
                    // Using the flow's current value as the initial value means the first
                    // composition already shows the real delay, not a placeholder.
                    val delayFlow = propDouble.get("sub-delay")
                    val delayState = Updater.collectAsState(delayFlow, delayFlow.value, composer, 0, 0)
                    // `rememberedValue` reads the next remembered slot in order, so the sequence
                    // here (delay, speed, two callbacks, reset, second action) must not change
                    // between compositions.
                    var rememberedDelay = composer.rememberedValue()
                    val policy = Composer.Companion.Empty
                    // The slot holds `Composer.Empty` only on the first pass; the derived state is
                    // created once and then reused.
                    if (rememberedDelay == policy) {
                        rememberedDelay = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            `NavigationRailKt$$ExternalSyntheticLambda7`(delayState, 12)
                        )
                        composer.updateRememberedValue(rememberedDelay)
                    }
                    val subDelay = rememberedDelay as State<*>
                    val speedFlow = propDouble.get("sub-speed")
                    val speedState = Updater.collectAsState(speedFlow, speedFlow.value, composer, 0, 0)
                    var rememberedSpeed = composer.rememberedValue()
                    if (rememberedSpeed == policy) {
                        rememberedSpeed = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            `NavigationRailKt$$ExternalSyntheticLambda7`(speedState, 13)
                        )
                        composer.updateRememberedValue(rememberedSpeed)
                    }
                    val subSpeed = rememberedSpeed as State<*>
                    // The derived value must be a Number. For example, a Double 0.5 becomes 0.5f.
                    val delay = (subDelay.value as Number).toFloat()
                    var rememberedDelayChange = composer.rememberedValue()
                    if (rememberedDelayChange == policy) {
                        // This callback has no keys, so it is built once and kept for the life of
                        // the composition; the same holds for the speed callback below.
                        rememberedDelayChange = PlayerPanelsKtExternalSyntheticLambda1(29)
                        composer.updateRememberedValue(rememberedDelayChange)
                    }
                    val onDelayChange = rememberedDelayChange as Function1<*, *>
                    val speed = (subSpeed.value as Number).toFloat()
                    var rememberedSpeedChange = composer.rememberedValue()
                    if (rememberedSpeedChange == policy) {
                        rememberedSpeedChange = AboutScreenExternalSyntheticLambda13(1)
                        composer.updateRememberedValue(rememberedSpeedChange)
                    }
                    val onSpeedChange = rememberedSpeedChange as Function1<*, *>
                    val currentFlagA = flagA
                    // Non-short-circuit `or` is used so every `changed` call runs and records its
                    // value, even when an earlier one is already true.
                    val firstInputsChanged = composer.changed(currentFlagA) or composer.changedInstance(preferences) or composer.changed(speedState)
                    val currentFlagB = flagB
                    val resetInputsChanged = composer.changed(currentFlagB) or firstInputsChanged
                    val rememberedReset = composer.rememberedValue()
                    val capturedFlagA = currentFlagA
                    val capturedPreferences = preferences
                    val resetAction: Any?
                    if (!resetInputsChanged && rememberedReset != policy) {
                        resetAction = rememberedReset
                    } else {
                        // The reset action captures both flags, the preferences, the derived delay
                        // state and the speed state.
                        resetAction = PlayerControlDrawerKtExternalSyntheticLambda4(currentFlagA, preferences, currentFlagB, subDelay, speedState, 2)
                        composer.updateRememberedValue(resetAction)
                    }
                    val onReset = resetAction as Function0<*>
                    // The second action is keyed only on flagA, preferences and flagB.
                    val secondInputsChanged = composer.changed(capturedFlagA) or composer.changedInstance(capturedPreferences) or composer.changed(currentFlagB)
                    var secondAction = composer.rememberedValue()
                    // Rebuilt on any key change or on the first pass; otherwise the remembered
                    // instance is passed down.
                    if (secondInputsChanged || secondAction == policy) {
                        secondAction = SubtitleDelayPanelKtExternalSyntheticLambda9(capturedFlagA, capturedPreferences, currentFlagB)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The float values and all four callbacks are handed to the card along with
                    // both flags.
                    DraggablePanelKt.SubtitleDelayCardContent(
                        delay, onDelayChange, speed, onSpeedChange, onReset, secondAction as Function0<*>, capturedFlagA, currentFlagB, composer, 3120
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Reached for any kind other than 0 to 3, which only the first constructor can
                // produce.
                val function = target as Function1<*, *>
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // flagA is the first argument and flagB the fifth; the function from `target`
                    // is passed as the second.
                    CardKt.Switch(flagA, function, null, null, flagB, null, composer, 0, 108)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    /**
     * The kind comes from the caller. Passing 0 to 3 means `o` must match that branch's cast, or
     * `invoke` will throw.
     */
    constructor(z: Boolean, o: Any?, z1: Boolean, i: Int): this(i, z, z1, o)

    /**
     * The `i` argument is ignored; this constructor always selects kind 2.
     */
    constructor(z: Boolean, function: Function0<*>, z1: Boolean, i: Int): this(2, z, z1, function)

    /**
     * Always kind 0, with the colour scheme as target.
     */
    constructor(z: Boolean, z1: Boolean, scheme: ColorScheme): this(0, z, z1, scheme)

    /**
     * Always kind 1, with the text field colours as target.
     */
    constructor(colors: TextFieldColors, z: Boolean, z1: Boolean): this(1, z, z1, colors)

}
