package com.torrivex.app.ui.preferences

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.lazy.LazyItemScopeImpl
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
import com.torrivex.app.ui.lua.LuaScriptsUiKt
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt

import kotlin.uuid.UuidKt

// Shared composable lambda bodies; classId selects which body invoke runs.
class LuaScriptsScreenLambda3(@JvmField val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts p1 to the scope its caller supplies, p2 to the composer and p3 to the
     * change flags. A caller passing another scope type fails with ClassCastException before
     * anything is drawn. Every branch returns Unit; the Any return type only satisfies Function3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Values 0 through 28 pick a branch. Any other value, including negatives, falls through
        // to the screenshots section header at the end.
        return when (classId) {
            0 -> {
                // scope is never read. The cast still rejects a caller that passes a different
                // scope type.
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The second argument is false only when the 0x11 bits of changed equal exactly
                // 16. For example, changed = 16 gives 16 and 17 = 16, so false, while 17 or 0 give
                // true. When shouldExecute returns false, the body is not run and the previous
                // output stays in place.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    LuaScriptsUiKt.LuaScriptsLoadingState(null, composer, 0)
                } else {
                    // The skip path must still call skipToGroupEnd so the composer moves past this
                    // lambda's stored group. Removing it leaves the group unvisited and the
                    // following groups misaligned.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Content for the add-folder action: a full-width row with 16 padding on every side,
            // holding a folder icon, a gap and a label.
            1 -> {
                val scope = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier: Modifier = OffsetKt.padding_3ABfNKs(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                        16.0f
                    )
                    // Centre alignment on both axes keeps the icon and label together in the
                    // middle of the row.
                    val row = RowKt.rowMeasurePolicy(
                        OffsetKt.Center,
                        Alignment.Companion.CenterVertically,
                        composer,
                        54
                    )
                    // The key hash, the current locals and the materialized modifier are read
                    // before the node is opened, because each is written into that node by the
                    // Updater calls that follow.
                    val currentCompositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val materializedModifier: Modifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // startReusableNode opens the row's node and is paired with composer.end(true)
                    // below, after all children. Dropping or moving that end would attach later
                    // siblings inside this row.
                    composer.startReusableNode()
                    // A new LayoutNode is constructed only while inserting, on first composition.
                    // On recomposition the existing node is reused and only its properties are
                    // updated.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, row, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The icon and the label both take onPrimaryContainer from the same theme
                    // local, so they always share one colour. Change them together.
                    val icon: AppIcon = Icons.Shared.Folder
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    UuidKt.Icon_ww6aTOc(
                        icon,
                        null,
                        null,
                        (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.onPrimaryContainer,
                        composer,
                        48,
                        4
                    )
                    // The padded Spacer is the only gap between icon and label. With padding of 8
                    // on each side it spans 16 in width.
                    OffsetKt.Spacer(composer, OffsetKt.padding_3ABfNKs(Modifier.Companion, 8.0f))
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_add_folder, composer)
                    // The label style is the theme's titleMedium, read from the same theme local
                    // as the colours.
                    val titleMedium = (composer.consume(localTheme) as MaterialTheme.Values).typography.titleMedium
                    TextKt.Text_Nvy7gAk(
                        text,
                        null,
                        (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.onPrimaryContainer,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleMedium,
                        composer,
                        0,
                        0,
                        131066
                    )
                    // Closes the row node opened by startReusableNode. The icon, spacer and text
                    // above are its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // A section header with no search target. In this class, headers without a target pass
            // 2 as the last argument and those with a target pass 0.
            2 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_media_title, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_swipe_speed, composer)
                    // The search target is built from pref_gesture, not from this header's own
                    // string pref_section_swipe_speed.
                    val target = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_gesture)
                    CardPreferencesKt.PreferenceSectionHeader(text, target, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_double_tap_title, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // Row content holding only a label. Branches 5 and 22 render the same generic_ok
                // text, but each keeps its own classId because callers select a body by number.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_ok, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // Branches 6, 16, 17, 23 and 25 render the same generic_cancel label. Merging them
                // would change which classId each caller must pass.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        "Refresh",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only the bottom padding of 4 is set, and the other sides stay 0. This gives
                    // a small gap below the text and nothing around it.
                    TextKt.Text_Nvy7gAk(
                        "Optional, on-device diagnostics based on your existing playback history. Nothing is uploaded.",
                        OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 0.0f, 4.0f, 7),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        54,
                        0,
                        262140
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The title comes from a string resource while the body is a fixed string.
                    // Branch 10 passes its arguments in the same order.
                    LuaScriptsUiKt.LuaScriptsEmptyState(
                        48,
                        composer,
                        null,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.lua_no_mpv_folder, composer),
                        "Choose an MPV config folder in Advanced settings to browse and manage scripts."
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Shown when the scripts folder holds no .lua or .js files. The title comes
                    // from resources and the message is a fixed string.
                    LuaScriptsUiKt.LuaScriptsEmptyState(
                        48,
                        composer,
                        null,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.lua_no_scripts_found, composer),
                        "Put your .lua or .js files inside the MPV scripts folder to manage them here."
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.consume(SpacingKt.LocalSpacing) as Spacing
                    // Children are stacked with 12 between them and aligned to the start edge.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val currentCompositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    // An empty Modifier leaves the column with no padding or size constraint of
                    // its own.
                    val materializedModifier: Modifier = ZIndexModifierKt.materializeModifier(composer, Modifier.Companion)
                    // Same node sequence as the folder row: open, create or reuse, set properties,
                    // add children, then end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    LuaScriptsUiKt.LuaSelectionFootnote(null, composer, 0)
                    // Closes the column opened above. LuaSelectionFootnote is its only child.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A section header with no search target, using the same argument pattern as
                    // the other untargeted headers.
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_seerr_title, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_title, composer)
                    // Branches 13 and 14 both build their search target from
                    // pref_media_servers_title, not from their own titles.
                    val target = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_media_servers_title)
                    CardPreferencesKt.PreferenceSectionHeader(text, target, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_title, composer)
                    val target = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_media_servers_title)
                    CardPreferencesKt.PreferenceSectionHeader(text, target, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Row content holding the enable action's label for the HTTP warning. The
                    // string comes from resources.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_http_warning_enable, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Row content holding the reset label for the conf overrides. The string comes
                    // from resources.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_mpv_conf_overrides_reset, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_portrait_controls, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_seekbar_style, composer)
                    // Unlike the other targeted headers, this target is built from the header's
                    // own string.
                    val target = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_section_seekbar_style)
                    CardPreferencesKt.PreferenceSectionHeader(text, target, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_player_controls_appearance, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_ok, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_landscape_controls, composer)
                    // The target is built from pref_layout_title rather than the landscape section
                    // string.
                    val target = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_layout_title)
                    CardPreferencesKt.PreferenceSectionHeader(text, target, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_seeking_title, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_general, composer)
                    // The target is built from pref_player rather than pref_section_general.
                    val target = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_player)
                    CardPreferencesKt.PreferenceSectionHeader(text, target, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_display_controls, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reached for every classId not listed above, so an unexpected number still
                    // renders this header instead of throwing.
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_screenshots_section, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
