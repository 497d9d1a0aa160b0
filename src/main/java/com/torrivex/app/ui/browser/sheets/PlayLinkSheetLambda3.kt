/*
 * Emits one piece of Compose UI per classId: resource labels, empty-state cards, icon-and-text
 * button contents, a tooltip, and padded rows and columns. invoke casts its arguments to a
 * composer and change flags. It handles id 19 separately because only that id treats the scope
 * argument as a tooltip scope, and for every other id it skips the body when shouldExecute
 * declines. Branches that need their own layout call startNode, emit children into that node and
 * close it with composer.end(true). optionRow nests a column node inside a row node and closes
 * both. The theme, plainLabel and weightedLabel helpers keep the many Text calls short.
 */
package com.torrivex.app.ui.browser.sheets

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Start_2
import androidx.compose.foundation.layout.Top
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.r8.SizeKt.fillMaxWidth
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.`padding_qDBjuR0$default`
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.layout.width_3ABfNKs
import androidx.compose.material3.Card
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip_gv3ox5I
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.cardColors_ro_MJ88
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.browser.networkstreaming.EmptyStateCard
import com.torrivex.app.ui.browser.networkstreaming.torrentCardsLambda
import com.torrivex.app.ui.browser.recentlyplayed.recentlyPlayedLambda
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import fi.iki.elonen.`NanoHTTPD$Method$EnumUnboxingLocalUtility`
import kotlin.uuid.Icon_ww6aTOc

/** Composable content lambdas taking a scope, a composer and its changed flags; [classId] selects the content. */
class PlayLinkSheetLambda3(@JvmField val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        // Only id 19 reads the scope argument; every other id ignores it.
        if (classId == 19) {
            val tooltipScope = scope as TooltipScopeImpl
            // When both bits of mask 6 are clear, the caller has not recorded whether the scope
            // changed. So it is checked here and stored as 4 (changed) or 2 (same), and bit 8
            // selects changedInstance over changed.
            if ((changed and 6) == 0) {
                val scopeChanged = if ((changed and 8) == 0) {
                    composer.changed(tooltipScope)
                } else {
                    composer.changedInstance(tooltipScope)
                }
                changed = changed or if (scopeChanged) 4 else 2
            }
            // Example: changed = 16 with an unchanged scope becomes 18, and 18 and 0x13 is 18, so
            // false is passed. changed = 0 becomes 2, and 2 and 0x13 is 2, so true is passed.
            if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                // The scope's change bits under mask 0xe are forwarded along with fixed flags, and
                // the tooltip's content is the shared recentlyPlayedLambda.
                PlainTooltip_gv3ox5I(
                    tooltipScope, null, 0.0f, null, 0L, 0L, recentlyPlayedLambda, composer,
                    (changed and 0xe) or 0x30000000, 255
                )
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        // For all other ids, changed = 16 gives (16 and 0x11) == 16, so the boolean passed to
        // shouldExecute is false.
        if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            composer.skipToGroupEnd()
            return Unit
        }
        // The empty modifier from which every size, width, height and padding chain below starts.
        val companion = Modifier.Companion
        // Id 19 never reaches this when because it returned above. Ids 0–18 and 20–28 have
        // branches, and any other id falls to else, which shows the skip label.
        when (classId) {
            0, 16 -> weightedLabel(composer, R.string.generic_cancel, FontWeight.Medium)
            1 -> EmptyStateCard(
                Icons.Shared.SignalWifiStatusbarConnectedNoInternet4,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_no_network_connections, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(
                    R.string.ui_add_smb_ftp_or_webdav_connections_to_browse_network_files, composer
                ),
                composer, 0
            )
            2 -> EmptyStateCard(
                Icons.Shared.Movie,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_no_saved_media_title, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_no_saved_media_description, composer),
                composer, 0
            )
            3 -> {
                // Full width is applied first and the 20 padding inside it, so the padding sits
                // within the full-width bounds.
                val modifier = padding_3ABfNKs(fillMaxWidth(companion, 1.0f), 20.0f)
                // Opens a column node centered horizontally. The title and description below
                // become its children until end(true) closes it.
                startNode(
                    composer,
                    columnMeasurePolicy(Top, Alignment.Companion.CenterHorizontally, composer, 48),
                    modifier
                )
                val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.syncplay_title, composer)
                Text_Nvy7gAk(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    theme(composer).typography.titleLarge, composer, 0, 0, 131070
                )
                // The helper receives 8, the description resource, the composer twice and the
                // empty modifier, and its return value is the description text drawn below.
                val description = `NanoHTTPD$Method$EnumUnboxingLocalUtility`.m(
                    8.0f, R.string.syncplay_description, composer, composer, companion
                )
                val bodyMedium = theme(composer).typography.bodyMedium
                Text_Nvy7gAk(
                    description, null, theme(composer).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066
                )
                // Closes the node opened by startNode. Without this, everything emitted afterwards
                // would stay nested inside the column.
                composer.end(true)
            }
            // A full-width card whose container colour is the theme's surfaceContainer; its
            // content comes from torrentCardsLambda.
            4 -> Card(
                fillMaxWidth(companion, 1.0f), null,
                cardColors_ro_MJ88(theme(composer).colorScheme.surfaceContainer, 0L, 0L, 0L, composer, 24576, 14),
                null, null, torrentCardsLambda, composer, 196614, 26
            )
            5 -> plainLabel(composer, R.string.syncplay_disconnect)
            6 -> Spacer(composer, height_3ABfNKs(companion, 24.0f))
            7 -> {
                // Cases 7 to 10 open no node of their own, so their icon, spacer and text are
                // placed by whatever layout the caller invokes this content in.
                Icon_ww6aTOc(Icons.Shared.PlayArrow, null, size_3ABfNKs(companion, 20.0f), 0L, composer, 432, 8)
                Spacer(composer, width_3ABfNKs(companion, 6.0f))
                val labelLarge = theme(composer).typography.labelLarge
                // The literal labels in cases 7 to 11 are not resource strings, so they are not
                // localized.
                Text_Nvy7gAk(
                    "Watch Now", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    labelLarge, composer, 1572870, 0, 131006
                )
            }
            8 -> {
                Icon_ww6aTOc(Icons.Shared.Info, null, size_3ABfNKs(companion, 18.0f), 0L, composer, 432, 8)
                Spacer(composer, width_3ABfNKs(companion, 6.0f))
                val labelLarge = theme(composer).typography.labelLarge
                Text_Nvy7gAk(
                    "Details", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    labelLarge, composer, 1572870, 0, 131006
                )
            }
            9 -> {
                val labelLarge = theme(composer).typography.labelLarge
                // The text and the chevron both use the primary colour, so label and arrow match.
                Text_Nvy7gAk(
                    "See All", null, theme(composer).colorScheme.primary, 0L, null, FontWeight.SemiBold, null, 0L,
                    null, null, 0L, 0, false, 0, 0, labelLarge, composer, 1572870, 0, 131002
                )
                Spacer(composer, width_3ABfNKs(companion, 2.0f))
                Icon_ww6aTOc(
                    Icons.Shared.ChevronRight, null, size_3ABfNKs(companion, 16.0f),
                    theme(composer).colorScheme.primary, composer, 432, 0
                )
            }
            10 -> {
                Icon_ww6aTOc(Icons.Shared.Refresh, null, size_3ABfNKs(companion, 16.0f), 0L, composer, 432, 8)
                Spacer(composer, width_3ABfNKs(companion, 6.0f))
                Text_Nvy7gAk(
                    "Play from Beginning (Episode 1)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, theme(composer).typography.labelMedium, composer, 6, 0, 131070
                )
            }
            11 -> {
                val modifier = padding_3ABfNKs(fillMaxWidth(companion, 1.0f), 32.0f)
                // A box with centered alignment holds the single message, with 32 padding inside
                // the full width.
                startNode(composer, maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false), modifier)
                val bodyMedium = theme(composer).typography.bodyMedium
                Text_Nvy7gAk(
                    "No matching episodes found", null, theme(composer).colorScheme.onSurfaceVariant, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 131066
                )
                composer.end(true)
            }
            12 -> {
                // A row node with start arrangement and vertical centering. The icon and label are
                // its children until end(true) closes it.
                startNode(
                    composer,
                    rowMeasurePolicy(Start_2, Alignment.Companion.CenterVertically, composer, 48),
                    companion
                )
                Icon_ww6aTOc(Icons.Shared.PlayArrow, null, size_3ABfNKs(companion, 20.0f), 0L, composer, 432, 8)
                // The helper receives 4, the play resource, the composer twice and the empty
                // modifier, and its return value becomes the label text.
                val playLabel = `ProxyHTTP$$ExternalSyntheticOutline0`.m(
                    4.0f, R.string.ui_play, composer, composer, companion
                )
                val labelLarge = theme(composer).typography.labelLarge
                Text_Nvy7gAk(
                    playLabel, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    labelLarge, composer, 1572864, 0, 131006
                )
                composer.end(true)
            }
            13 -> {
                // Padding comes first in the chain, so the 18 size belongs to the icon itself and
                // the padding adds space outside it.
                Icon_ww6aTOc(
                    Icons.Shared.ContentCopy, null,
                    size_3ABfNKs(`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 4.0f, 0.0f, 11), 18.0f),
                    0L, composer, 432, 8
                )
                plainLabel(composer, R.string.ui_copy)
            }
            14 -> plainLabel(composer, R.string.ui_close)
            15 -> weightedLabel(composer, R.string.ui_remove_from_playlist, FontWeight.Bold)
            17 -> plainLabel(composer, R.string.rename)
            // Three ids share the plain cancel label. Ids 0 and 16 show the same text with medium
            // weight instead.
            18, 22, 27 -> plainLabel(composer, R.string.generic_cancel)
            20 -> weightedLabel(composer, R.string.downloads_download, FontWeight.Medium)
            21 -> {
                Icon_ww6aTOc(Icons.Shared.FolderOpen, null, size_3ABfNKs(companion, 20.0f), 0L, composer, 432, 8)
                Text_Nvy7gAk(
                    `ProxyHTTP$$ExternalSyntheticOutline0`.m(
                        8.0f, R.string.ui_choose_local_m3u_file, composer, composer, companion
                    ),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
            }
            23 -> plainLabel(composer, R.string.ui_add_from_url)
            24 -> optionRow(
                composer, Icons.Shared.PlaylistAdd, R.string.playlist_create_empty,
                R.string.ui_create_a_new_blank_playlist
            )
            25 -> optionRow(
                composer, Icons.Shared.Link, R.string.ui_add_playlist_from_url,
                R.string.ui_import_a_playlist_from_a_web_url
            )
            26 -> optionRow(
                composer, Icons.Shared.Tv, R.string.playlist_xtream_add_action,
                R.string.playlist_xtream_add_action_description
            )
            28 -> plainLabel(composer, R.string.ui_create)
            else -> {
                val skipLabel = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.onboarding_skip, composer)
                val titleMedium = theme(composer).typography.titleMedium
                Text_Nvy7gAk(
                    skipLabel, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                    titleMedium, composer, 1572864, 0, 131006
                )
            }
        }
        return Unit
    }

    /**
     * Reads the MaterialTheme values from the composition local on every call. The cast fails if
     * the local holds another type.
     */
    private fun theme(composer: GapComposer): MaterialTheme.Values =
        composer.consume(_localMaterialTheme) as MaterialTheme.Values

    private fun plainLabel(composer: GapComposer, resId: Int) {
        Text_Nvy7gAk(
            PlaylistDaoDeleteUpdateAdapter.stringResource(resId, composer), null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
        )
    }

    /**
     * Like plainLabel, but it sets the given font weight while still leaving the style null.
     */
    private fun weightedLabel(composer: GapComposer, resId: Int, weight: FontWeight) {
        Text_Nvy7gAk(
            PlaylistDaoDeleteUpdateAdapter.stringResource(resId, composer), null, 0L, 0L, null, weight, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078
        )
    }

    /** Starts a reusable layout node and applies its measure policy, composition locals, key hash and modifier. */
    private fun startNode(composer: GapComposer, policy: MeasurePolicy, modifier: Modifier) {
        // The key hash, the composition-local scope and the materialized modifier are all read
        // before startReusableNode. optionRow follows the same order for its inner column.
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalScope()
        val materialized = materializeModifier(composer, modifier)
        composer.startReusableNode()
        // A new node is created while inserting. On recomposition the node already in place is
        // reused instead.
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        // Policy, locals and key hash are applied, then reconcile_impl runs, and the modifier is
        // set last. Callers must call composer.end(true) after emitting children to close this
        // node.
        Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
    }

    /** A padded row with a leading icon and a title above a description. */
    private fun optionRow(composer: GapComposer, icon: AppIcon, titleRes: Int, descriptionRes: Int) {
        val companion = Modifier.Companion
        // The row is full width with 16 padding inside, and SpacedAligned separates its children
        // by 16.
        val modifier = padding_3ABfNKs(fillMaxWidth(companion, 1.0f), 16.0f)
        val rowPolicy = rowMeasurePolicy(
            Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
            Alignment.Companion.CenterVertically, composer, 54
        )
        startNode(composer, rowPolicy, modifier)
        val primary = theme(composer).colorScheme.primary
        Icon_ww6aTOc(icon, null, size_3ABfNKs(companion, 24.0f), primary, composer, 432, 0)
        // Weight 1 with fill true lets the text column take all row width left after the 24-sized
        // icon.
        val element = LayoutWeightElement(1.0f, true)
        val columnPolicy = columnMeasurePolicy(Top, Alignment.Companion.Start, composer, 0)
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalScope()
        val materialized = materializeModifier(composer, element)
        // This repeats the node setup of startNode for the weighted column. Here the key hash goes
        // to the ChipKt helper together with the SetCompositeKeyHash setter, rather than through
        // set_impl followed by reconcile_impl.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        `ChipKt$$ExternalSyntheticOutline0`.m(hashCode, composer, ComposeUiNode.Companion.SetCompositeKeyHash, composer)
        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
        val title = PlaylistDaoDeleteUpdateAdapter.stringResource(titleRes, composer)
        val bodyLarge = theme(composer).typography.bodyLarge
        Text_Nvy7gAk(
            title, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge,
            composer, 1572864, 0, 131006
        )
        val description = PlaylistDaoDeleteUpdateAdapter.stringResource(descriptionRes, composer)
        val bodySmall = theme(composer).typography.bodySmall
        // The description is drawn in bodySmall and onSurfaceVariant beneath the bodyLarge
        // medium-weight title.
        Text_Nvy7gAk(
            description, null, theme(composer).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
        )
        // The first end closes the column and the second closes the row opened by startNode.
        // Dropping either would leave the node nesting unbalanced for later content.
        composer.end(true)
        composer.end(true)
    }
}
