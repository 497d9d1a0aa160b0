/*
 * Supplies composable content blocks that take a composer and a change mask, and picks one of 30
 * bodies by the constructor id: ids 0 to 28 each have a body, and every other id falls through to
 * a plain Close icon. Each call first asks the composer whether the body should run. When it
 * should not, skipToGroupEnd leaves the earlier output as it is. The bodies emit icons from
 * Icons.Shared, labels read through stringResource, and literal strings. Ids 4 and 22 also build a
 * layout node by hand around their children. The only state is id, so a given instance always
 * produces the same body.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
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
import com.torrivex.app.ui.player.controls.components.panels.VideoSettingsDebandCard
import com.torrivex.app.ui.player.controls.components.panels.VideoSettingsFilterPresetsCard
import com.torrivex.app.ui.player.controls.components.panels.VideoSettingsFiltersCard
import com.torrivex.app.ui.theme.LocalSpacing

import kotlin.uuid.UuidKt

// Shared composable lambda bodies for the player sheets, chosen by id.
internal class LyricsSheetLambda0(private val id: Int) : Function2<GapComposer, Int, Unit> {
    /**
     * Runs the body chosen by id each time it is called. The bits of i are read only through the
     * masks 1 and 3, and the composer is the only thing the body writes to.
     */
    override fun invoke(gapComposer: GapComposer, i: Int) {
        // Ids are matched exactly. Any id outside 0 to 28, including a negative one, reaches the
        // else branch rather than failing.
        when (id) {
            0 -> {
                // (i and 3) != 2 is false only when the two low bits are exactly binary 10. For
                // example, i = 2 or i = 6 give false, while i = 1 or i = 3 give true. i and 1
                // passes only the lowest bit. Every branch of this method repeats this test, so a
                // change to the mask must be copied to all of them.
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    // Skipping emits nothing new for this call, and the group keeps the content it
                    // held from the previous composition.
                    gapComposer.skipToGroupEnd()
                } else {
                    // The Close icon has a literal content description. Its tint is the theme's
                    // onSurfaceVariant, read through consume, so a theme change reaches this icon
                    // on the next composition.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Close, "Close", null, gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant, gapComposer, 48, 4)
                }
            }
            1 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Passes no description and 0L as the color. Id 0, by contrast, passes a color
                    // taken from the theme.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Shadow, null, null, 0L, gapComposer, 48, 12)
                }
            }
            2 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // The warning text is looked up with stringResource during composition. All
                    // other Text arguments are left at their zero or null defaults.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_filters_warning, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            3 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // A larger Close icon with a fixed size of 32 dp and no content description.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Close, null, Modifier.size(32.dp), 0L, gapComposer, 432, 8)
                }
            }
            4 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    gapComposer.consume(LocalSpacing)
                    // Pads the column by 16 dp on every side, so the three cards sit inset from
                    // the sheet edges.
                    val modifier = Modifier.padding(16.dp)
                    gapComposer.consume(LocalSpacing)
                    // Column children are separated by a gap of 16 and aligned to the start edge.
                    // This policy is the first of four values pushed into the node below.
                    val policy = columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Start, gapComposer, 0)
                    // The node's key hash, resolved locals and materialized modifier are all
                    // computed before startReusableNode opens the node group.
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val materialized = gapComposer.materializeModifier(modifier)
                    // Column node: apply measure policy, locals, key hash and modifier before emitting the cards
                    gapComposer.startReusableNode()
                    // A new LayoutNode is created only while the composer is inserting. On
                    // recomposition, useNode picks up the node already at this slot, so the cards
                    // stay attached to the same node.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // The order is measure policy, locals, key hash, reconcile, then modifier. The
                    // same sequence appears in every hand-built node of both classes, so edits
                    // should stay in step with the others.
                    Updater.set_impl(gapComposer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    Updater.set_impl(gapComposer, materialized, ComposeUiNode.SetModifier)
                    // The cards are emitted after the node setup and before end, so they become
                    // the column's children, stacked top to bottom in call order.
                    VideoSettingsFilterPresetsCard(null, gapComposer, 0)
                    VideoSettingsFiltersCard(null, gapComposer, 0)
                    VideoSettingsDebandCard(null, gapComposer, 0)
                    // Closes the node opened by startReusableNode. It must come after the last
                    // card; otherwise later content would be placed inside this column.
                    gapComposer.end(true)
                }
            }
            5 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 5 to 12 share this body and differ only in the icon. Each gives a 20 dp
                    // icon with no description, tinted with onSurfaceVariant taken from the theme
                    // at composition time.
                    val icon = Icons.Shared.BlurOn
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            6 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.Gradient
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            7 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.Brightness6
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            8 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.WbSunny
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            9 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.Palette
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            10 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.Thermostat
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            11 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.Opacity
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            12 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    val icon = Icons.Shared.Vignette
                    val onSurfaceVariant = gapComposer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    UuidKt.Icon_ww6aTOc(icon, null, Modifier.size(20.dp), onSurfaceVariant, gapComposer, 432, 0)
                }
            }
            13 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 13, 14 and 15 each emit a single localized label with default styling.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_auto_crop_black_bars, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            14 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_width, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            15 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_height, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            16 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Unlike the decorative icons above, the Add icon carries a localized content
                    // description. It keeps the default modifier and passes 0L as the color.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Add, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_add, gapComposer), null, 0L, gapComposer, 0, 12)
                }
            }
            17 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // The Equalizer icon also takes its description from a string resource, so it
                    // is labeled in the current locale.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Equalizer, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.btn_label_equalizer, gapComposer), null, 0L, gapComposer, 0, 12)
                }
            }
            18 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // A decorative timer icon with no description and no size override.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.AvTimer, null, null, 0L, gapComposer, 48, 12)
                }
            }
            19 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 19 and 20 each emit one localized title with default text styling.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_audio_volume_normalization_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            20 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_audio_drc_title, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            21 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // The frame-navigation title uses the theme's labelLarge style. It is padded
                    // 14 dp horizontally and 9 dp vertically, which sets its space inside the
                    // parent.
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_frame_navigation_title, gapComposer)
                    val labelLarge = gapComposer.consume(_localMaterialTheme).typography.labelLarge
                    Text(title, Modifier.padding(horizontal = 14.dp, vertical = 9.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelLarge, gapComposer, 48, 0, 131068)
                }
            }
            22 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // The Box policy centers its child. The bare Modifier below gives the box no
                    // size of its own, so its size comes from the 24 dp icon.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode = gapComposer.compositeKeyHashCode.hashCode()
                    val map = gapComposer.currentCompositionLocalScope()
                    val modifier = gapComposer.materializeModifier(Modifier)
                    // Box node holding the cancel icon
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
                    // The cancel icon is 24 dp. Its description comes from the generic cancel
                    // string, so the control is labeled even though no visible text is shown.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Close, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, gapComposer), Modifier.size(24.dp), 0L, gapComposer, 384, 8)
                    // Closes the Box node. The icon above is its only child.
                    gapComposer.end(true)
                }
            }
            23 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 23 and 26 use literal strings, not resources, so these labels stay the
                    // same in every locale.
                    Text("Online (LRCLIB)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            24 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 24 and 25 render a short label at 12 sp in bold. getSp supplies the text
                    // size, and FontWeight.Bold sets the weight.
                    Text("Dual-Line", null, 0L, PlaylistDaoDeleteUpdateAdapter.getSp(12), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 1597446, 0, 262062)
                }
            }
            25 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text("Replace Original", null, 0L, PlaylistDaoDeleteUpdateAdapter.getSp(12), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 1597446, 0, 262062)
                }
            }
            26 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    Text("Search language...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 6, 0, 262142)
                }
            }
            27 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // A localized label for searching online, with default styling.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_subtitles_search_online, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
                }
            }
            28 -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // Ids 0 and 28 tint their icons from the theme: AutoFixHigh uses the primary
                    // color, while the Close icon of id 0 uses onSurfaceVariant.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.AutoFixHigh, null, null, gapComposer.consume(_localMaterialTheme).colorScheme.primary, gapComposer, 48, 4)
                }
            }
            else -> {
                if (!gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
                    gapComposer.skipToGroupEnd()
                } else {
                    // The fallback for any id not listed above: a Close icon with no description,
                    // default size and color 0L.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.Close, null, null, 0L, gapComposer, 48, 12)
                }
            }
        }
    }
}
