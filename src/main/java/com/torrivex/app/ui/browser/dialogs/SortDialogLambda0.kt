/*
 * Picks one of 30 bodies by classId and emits it as a three-argument composable lambda that only
 * reads its second and third arguments. Most bodies emit button content: Done, Cancel, Create,
 * Save, Select, Rename and Connect labels, sometimes after an icon and a fixed-width Spacer. Each
 * call casts p2 to the GapComposer and p3 to an Int of flags, runs the body only when
 * shouldExecute agrees, and otherwise calls skipToGroupEnd. Two branches build empty-state layouts
 * by hand: one emits a centered column with an icon and two texts, and the other emits a centered
 * box holding such a column. They open layout nodes with startReusableNode and close each one with
 * composer.end(true), and those calls must stay paired and in order.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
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
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.UuidKt

/**
 * classId is fixed per instance and only read in invoke. Values 0 through 28 pick a listed branch,
 * and any other value, negatives included, shows the ui_back_to_list label.
 */
class SortDialogLambda0(val classId: Int) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * p2 must be a GapComposer and p3 a non-null Int, or the casts at the start of each branch
     * throw. p3 is tested with different bits than in the two-argument lambdas of this package.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Single dispatch on classId. Every branch returns Unit directly, so exactly one body runs
        // per call.
        when (classId) {
            0 -> {
                val composer = p2 as GapComposer
                // The gate is bit 0 of p3, plus a check that bits 0 and 4 of p3 are not 0 and 1
                // respectively. For example, p3 = 16 yields 0 and false and skips, p3 = 17 yields
                // 1 and true, and p3 = 0 yields 0 and true. Every branch here repeats the same
                // test.
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    // Label from ui_done with default weight. Branch 9 shows the same resource in
                    // bold.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_done,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Cancel label in FontWeight.Medium. Branches 5, 14, 17, 19, 23 and 25 emit an
            // identical body, branch 6 drops the weight, and branches 10 and 12 add an icon.
            1 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Row-style content: an Add icon sized 20, an 8-wide Spacer, then a Medium label from
            // ui_create_new_playlist. The caller's layout decides how these three sit together.
            2 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Add, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            20.0f
                        ), 0L, composer, 432, 8
                    )
                    // The Spacer sits between the icon and the text, so its width sets the gap
                    // between them. Removing it leaves the two touching.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_create_new_playlist,
                            composer
                        ), null, 0L, 0L,
                        null, FontWeight.Medium, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Empty-state column: a PlaylistAdd icon above two texts, built directly as a layout
            // node instead of through a wrapper call.
            3 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    // The fraction 1.0f makes the modifier take the full available width before
                    // padding is added.
                    val modifierFillMaxWidth = SizeKt.fillMaxWidth(
                        androidx.compose.ui.Modifier.Companion,
                        1.0f
                    )
                    // 24 of padding on every side is applied after the full-width modifier, so the
                    // content is inset within that width.
                    val padded = OffsetKt.padding_3ABfNKs(modifierFillMaxWidth, 24.0f)
                    // Children of the column are centered horizontally.
                    val alignmentCenterHorizontally = Alignment.CenterHorizontally
                    // Spaces children 8 apart and centers them horizontally. Both values feed the
                    // column's measure policy, which is attached to the node below.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(
                            8.0f,
                            true,
                            `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                        ),
                        alignmentCenterHorizontally,
                        composer,
                        54
                    )
                    // Read at the current position, before startReusableNode opens the node. The
                    // value is later stored on the node through SetCompositeKeyHash.
                    val hash = composer.compositeKeyHashCode.hashCode()
                    // The composition locals in scope here, stored on the node through
                    // SetResolvedCompositionLocals.
                    val localMap = composer.currentCompositionLocalScope()
                    // Resolves the padded full-width modifier with this composer so that it can be
                    // attached to the node through SetModifier.
                    val materialized = ZIndexModifierKt.materializeModifier(composer, padded)
                    // Emit the column layout node and apply its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // inserting is true when this group is being composed for the first time.
                    val inserting = composer.inserting
                    // On first composition a new LayoutNode is made through
                    // LayoutNode.Constructor. On later passes useNode takes the node already
                    // there, so the same node is kept across recompositions.
                    if (inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                    // Measure policy, locals, key hash, reconcile_impl, then the modifier: the box
                    // and column nodes in branch 27 use the same order, so keep all three
                    // sequences alike when editing one.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The first child is a PlaylistAdd icon sized 48, with no description and the
                    // onSurfaceVariant color.
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.PlaylistAdd, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier.Companion,
                            48.0f
                        ),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 432, 0
                    )
                    // Bold ui_no_playlists_yet text in the onSurfaceVariant color and titleMedium
                    // style. The theme is consumed separately for each argument, and every read
                    // returns the same local value within this pass.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_no_playlists_yet,
                            composer
                        ), null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleMedium, composer, 1572864, 0, 131002
                    )
                    // Secondary text from ui_create_your_first_playlist_above in bodyMedium,
                    // sharing the heading's color. Being the last child, it sits lowest in the
                    // column.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_create_your_first_playlist_above,
                            composer
                        ), null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium, composer, 0, 0, 131066
                    )
                    // Closes the node opened by startReusableNode. Every start needs exactly one
                    // matching end(true), or the composer's groups stay open for whatever the
                    // caller emits next.
                    composer.end(true)
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold ui_create label. Branch 22 is an identical body under another classId.
            4 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_create,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium Cancel label, the same body as branch 1.
            5 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Cancel label with null weight. It is the only Cancel variant here without
            // FontWeight.Medium.
            6 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from playlist_xtream_connect with default arguments.
            7 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.playlist_xtream_connect,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // AutoAwesome icon sized 18, an 8-wide Spacer, then a bold ui_generate_previews label,
            // in the same order as branch 2.
            8 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.AutoAwesome, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            18.0f
                        ), 0L, composer, 432, 8
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_generate_previews,
                            composer
                        ), null, 0L, 0L,
                        null, FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold ui_done label. Branch 0 shows the same text without the weight.
            9 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_done,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Cancel icon described by generic_cancel, followed by a Medium Cancel label.
            10 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    // The icon gets 4 of end padding through padding_qDBjuR0 instead of a Spacer,
                    // so the gap to the text comes from the icon's own modifier.
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Cancel,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ),
                        OffsetKt.padding_qDBjuR0(
                            androidx.compose.ui.Modifier,
                            end = 4.0f
                        ), 0L, composer, 384, 8
                    )
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Delete icon sized 18, a 6-wide Spacer, then a bold label from the delete resource.
            11 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Delete, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            18.0f
                        ), 0L, composer, 432, 8
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6.0f))
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.delete,
                            composer
                        ), null, 0L, 0L,
                        null, FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Close icon sized 16, a 4-wide Spacer, then a Medium Cancel label. Both the icon and
            // the gap are smaller than in branches 2 and 11.
            12 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Close, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            16.0f
                        ), 0L, composer, 432, 8
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 4.0f))
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L,
                        null, FontWeight.Medium, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Save label in FontWeight.SemiBold, the only SemiBold weight used in this file.
            13 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_save,
                            composer
                        ), null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium Cancel label, the same body as branch 1.
            14 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Text from ui_no_storage_devices_found with 16 of padding on every side and default
            // color and style. Branch 20 shows the same resource with theme color, Medium weight
            // and bodyLarge.
            15 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_no_storage_devices_found,
                            composer
                        ), OffsetKt.padding_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            16.0f
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 48, 0, 262140
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Text from ui_no_folders_or_supported_files, padded 16 on every side, with the same
            // arguments as branch 15.
            16 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_no_folders_or_supported_files,
                            composer
                        ), OffsetKt.padding_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            16.0f
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 48, 0, 262140
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium Cancel label, the same body as branch 1.
            17 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold ui_select label.
            18 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_select,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium Cancel label, the same body as branch 1.
            19 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Themed ui_no_storage_devices_found message with 16 padding, the onSurfaceVariant
            // color, Medium weight and bodyLarge. Both theme values are read on this pass, so they
            // follow the surrounding MaterialTheme.
            20 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_no_storage_devices_found,
                            composer
                        ), OffsetKt.padding_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            16.0f
                        ),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodyLarge, composer, 1572912, 0, 131000
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Themed ui_no_subfolders message with the same padding, color, weight and style as
            // branch 20.
            21 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_no_subfolders,
                            composer
                        ), OffsetKt.padding_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            16.0f
                        ),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodyLarge, composer, 1572912, 0, 131000
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold ui_create label, the same body as branch 4.
            22 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_create,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium Cancel label, the same body as branch 1.
            23 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold label from the rename resource.
            24 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.rename,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium Cancel label, the same body as branch 1.
            25 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.generic_cancel,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Done", which is not localized, unlike the ui_done labels in branches 0 and
            // 9.
            26 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        "Done", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Empty-state layout with two nested nodes: an outer centering box and, inside it, a
            // column holding an icon and a message.
            27 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    val modifierFillMaxWidth = SizeKt.fillMaxWidth(
                        androidx.compose.ui.Modifier.Companion,
                        1.0f
                    )
                    // The outer box takes the full width with 32 of padding on every side, which
                    // is more than the 24 in branch 3's column.
                    val padded = OffsetKt.padding_3ABfNKs(modifierFillMaxWidth, 32.0f)
                    // Box measure policy that centers its content. The false flag is passed as
                    // given.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.Center,
                        false
                    )
                    // Key hash and locals are captured for the outer box before its node is
                    // opened, following the same steps as branch 3.
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, padded)
                    // Outer box node centering its content
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    // Creates the box node on first composition and reuses it on later passes.
                    if (inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The inner column repeats branch 3's arrangement: children 8 apart and
                    // centered horizontally.
                    val alignmentCenterHorizontally2 = Alignment.CenterHorizontally
                    val measurePolicy2 = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(
                            8.0f,
                            true,
                            `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                        ),
                        alignmentCenterHorizontally2,
                        composer,
                        54
                    )
                    // Captured after the box node is open, so this hash and these locals are read
                    // at the column's position inside the box.
                    val hash2 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalScope()
                    // The column gets a bare Modifier, so its size and padding come only from the
                    // box around it.
                    val materialized2 = ZIndexModifierKt.materializeModifier(
                        composer,
                        androidx.compose.ui.Modifier.Companion
                    )
                    // Inner column node holding the icon and message
                    composer.startReusableNode()
                    val inserting2 = composer.inserting
                    // Creates or reuses the column node in the same way as the box above.
                    if (inserting2) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                    Updater.set_impl(composer, measurePolicy2, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap2, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hash2, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized2, ComposeUiNode.SetModifier)
                    // BringYourOwnIp icon sized 40, with no description and the onSurfaceVariant
                    // color.
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.BringYourOwnIp, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier.Companion,
                            40.0f
                        ),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 432, 0
                    )
                    // Literal "No servers connected yet" message in the onSurfaceVariant color and
                    // titleMedium style. It is the column's last child.
                    TextKt.Text_Nvy7gAk(
                        "No servers connected yet", null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleMedium, composer, 6, 0, 131066
                    )
                    // The first end(true) closes the inner column and the second closes the outer
                    // box, matching the two startReusableNode calls in reverse order. Dropping or
                    // reordering either leaves the nesting broken for the caller.
                    composer.end(true)
                    composer.end(true)
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Add icon sized 18, an 8-wide Spacer, then the literal "Add Another Server" label, in
            // the same layout as branch 2 but with unlocalized text.
            28 -> {
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Add, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            18.0f
                        ), 0L, composer, 432, 8
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    TextKt.Text_Nvy7gAk(
                        "Add Another Server", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                // Reached for classId 29 and any other unlisted value. It shows the
                // ui_back_to_list label with default arguments.
                val composer = p2 as GapComposer
                if (composer.shouldExecute(p3 as Int and 1, p3 and 17 != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_back_to_list,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
