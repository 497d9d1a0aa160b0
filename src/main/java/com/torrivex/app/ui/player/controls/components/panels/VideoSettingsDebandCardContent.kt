/*
 * Builds the deband section of the video settings card in Compose. An instance with classId 0
 * wraps a copy of itself with classId 1 in preference locals, and that copy lays out a column. The
 * column holds a scrollable row of toggle buttons, one per Debanding mode, followed by the current
 * mode's title and a reset button. Below the row it holds one slider per DebandSettings entry.
 * Mode and reset clicks go through callbacks built from the shared DecoderPreferences, and the
 * locked property set disables the reset button and individual sliders.
 */
package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.presentation.components.SliderItemKt
import com.torrivex.app.ui.editor.MpvHelpScreenLambda14 as MpvHelpScreenCallbacks
import com.torrivex.app.ui.player.DebandSettings
import com.torrivex.app.ui.player.Debanding
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt
import kotlin.jdk7.AutoCloseableKt
import com.torrivex.compat.`StringsKt__StringsKt$$ExternalSyntheticLambda0`
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * classId picks the role of invoke: 0 sets up the preference locals, and any other value renders
 * the card body, so both roles receive the same constructor arguments.
 */
class VideoSettingsDebandCardContent(private val properties: LinkedHashSet<String>, private val lockedProperties: Set<String>, private val preferences : DecoderPreferences, private val enabled : Boolean, private val state : State<Debanding>, val classId : Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(self: Composer?, i: Int): Unit = when(classId) {
        0 -> {
            val composer = self as GapComposer
            // shouldExecute reads the low two bits of i to decide whether the body must run or the
            // earlier output can be kept, in which case the group is skipped.
            if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                // The nested instance gets the same properties, locks, preferences, enabled flag
                // and state, only with classId 1, so it runs content inside the provided locals.
                Icons.ProvidePreferenceLocals(null, null, Expect_jvmKt.rememberComposableLambda(1160693233, VideoSettingsDebandCardContent(properties, lockedProperties, preferences, enabled, state, 1), composer), composer, 384, 3)
            } else {
                composer.skipToGroupEnd()
            }
        }
        else -> {
            content(self, i)
        }
    }

    /**
     * Emits a column node with a row node nested in it. Every startReusableNode and replace group
     * here is closed by a matching end call in reverse order, and moving one would break the
     * nesting of groups.
     */
    private fun content(self: Composer?, i: Int) {
        val composer = self as GapComposer

        if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
            val scope = composer.currentCompositionLocalScope()
            val modifier = Modifier
            val composed = ZIndexModifierKt.materializeModifier(composer, modifier)
            composer.startReusableNode()
            val construct = LayoutNode.Constructor
            // On first insertion a new layout node is created; on recomposition the existing node
            // is reused, and the set_impl calls below update its policy, locals, key hash and
            // modifier.
            if (composer.inserting) {
                composer.createNode(construct)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, scope, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, compositeKeyHashCode, setCompositeKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, composed, setModifier)
            // The row fills the width and scrolls horizontally, so every mode button stays
            // reachable on narrow screens.
            val fillMaxWidth = ImageKt.`horizontalScroll$default`(SizeKt.fillMaxWidth(modifier, 1f), ImageKt.rememberScrollState(composer), 14)
            // The theme spacing is read here; its sizes are inlined into the padding below
            val localSpacing = SpacingKt.LocalSpacing
            composer.consume(localSpacing) as Spacing
            composer.consume(localSpacing) as Spacing
            // Padding is 4 at the start and 16 at the end, while top and bottom stay 0.
            val padding = OffsetKt.`padding_qDBjuR0$default`(fillMaxWidth, 4.0f, 0.0f, 16.0f, 0.0f, 10)
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.CenterVertically, composer, 48)
            val compositeKeyHashCode1 = composer.compositeKeyHashCode.hashCode()
            val scope1 = composer.currentCompositionLocalScope()
            val composed1 = ZIndexModifierKt.materializeModifier(composer, padding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(construct)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, scope1, setResolvedCompositionLocals)
            `ChipKt$$ExternalSyntheticOutline0`.m(compositeKeyHashCode1, composer, setCompositeKeyHash, composer)
            Updater.set_impl(composer, composed1, setModifier)
            // The button loop runs inside its own replace group, which is closed by end(false)
            // right after the loop.
            composer.startReplaceGroup(-578840323)
            val empty = Composer.Empty
            for (debanding in Debanding.entries) {
                // Exactly one button is checked, the one equal to the current state value; for
                // example, with state at Debanding.None only the None button shows as checked.
                val checked = state.value == debanding
                val changed = composer.changedInstance(preferences) or composer.changed(debanding.ordinal)
                var rememberedValue = composer.rememberedValue()
                // The click callback is rebuilt only when the preferences instance or this entry's
                // ordinal changed, or on first composition while the slot still holds Empty;
                // otherwise the stored one is reused.
                if (changed || rememberedValue === empty) {
                    rememberedValue = MpvHelpScreenCallbacks(27, preferences, debanding)
                    composer.updateRememberedValue(rememberedValue)
                }
                val onCheckedChange = rememberedValue as Function1<Boolean, Unit>
                val icon = Expect_jvmKt.rememberComposableLambda(-266766673, `StringsKt__StringsKt$$ExternalSyntheticLambda0`(1, debanding), composer)
                // Every toggle shares the card-wide enabled flag, so a disabled card turns off all
                // mode buttons at once.
                CardKt.IconToggleButton(checked, onCheckedChange, null, enabled, null, null, icon, composer, 12582912, 116)
            }
            composer.end(false)
            // The label shows the title resource of the selected mode, so it follows every change
            // of state.
            TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(state.value.titleRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            // A weighted spacer with fill takes the remaining row width, pushing the reset button
            // to the row's end.
            OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
            // Reset is only possible when none of the deband properties is locked
            val resetEnabled = properties.none { lockedProperties.contains(it) }
            val changedInstance = composer.changedInstance(preferences)
            var rememberedValue3 = composer.rememberedValue()
            if (changedInstance || rememberedValue3 === empty) {
                rememberedValue3 = VideoSettingsResetAction(preferences, 0)
                composer.updateRememberedValue(rememberedValue3)
            }
            // The reset callback is the deband branch of VideoSettingsResetAction. With an empty
            // properties set, none yields true and the button stays enabled, while a single locked
            // name is enough to disable it.
            CardKt.TextButton(rememberedValue3 as Function0<Unit>, null, resetEnabled, null, null, null, DraggablePanelKt.`_lambda$_265778438`, composer, 805306368, 506)
            // end(true) closes the row node before the sliders are added to the column.
            composer.end(true)
            composer.startReplaceGroup(835704682)
            for (settings in DebandSettings.entries) {
                // Each setting's preference is collected as state, so a change from its slider or
                // from a reset recomposes this item with the new value.
                val valueState = AutoCloseableKt.collectAsState(settings.preference(preferences) as Preference<*>, composer)
                val strResource = PlaylistDaoDeleteUpdateAdapter.stringResource(settings.titleRes, composer)
                // The preference value must be a Number. It is truncated to Int and used both as
                // the slider position and, as text, as the shown value; for example, a stored 16
                // gives position 16 and label "16".
                val intValue = (valueState.value as Number).toInt()
                val intValue3 = (valueState.value as Number).toInt().toString()
                val start = settings.start
                val end = settings.end
                // Only a slider whose own mpv property is locked is disabled, so the others stay
                // usable even when reset is blocked.
                val sliderEnabled = !lockedProperties.contains(settings.mpvProperty)
                val changed = composer.changed(settings.ordinal) or composer.changedInstance(preferences)
                var rememberedValue5 = composer.rememberedValue()
                if (changed || rememberedValue5 === empty) {
                    rememberedValue5 = MpvHelpScreenCallbacks(28, settings, preferences)
                    composer.updateRememberedValue(rememberedValue5)
                }
                // The slider range comes from the entry's start and end bounds.
                SliderItemKt.SliderItem(strResource, intValue, intValue3, rememberedValue5 as Function1<Int, Unit>, end, null, start, sliderEnabled, null, composer, 0, 288)
            }
            composer.end(false)
            // Closes the column node opened at the top of content.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
