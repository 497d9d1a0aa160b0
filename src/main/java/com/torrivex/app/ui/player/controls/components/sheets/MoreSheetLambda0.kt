/*
 * Supplies composable content blocks that receive a scope object, a composer and a change mask,
 * and picks one of 30 bodies by the constructor id. Ids 0 to 23 run inline, ids 24 to 28 go to
 * private helpers, and any other id draws an Add icon followed by its label. Every body first
 * checks the mask with the composer, and skips to the end of its group when told not to run. Ids
 * 3, 4 and 6 to 13 build a row layout node by hand and put an icon and a label in it. Most other
 * bodies emit a single Text or icon. The helper ids cast the scope to RowScope, so callers for
 * those ids must pass a RowScope.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.LocalSpacing

import kotlin.uuid.UuidKt

// Shared composable lambda bodies for the player sheets, chosen by id.
internal class MoreSheetLambda0(private val id: Int) : Function3<Any, GapComposer, Int, Unit> {
    /**
     * Reached only from id 24. It ends the delay step labels that ids 20 to 23 begin: -0.5s,
     * -0.1s, 0s, +0.1s, then +0.5s.
     */
    private fun plusHalfSecondLabel(rowScope: RowScope, gapComposer: GapComposer, i: Int) {
        // (i and 17) != 16 reads bits 0 and 4 together. It is false only when bit 4 is set and bit
        // 0 is clear: i = 16 gives false, while i = 17 or i = 0 give true. i and 1 passes the
        // lowest bit alone.
        if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
            gapComposer.skipToGroupEnd()
        } else {
            Text("+0.5s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
        }
    }

    /**
     * Reached from id 25. It returns early instead of using an else branch, which gives the same
     * result as the other helpers: either a skip or the label, never both.
     */
    private fun doneLabel(rowScope: RowScope, gapComposer: GapComposer, i: Int) {
        if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
            gapComposer.skipToGroupEnd()
            return
        }
        // The Done label is drawn in bold through FontWeight.Bold. It is a literal string, not a
        // resource, so it is the same in every locale.
        Text("Done", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 1572870, 0, 262078)
    }

    /**
     * Reached from id 27. It draws the localized OK label with default styling.
     */
    private fun okLabel(rowScope: RowScope, gapComposer: GapComposer, i: Int) {
        if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
            gapComposer.skipToGroupEnd()
        } else {
            Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_ok, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        }
    }

    /**
     * Reached from id 26. Note that the dispatch maps id 26 to cancel and id 27 to OK, the reverse
     * of the order in which these helpers are declared.
     */
    private fun cancelLabel(rowScope: RowScope, gapComposer: GapComposer, i: Int) {
        if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
            gapComposer.skipToGroupEnd()
        } else {
            Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        }
    }

    /**
     * scope is typed Any and is used only by ids 24 to 28, which cast it to RowScope. Every other
     * id ignores it, so any object works for those ids.
     */
    override fun invoke(scope: Any, gapComposer: GapComposer, i: Int) {
        // Ids are matched exactly. Any id outside 0 to 28, including a negative one, falls to the
        // else branch and draws the Add content rather than failing.
        when (id) {
            0 -> {
                // Every inline branch repeats the same two-part mask test as the helpers. A change
                // to the skip rule therefore has to be made in all 30 places.
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 0 and 14 draw the same localized reset label as plain text, without an
                    // icon.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            1 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                }
            }
            2 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // A localized label for setting the current delay as the default.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_delay_set_as_default, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            3 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    // The row spaces its children 16 apart and aligns them to the top, passing 0
                    // as the last argument. Ids 3, 6, 8, 10, 12 and 13 build this same header row,
                    // and only the icon and title change.
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Top, gapComposer, 0)
                    // The key hash, resolved locals and materialized modifier are computed before
                    // the node group opens, and are then pushed into the node in a fixed order.
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    // Row node: apply measure policy, locals, key hash and modifier before emitting the children
                    gapComposer.startReusableNode()
                    // A new LayoutNode is created only while the composer is inserting. On
                    // recomposition, useNode reuses the node already at this slot.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    // reconcile runs between the key hash and the modifier. This is the same
                    // sequence used in every hand-built node in both classes.
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    // Icon first, then the localized colors title. Children are laid out left to
                    // right in call order, with the 16 gap between them.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Palette, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_sub_colors_card_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    // Closes the row node. The icon and title emitted above are its only children.
                    gapComposer.end(true)
                }
            }
            // Id 4 is one of the reset rows: a 4 gap, children centered vertically, and 48 passed
            // where the header rows pass 0. Ids 9 and 11 repeat this layout with different icons.
            4 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.CenterVertically, gapComposer, 48)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    // The FormatColorReset icon paired with the generic reset label.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FormatColorReset, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            5 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // The warning text is drawn in the theme's error color with the labelMedium
                    // style. Both values are read from the theme through separate consume calls
                    // within the same composition.
                    val warning = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_enable_ass_override, gapComposer)
                    val labelMedium = gapComposer.consume(_localMaterialTheme).typography.labelMedium
                    Text(warning, null, gapComposer.consume(_localMaterialTheme).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, gapComposer, 0, 0, 131066)
                }
            }
            // Id 6 is a header row with the Tune icon and the misc card title, built the same way
            // as id 3.
            6 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Top, gapComposer, 0)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Tune, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_sub_misc_card_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            7 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Id 7 uses the OffsetKt.Start_2 arrangement instead of a spaced one and does
                    // not consume LocalSpacing. Its icon and label therefore get no explicit gap
                    // between them.
                    val policy = rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top, gapComposer, 0)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    // The EditOff icon followed by the generic reset label.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.EditOff, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            // Id 8 is a header row pairing the FormatColorText icon with the typography card
            // title.
            8 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Top, gapComposer, 0)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FormatColorText, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_sub_typography_card_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            // Id 9 is a reset row with a 4 gap and vertical centering, using the FormatClear icon.
            9 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.CenterVertically, gapComposer, 48)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FormatClear, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            // Id 10 is a header row with the Gradient icon and the deband title.
            10 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Top, gapComposer, 0)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Gradient, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_deband_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            // Id 11 is a reset row using the ResetIso icon with the generic reset label.
            11 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.CenterVertically, gapComposer, 48)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.ResetIso, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            // Id 12 is a header row with the AutoAwesome icon and the filter presets label.
            12 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Top, gapComposer, 0)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.AutoAwesome, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_filter_presets, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            // Id 13 is a header row with the Tune icon, the same icon as id 6, and the filters
            // title.
            13 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    val policy = rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Top, gapComposer, 0)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, modifier, ComposeUiNode.SetModifier)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Tune, null, null, 0L, gapComposer, 48, 12)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_filters_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                    gapComposer.end(true)
                }
            }
            14 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            15 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 15 and 16 pass a localized section title to AudioTrackSectionHeader. One
                    // is for embedded tracks and one for external tracks; nothing else differs.
                    AudioTrackSectionHeader(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_embedded_audio_tracks, gapComposer), gapComposer, 0)
                }
            }
            16 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    AudioTrackSectionHeader(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_external_audio_tracks, gapComposer), gapComposer, 0)
                }
            }
            17 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 17 and 18 draw 32 dp frame-step icons. Their descriptions come from the
                    // previous-frame and next-frame strings, so each button is labeled without
                    // visible text.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FastRewind, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_previous_frame, gapComposer), Modifier.size(32.dp), 0L, gapComposer, 384, 8)
                }
            }
            18 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FastForward, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_next_frame, gapComposer), Modifier.size(32.dp), 0L, gapComposer, 384, 8)
                }
            }
            19 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // A literal label, not a resource, so it is not translated.
                    Text("Search Online", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            20 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 20 to 23 draw literal delay step labels. Ids 20 to 22 give -0.5s, -0.1s
                    // and 0s, id 23 gives +0.1s, and id 24 continues the series with +0.5s.
                    Text("-0.5s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            21 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text("-0.1s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            22 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text("0s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            23 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text("+0.1s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            // These casts throw ClassCastException when invoked with a scope that is not a
            // RowScope. Callers for ids 24 to 28 must pass one.
            24 -> plusHalfSecondLabel(scope as RowScope, gapComposer, i)
            25 -> doneLabel(scope as RowScope, gapComposer, i)
            26 -> cancelLabel(scope as RowScope, gapComposer, i)
            27 -> okLabel(scope as RowScope, gapComposer, i)
            // Id 28 draws the Remove icon with its label, the counterpart of the Add content in
            // the else branch.
            28 -> removeButtonContent(scope as RowScope, gapComposer, i)
            else -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Size is applied before padding, so the end padding of 4 falls inside the 16
                    // dp box. For example, the icon's drawing width is 16 - 4 = 12 dp, and the gap
                    // before the label comes from that padding.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Add, null, Modifier.size(16.dp).padding(end = 4.dp), 0L, gapComposer, 432, 8)
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_add, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
        }
    }

    /**
     * Mirrors the else branch of invoke, using the Remove icon and the localized remove label in
     * place of Add. It is reached only from id 28.
     */
    private fun removeButtonContent(rowScope: RowScope, gapComposer: GapComposer, i: Int) {
        if (!gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
            gapComposer.skipToGroupEnd()
        } else {
            // Uses the same 16 dp size with 4 dp inner end padding as the Add icon, so both
            // buttons line up when shown side by side.
            UuidKt.Icon_ww6aTOc(Icons.Shared.Remove, null, Modifier.size(16.dp).padding(end = 4.dp), 0L, gapComposer, 432, 8)
            Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_remove, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        }
    }
}
