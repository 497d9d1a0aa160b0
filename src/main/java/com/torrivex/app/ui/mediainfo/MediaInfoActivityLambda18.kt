package com.torrivex.app.ui.mediainfo

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons.Shared
import com.torrivex.app.ui.player.clip.ClipOverlayViewKt
import com.torrivex.app.ui.player.controls.GestureHandlerKt
import com.torrivex.app.ui.player.controls.PlayerPanelsKt
import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.ui.player.controls.components.panels.DraggablePanelKt
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt
import com.torrivex.app.ui.preferences.CardPreferencesKt
import com.torrivex.app.ui.securefolder.SecureConfirmDialogKt
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt
import com.torrivex.app.ui.torrent.`ComposableSingletons$TorrentSelectionScreenKt`

import fi.iki.elonen.`NanoHTTPD$Method$EnumUnboxingLocalUtility`

import kotlin.uuid.UuidKt

/**
 * Composable content blocks of several screens, chosen by [classId], each wired to [onClick].
 */
class MediaInfoActivityLambda18(@JvmField val classId: Int, @JvmField val onClick: () -> Unit) : Function2<Any?, Any?, Unit> {

    /**
     * The argument order differs from the primary constructor. The middle Int is dropped, so only
     * classId picks the block.
     */
    constructor(onClick: () -> Unit, ignored: Int, classId: Int) : this(classId, onClick)

    /**
     * Compose calls this with the composer as p1 and the changed bitmask as p2; any other types
     * fail the casts with ClassCastException. A classId outside 0 to 19 is not rejected but falls
     * through to the last branch, the preparing screen.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val companion = `Modifier$Companion`.`$$INSTANCE`
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Bit 0 of changed forces execution. When the two low bits equal 2, nothing this
                // block reads has changed, so the group is skipped and the previous output stays
                // on screen.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Lone icon button. Its content comes from a shared composable, and onClick is
                    // the only per-instance input.
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        `ComposableSingletons$MediaInfoActivityKt`.`_lambda$_224092988`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Lone text button wired to onClick. The label is a shared composable.
                    CardKt.TextButton(onClick, null, false, null, null, null,
                        `ComposableSingletons$MediaInfoActivityKt`.`_lambda$_1374767909`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localSpacing = SpacingKt.LocalSpacing
                    // Reading the spacing registers the composition local; its values are inlined below.
                    composer.consume(localSpacing) as Spacing
                    // Default mask 2 leaves the vertical argument at its default, so this step
                    // adds only 16dp of horizontal padding.
                    val horizontalPadded = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    composer.consume(localSpacing) as Spacing
                    // Default mask 13 is 1 + 4 + 8, so start, end and bottom take their defaults.
                    // Only the 12dp top padding applies.
                    val topPadded = OffsetKt.`padding_qDBjuR0$default`(horizontalPadded, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, composer, 48)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, topPadded)
                    // The node is created on first composition and reused after that. The calls
                    // from here to end(true) must stay paired, or the composer's groups fall out
                    // of step.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals and key hash are applied before
                    // reconcile_impl, and the modifier after it. Keep this order when adding node
                    // properties.
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val icon = Shared.`ContentCut$delegate`.value as AppIcon
                    val localMaterialTheme = MaterialThemeKt._localMaterialTheme
                    val primary = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primary
                    // 22dp icon tinted with the theme's primary color.
                    UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(companion, 22.0f), primary, composer, 432, 0)
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.clip_action, composer)
                    val titleLarge = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).typography.titleLarge
                    // Default mask 14 is 2 + 4 + 8, so only the 10dp start padding applies. It
                    // keeps the title clear of the 22dp icon.
                    TextKt.Text_Nvy7gAk(title, OffsetKt.`padding_qDBjuR0$default`(companion, 10.0f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleLarge, composer, 48, 0, 131068)
                    // The weighted spacer takes all leftover width, which pushes the icon button
                    // to the row's end.
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        ClipOverlayViewKt.`_lambda$_1894860704`, false)
                    // Closes the row node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as GapComposer
                p2 as Int
                // This branch has no skip check. The callee always runs, and updateChangedFlags(1)
                // keeps the force bit set, so it recomposes even when its inputs look unchanged.
                GestureHandlerKt.MovingChevron(onClick, composer, Updater.updateChangedFlags(1))
            }
            4 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This header may skip when its inputs are unchanged, unlike branch 5.
                    PlayerPanelsKt.PlayerControlPanelHeader(onClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p1 as GapComposer
                p2 as Int
                // Like branch 3, this always calls through with the force bit set. Branch 4 draws
                // the same header but may skip.
                PlayerPanelsKt.PlayerControlPanelHeader(onClick, composer, Updater.updateChangedFlags(1))
            }
            6 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing) as Spacing
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 16.0f)
                    composer.consume(localSpacing) as Spacing
                    // Children are placed 16dp apart and aligned to the start.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(`Arrangement$SpacedAligned`(16.0f,
                        true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        `Alignment$Companion`.Start, composer, 0)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // Config content goes first so the button follows below it, 16dp apart.
                    TvFocusKt.MpvConfigOwnedContent(0, 3, composer, null, false)
                    // Only the button moves to the column's end. The content above it stays
                    // start-aligned.
                    val alignEnd = HorizontalAlignElement(`Alignment$Companion`.End)
                    CardKt.TextButton(onClick, alignEnd, false, null, null, null, TvFocusKt.`_lambda$_1611260260`,
                        composer, 805306368, 508)
                    // Closes the column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.consume(SpacingKt.LocalSpacing) as Spacing
                    // Unlike branches 2 and 9, this row gets horizontal padding only and no 12dp
                    // top padding.
                    val horizontalPadded = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, composer, 48)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, horizontalPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The title takes its natural width and the spacer below fills the rest.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.mpv_config_owned_title, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleLarge,
                        composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        TvFocusKt.`_lambda$_803528001`, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Delegates the whole title row to AudioDelayCardTitle with onClick as its
                    // only input.
                    DraggablePanelKt.AudioDelayCardTitle(onClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val spaceBetween = OffsetKt.SpaceBetween
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing) as Spacing
                    val horizontalPadded = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    composer.consume(localSpacing) as Spacing
                    val topPadded = OffsetKt.`padding_qDBjuR0$default`(horizontalPadded, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                    // The weighted spacer below takes all free width, so SpaceBetween has nothing
                    // left to spread. The result lines up like the Start-arranged rows in branches
                    // 2 and 7.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, topPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // Same row layout as branches 10, 12 and 13: title, weighted spacer, then icon
                    // button.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_hdr_output, composer), null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleLarge,
                        composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        DraggablePanelKt.`_lambda$_506294765`, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val spaceBetween = OffsetKt.SpaceBetween
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing) as Spacing
                    val horizontalPadded = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    composer.consume(localSpacing) as Spacing
                    val topPadded = OffsetKt.`padding_qDBjuR0$default`(horizontalPadded, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, topPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_scripts, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleLarge,
                        composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        DraggablePanelKt.`_lambda$_2124368044`, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Delegates the whole title row to SubtitleDelayTitle with onClick as its only
                    // input.
                    DraggablePanelKt.SubtitleDelayTitle(onClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val spaceBetween = OffsetKt.SpaceBetween
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing) as Spacing
                    val horizontalPadded = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    composer.consume(localSpacing) as Spacing
                    val topPadded = OffsetKt.`padding_qDBjuR0$default`(horizontalPadded, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, topPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_subtitles_settings_title,
                        composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleLarge,
                        composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        DraggablePanelKt.`lambda$175258763`, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    val spaceBetween = OffsetKt.SpaceBetween
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing) as Spacing
                    val horizontalPadded = OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2)
                    composer.consume(localSpacing) as Spacing
                    val topPadded = OffsetKt.`padding_qDBjuR0$default`(horizontalPadded, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, topPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_video_settings_title,
                        composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleLarge,
                        composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        DraggablePanelKt.`lambda$105338880`, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Lone text button wired to onClick. The label is a shared composable.
                    CardKt.TextButton(onClick, null, false, null, null, null, LyricsSheetKt.`lambda$2141712667`,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Same test as the other branches, with the operands of the and swapped.
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick,
                        CardPreferencesKt.`_lambda$_1880512295`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CardKt.TextButton(onClick, null, false, null, null, null, CardPreferencesKt.`_lambda$_766354059`,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Same test as the other branches, with the operands of the and swapped.
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    CardKt.TextButton(onClick, null, false, null, null, null, CardPreferencesKt.`lambda$545888475`,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Lone text button wired to onClick. The label is a shared composable.
                    CardKt.TextButton(onClick, null, false, null, null, null, SecureConfirmDialogKt.`lambda$2109612303`,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CardKt.TextButton(onClick, null, false, null, null, null, SecureConfirmDialogKt.`_lambda$_1067745516`,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Status-bar padding is applied first, so the 20dp padding sits inside the
                    // inset. The content never lies under the status bar.
                    val modifier = OffsetKt.padding_3ABfNKs(OffsetKt.statusBarsPadding(SizeKt.FillWholeMaxSize), 20.0f)
                    val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                    // Children are centered both vertically and horizontally in the full-size
                    // column.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center, centerHorizontally, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // 48dp indicator with a 3dp stroke.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 48.0f), 0L,
                        3.0f, 0L, 0, 0.0f, composer, 390, 58)
                    val title = `NanoHTTPD$Method$EnumUnboxingLocalUtility`.m(20.0f,
                        R.string.torrent_picker_preparing_title, composer, composer, companion)
                    val localMaterialTheme = MaterialThemeKt._localMaterialTheme
                    val titleMedium = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).typography.titleMedium
                    TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, titleMedium, composer, 1572864, 0, 131006)
                    val description = `NanoHTTPD$Method$EnumUnboxingLocalUtility`.m(8.0f,
                        R.string.torrent_picker_preparing_description, composer, composer, companion)
                    val bodyMedium = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).typography.bodyMedium
                    // The description uses onSurfaceVariant so it reads as secondary to the bold
                    // title.
                    TextKt.Text_Nvy7gAk(description, null,
                        (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066)
                    // Fixed 24dp gap between the text and the action button.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 24.0f))
                    // The only interactive element on the preparing screen. It calls onClick.
                    CardKt.TextButton(onClick, null, false, null, null, null,
                        `ComposableSingletons$TorrentSelectionScreenKt`.`_lambda$_1161111310`, composer, 805306368,
                        510)
                    // Closes the column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
