/*
 * Draws an indicator row made of a 14 dp translate icon and a small text label, both in the
 * theme's tertiary color. PlayerControlsPortraitLambda0 uses it as AnimatedVisibility content in
 * the top controls. The label depends on isRealtime: either the realtime_subtitles_label string
 * joined with language and targetLanguage, or "Translating" followed by sourceLanguage and
 * translationLabel, with placeholders for blank values. The two branches differ only in start
 * padding (14 dp for classId 0, 16 dp otherwise), the replace-group keys, and an extra
 * LocalSpacing read in the second branch.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.SpacingKt

import kotlin.uuid.UuidKt

/**
 * Translation indicator shown in the top controls: the realtime subtitles label with its languages,
 * or the progress of a subtitle translation. [classId] 0 is the landscape variant, others portrait.
 */
class PlayerControlsPortraitLambda7(
    val isRealtime: Boolean,
    val language: String,
    val targetLanguage: String,
    val sourceLanguage: String,
    val translationLabel: String,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Called as AnimatedVisibility content with three arguments. composerArg must be a GapComposer
     * and changedArg an Int, or the casts throw. Every branch returns Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The mask 0x11 tests bits 0 and 4. For example, changed = 16 gives 16, so the
                // body may be skipped. changed = 17 gives 17, which is not 16, so it runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignment.Companion.CenterVertically
                    val companion = Modifier.Companion
                    // 14 dp start and 12 dp top padding. The trailing 12 leaves end and bottom at
                    // their defaults.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, 14.0f, 12.0f, 0.0f, 0.0f, 12)
                    // Icon and text are 4 dp apart and vertically centred in a single Row node,
                    // which is closed by end(true) after the Text.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically, composer, 54,
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRow = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedRow, setModifier)
                    val translateIcon = Icons.Shared.`Translate$delegate`.value as AppIcon
                    val iconModifier = SizeKt.size_3ABfNKs(companion, 14.0f)
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    // The icon is 14 dp, with a null description, and is tinted with the tertiary
                    // color read from the current MaterialTheme.
                    UuidKt.Icon_ww6aTOc(
                        translateIcon, null, iconModifier,
                        (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.tertiary, composer, 432, 0,
                    )
                    val text: String
                    if (isRealtime) {
                        // The realtime side wraps the composable stringResource call in its own
                        // replace group. The other side opens and closes its group at once,
                        // because it builds the text from plain strings only.
                        composer.startReplaceGroup(1064920073)
                        val realtimeLabel =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.realtime_subtitles_label, composer)
                        // A blank language shows "?", and a blank target shows nothing. For
                        // example, language "" and target "de" give the label followed by ": ?
                        // de".
                        val shownLanguage = if (language.isBlank()) "?" else language
                        val shownTarget = if (targetLanguage.isBlank()) "" else targetLanguage
                        text = realtimeLabel + ": " + shownLanguage + " " + shownTarget
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1065089457)
                        composer.end(false)
                        // A blank source shows "subs". For example, source "" and label "" give
                        // "Translating subs ", and source "en" with label "50%" gives "Translating
                        // en 50%".
                        val shownSource = if (sourceLanguage.isBlank()) "subs" else sourceLanguage
                        val shownLabel = if (translationLabel.isBlank()) "" else translationLabel
                        text = "Translating " + shownSource + " " + shownLabel
                    }
                    // The text uses the theme's labelSmall style and the same tertiary color as
                    // the icon, so both parts of the row match.
                    val labelSmall = (composer.consume(localTheme) as MaterialTheme.Values).typography.labelSmall
                    TextKt.Text_Nvy7gAk(
                        text, null, (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.tertiary,
                        0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, labelSmall,
                        composer, 0, 24960, 110586,
                    )
                    // Closes the Row node. Without this call the composer's node nesting would
                    // stay unbalanced for whatever follows.
                    composer.end(true)
                } else {
                    // Nothing changed and skipping is allowed, so the earlier row is kept as it
                    // is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Same as branch 0 except for 16 dp start padding, different replace-group keys,
                // and a LocalSpacing read before the row is measured.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignment.Companion.CenterVertically
                    composer.consume(SpacingKt.LocalSpacing)
                    val companion = Modifier.Companion
                    // 16 dp start and 12 dp top padding. The trailing 12 leaves end and bottom at
                    // their defaults.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, 16.0f, 12.0f, 0.0f, 0.0f, 12)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically, composer, 54,
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRow = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedRow, setModifier)
                    val translateIcon = Icons.Shared.`Translate$delegate`.value as AppIcon
                    val iconModifier = SizeKt.size_3ABfNKs(companion, 14.0f)
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    UuidKt.Icon_ww6aTOc(
                        translateIcon, null, iconModifier,
                        (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.tertiary, composer, 432, 0,
                    )
                    val text: String
                    if (isRealtime) {
                        composer.startReplaceGroup(666419795)
                        val realtimeLabel =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.realtime_subtitles_label, composer)
                        // The blank-value rules are the same as in branch 0: a blank language
                        // becomes "?" and a blank target becomes "".
                        val shownLanguage = if (language.isBlank()) "?" else language
                        val shownTarget = if (targetLanguage.isBlank()) "" else targetLanguage
                        text = realtimeLabel + ": " + shownLanguage + " " + shownTarget
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(666589179)
                        composer.end(false)
                        // A blank source becomes "subs" and a blank label becomes "", so the text
                        // always starts with "Translating ".
                        val shownSource = if (sourceLanguage.isBlank()) "subs" else sourceLanguage
                        val shownLabel = if (translationLabel.isBlank()) "" else translationLabel
                        text = "Translating " + shownSource + " " + shownLabel
                    }
                    val labelSmall = (composer.consume(localTheme) as MaterialTheme.Values).typography.labelSmall
                    TextKt.Text_Nvy7gAk(
                        text, null, (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.tertiary,
                        0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, labelSmall,
                        composer, 0, 24960, 110586,
                    )
                    // Closes this branch's Row node, balancing its startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
