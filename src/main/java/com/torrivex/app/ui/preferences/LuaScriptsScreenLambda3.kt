/*
 * Draws one of many small Compose pieces for the settings and Lua scripts screens, chosen by the
 * classId given to the constructor. The pieces are section headers, dialog and button labels, the
 * loading and empty states, an add-folder row, the script list and a network video card. invoke
 * takes the scope, composer and change flags in the same way as a three-argument composable
 * lambda. Each branch asks the composer, through shouldExecute, whether to run its body or skip to
 * the end of its group. Ids below 29 use only classId. Ids from 29 on go to invokeCards, which
 * reads the other constructor fields, so those fields must hold the objects that id expects. Each
 * node built by hand follows one sequence: start a reusable node, create or reuse it, apply its
 * setters, emit its children, then end it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.torrivex.app.ui.preferences

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.`$$INSTANCE`
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale.Companion as `ContentScale$Companion`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.core.os.BundleKt
import androidx.navigation3.runtime.NavBackStack
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.ui.browser.cards.`NetworkVideoCardKt$$ExternalSyntheticLambda2`
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.icons.r8.`Icons$Shared`
import com.torrivex.app.ui.lua.LuaScriptsCatalogState
import com.torrivex.app.ui.lua.LuaScriptsUiKt
import com.torrivex.app.ui.theme.AppShapeScale
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt
import kotlin.uuid.UuidKt

// Shared composable lambda bodies; classId selects which body invoke runs.
class LuaScriptsScreenLambda3(
    @JvmField val classId: Int,
    val maxLines: Int = 0,
    val compact: Boolean = false,
    val thumbnail: MutableState<*>? = null,
    val expanded: State<*>? = null,
    val item: Any? = null,
    val preferences: Any? = null,
    val title: Any? = null,
    val context: Any? = null,
    val onClick: Any? = null,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Casts p1 to the scope type its branch expects, p2 to the GapComposer and p3 to the Int
     * change flags. If a caller passes other types, the first mismatching cast throws
     * ClassCastException. Every path returns Unit, either from a branch here or from invokeCards.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Values 0 through 28 pick a branch; ids from 29 on are the script list and network video
        // card of invokeCards. Negative values fall through to the screenshots section header.
        if (classId >= 29) return invokeCards(p1, p2, p3)
        // Branches are grouped by scope type. List items cast p1 to LazyItemScopeImpl, button
        // labels cast it to RowScope, and id 1 casts it to ColumnScopeInstance. No branch reads
        // the scope after the cast, so the cast only checks the caller's argument.
        return when (classId) {
            0 -> {
                // Loading placeholder for the scripts list. It takes no data, so the only thing
                // that can differ between runs is whether the composer lets it execute.
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // shouldExecute receives the lowest bit of changed and a flag that is false only
                // when the bits under 0x11 equal 16. For example, changed 0 gives (0 and 0x11) =
                // 0, so true is passed. Changed 16 gives 16, so false is passed and the composer
                // may skip. The same test guards every branch in this when.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Null modifier and zero flags: the loading state falls back to its own
                    // defaults and gets no change information from this call.
                    LuaScriptsUiKt.LuaScriptsLoadingState(null, composer, 0)
                } else {
                    // When skipped, the composer moves past this group and keeps whatever the last
                    // executing pass emitted, so no nodes are added or changed.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Id 1 fills its column slot with one horizontal row: a folder icon, a padded
                // spacer and the add-folder label.
                val scope = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Width is filled first and padding is applied inside it. The row spans the
                    // parent, and its content starts 16 dp in from every edge.
                    val modifier: Modifier = OffsetKt.padding_3ABfNKs(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                        16.0f
                    )
                    // Children are centred along the row and vertically. The measure policy is
                    // built before the node exists and is applied to it at the SetMeasurePolicy
                    // step.
                    val row = RowKt.rowMeasurePolicy(
                        OffsetKt.Center,
                        Alignment.Companion.CenterVertically,
                        composer,
                        54
                    )
                    // The key hash and the local scope are read before startReusableNode, then
                    // stored on the node through the Updater calls that follow.
                    val currentCompositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    // materializeModifier resolves any composed modifier elements against this
                    // composer before the modifier is attached to the node.
                    val materializedModifier: Modifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // Emits the row's node. While the composer is inserting, a new LayoutNode is
                    // created from LayoutNode.Constructor; otherwise the node already at this
                    // position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in a fixed order: measure policy, resolved locals, key hash,
                    // reconcile, then modifier. The other hand-built nodes in this class use the
                    // same sequence.
                    Updater.set_impl(composer, row, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, currentCompositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The icon and the label both take onPrimaryContainer from the theme read
                    // through _localMaterialTheme, so they change colour together when the theme
                    // does.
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
                    // An empty Spacer padded by 8 dp on every side measures 8 + 8 = 16 dp in each
                    // direction. That 16 dp is the gap between the icon and the label.
                    OffsetKt.Spacer(composer, OffsetKt.padding_3ABfNKs(Modifier.Companion, 8.0f))
                    // The label comes from string resources, so it follows the device locale. The
                    // theme is read again below for typography and colour.
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_add_folder, composer)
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
                    // end(true) closes the row node opened by startReusableNode. The two calls
                    // must pair up, or later nodes attach to the wrong parent.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Header for the media gesture section. Its second argument is null, so no search
                // target is attached.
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
                    // The search target is built from pref_gesture, not from the header's own
                    // swipe-speed string. The header and its search entry therefore use different
                    // resources.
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
                    // Double-tap header. Like id 2, it passes null for the target and 2 as the
                    // last argument, where headers with a target pass 0.
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // Ids 5, 6, 7, 15 to 18, 22, 23 and 25 draw labels in a RowScope. Each one is a
                // single Text; only the string and one flag differ between them.
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Colour, size and style are all left at their defaults, so the label takes
                    // the text style supplied by its surroundings.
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
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as id 5 but with generic_cancel. Ids 16, 17, 23 and 25 draw this
                    // identical label.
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
                    // Refresh is a literal, not a string resource, so unlike the other labels it
                    // stays in English under every locale. Its first flag argument is 6, where the
                    // resource-backed labels pass 0.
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
                    // Unlike the RowScope labels, this text sets a modifier. Its padding has 4 dp
                    // as the fourth value, the bottom, and zero for start, top and end.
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
                    // Empty state for when no MPV folder is chosen. The fourth argument, the
                    // title, comes from resources; the fifth, the hint, is a literal English
                    // sentence.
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
                    // Shown when scripts cannot be found. It has the same call shape as id 9, with
                    // another resource title and another literal hint.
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
                    // A column whose children are spaced 12 dp apart and aligned to the start
                    // edge. It wraps the selection footnote.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    // Same node sequence as id 1: hash and locals are read, the node is created or
                    // reused, then the setters are applied in the usual order.
                    val currentCompositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    // A bare Modifier.Companion is materialized, so this column adds no size or
                    // padding of its own.
                    val materializedModifier: Modifier = ZIndexModifierKt.materializeModifier(composer, Modifier.Companion)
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
                    // Closes the column node. LuaSelectionFootnote is the only call made inside
                    // it.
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
                    // Seerr header with no search target.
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
                    // Ids 13 and 14 both build their search target from pref_media_servers_title,
                    // while their titles come from different resources.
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
                    // Uses the pref_jellyfin_http_warning_enable string, in the same
                    // default-styled label shape as id 5.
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
                    // Uses the pref_mpv_conf_overrides_reset string in the default-styled label
                    // shape.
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
                    // Portrait controls header, with no search target.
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
                    // Among the headers with a target, only this one builds its search target from
                    // the same resource as its title.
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
                    // Player-controls appearance header, with no search target.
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
                    // Id 22 repeats the OK label of id 5 exactly.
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
                    // The landscape controls header points its search target at pref_layout_title.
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
                    // Seeking header, with no search target.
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
                    // The general section header builds its search target from pref_player.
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
                    // Display controls header, with no search target.
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_display_controls, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Reached by any classId below 0, because ids from 29 on return earlier. Shows the
                // screenshots section header.
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text: String = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_screenshots_section, composer)
                    CardPreferencesKt.PreferenceSectionHeader(text, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * The second set, ids 29 and 30: 29 draws the script list and 30 a network video card. The
     * constructor's untyped fields hold different objects for each, so each branch casts every
     * field to the type stored there for its id. For 29: item is the LuaScriptsCatalogState,
     * preferences the AdvancedPreferences, title and expanded MutableStates, context the Context
     * and onClick the NavBackStack. For 30: item is the NetworkFile, title its String, preferences
     * and context its two states and onClick the click callback.
     */
    private fun invokeCards(receiver: Any?, composerArg: Any?, flags: Any?): Unit {
        // Unit is returned from both branches. Empty is what rememberedValue yields for a slot
        // that has never been written, so comparing against it detects the first composition.
        val unit = Unit
        val empty = `Composer$Companion`.Empty
        // The fields are copied to locals once. What each one holds depends on the id, as the
        // casts in each branch show.
        val onClickArg = this.onClick
        val contextArg = this.context
        val preferencesArg = this.preferences
        val itemArg = this.item
        val titleArg = this.title
        // expanded is dereferenced with !! before the id is checked. Both ids therefore need a
        // non-null expanded state, or the call throws NullPointerException.
        val state = this.expanded!!
        // Any id other than 29 falls through to the card branch's casts.
        when (classId - 29) {
            0 -> {
                // Script list: a padded LazyColumn whose content lambda is remembered against its inputs
                val expandedState = state as MutableState<*>
                // Each cast throws ClassCastException if the constructor received a different type
                // for this id. The receiver must be the PaddingValues handed to the content
                // lambda.
                val catalogState = itemArg as LuaScriptsCatalogState
                val advancedPreferences = preferencesArg as AdvancedPreferences
                val titleState = titleArg as MutableState<*>
                val contextValue = contextArg as Context
                val stack = onClickArg as NavBackStack<*>
                val values = receiver as PaddingValues
                val gapComposer = composerArg as GapComposer
                val intValue = flags as Int
                // When neither bit under mask 6 is set, the caller gave no change information for
                // the padding values. The composer is then asked directly, and 4 or 2 is merged
                // into the flags.
                val unchecked = (intValue and 6) == 0
                var i = intValue
                if (unchecked) {
                    // For example, flags 0 with unchanged padding give i = 2, and flags 0 with
                    // changed padding give i = 4. Flags 18 already carry bit 2 (18 and 6 = 2), so
                    // the check is skipped and i stays 18.
                    i = i or (if (gapComposer.changed(values)) 4 else 2)
                }
                // The second flag is false only when i and 0x13 equals 18. From the examples
                // above, i = 2 gives 2 and passes true, while i = 18 gives 18 and passes false,
                // letting the composer skip the list.
                if (gapComposer.shouldExecute(i and 1, (i and 0x13) != 18)) {
                    // The list fills the whole available size and is inset by the receiver's
                    // padding values. This is why a change in those values must reach the flags
                    // checked above.
                    val modifierPadding = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                    val localSpacing = SpacingKt.LocalSpacing
                    gapComposer.consume(localSpacing) as Spacing
                    gapComposer.consume(localSpacing) as Spacing
                    gapComposer.consume(localSpacing) as Spacing
                    gapComposer.consume(localSpacing) as Spacing
                    // Content padding is 16 dp at start, top and end, with 96 dp at the bottom,
                    // inside the outer inset.
                    val paddingValuesImpl = PaddingValuesImpl(Dp(16.0f), Dp(16.0f), Dp(16.0f), Dp(96.0f))
                    gapComposer.consume(localSpacing) as Spacing
                    // Items are spaced 16 dp apart. The same spaced arrangement appears elsewhere
                    // in this class with 12 dp and 4 dp.
                    val spacedAligned = `Arrangement$SpacedAligned`(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                    // thumbnail is also dereferenced with !!, so id 29 needs it non-null. It is
                    // passed straight into the list content.
                    val thumbnailState = this.thumbnail!!
                    val maxLines = this.maxLines
                    val compact = this.compact
                    // Every input of the content lambda is checked. changed compares states and
                    // primitives by value, and changedInstance compares by identity. Using or
                    // rather than || makes every call run, so each input's slot is read on every
                    // pass in the same order, even after an earlier input has reported a change.
                    val invalid = gapComposer.changed(thumbnailState) or gapComposer.changed(expandedState) or gapComposer.changed(maxLines) or gapComposer.changedInstance(catalogState) or gapComposer.changedInstance(advancedPreferences) or gapComposer.changed(titleState) or gapComposer.changed(compact) or gapComposer.changedInstance(contextValue) or gapComposer.changedInstance(stack)
                    var objRememberedValue = gapComposer.rememberedValue()
                    // A new LuaScriptsListContent is built on first composition or when any input
                    // changed. For example, if only maxLines goes from 2 to 3, changed(maxLines)
                    // is true and the old lambda is replaced. Otherwise the stored instance is
                    // reused, and LazyColumn receives the same content object as before.
                    if (invalid || objRememberedValue === empty) {
                        // The cast to MutableState<String> is unchecked, so it does not verify the
                        // type of the state's value at this point.
                        val content = LuaScriptsListContent(maxLines, contextValue, thumbnailState, expandedState as MutableState<String>, titleState, stack, advancedPreferences, catalogState, compact)
                        gapComposer.updateRememberedValue(content)
                        objRememberedValue = content
                    }
                    // The remembered object is handed to LazyColumn as its content function. The
                    // other LazyColumn parameters stay at their defaults.
                    BundleKt.LazyColumn(modifierPadding, null, paddingValuesImpl, spacedAligned, null, null, false, null, objRememberedValue as Function1<*, *>, gapComposer, 0, 490)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Network video card: thumbnail above the text when compact, beside it otherwise
                val text = titleArg as String
                // Id 30 and every id above it take this path. title must be a String and item a
                // NetworkFile.
                val file = itemArg as NetworkFile
                // The two states are only forwarded to the metadata chip lambdas below; this
                // function never reads their values.
                val fileState = preferencesArg as State<*>
                val extraState = contextArg as State<*>
                // onClick is attached only to the thumbnail of the wide layout. The compact layout
                // does not use it in this function.
                val onClick = onClickArg as Function0<*>
                // The receiver is cast to check the caller's scope type and is then dropped.
                receiver as ColumnScopeInstance
                val gapComposer2 = composerArg as GapComposer
                val intValue2 = flags as Int
                // Arrangement and alignment values shared by both layouts, read once before the
                // skip check.
                val arrangementStart = OffsetKt.Start_2
                val alignmentCenter = `Alignment$Companion`.Center
                val top = OffsetKt.Top
                val alignmentStart = `Alignment$Companion`.Start
                // Same skip test as the simple branches. No extra change bits are merged here; the
                // flags are used as received.
                if (gapComposer2.shouldExecute(intValue2 and 1, (intValue2 and 0x11) != 16)) {
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    // The outer box spans the full width and places its children at the top start.
                    // Both layouts are nested inside it.
                    val modifierFillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val boxKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                    val boxMap = gapComposer2.currentCompositionLocalScope()
                    val boxMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, modifierFillMaxWidth)
                    // Outer box node. It stays open until the final end(true) after the layout
                    // split.
                    gapComposer2.startReusableNode()
                    val inserting = gapComposer2.inserting
                    val nodeFactory = LayoutNode.Constructor
                    if (inserting) {
                        gapComposer2.createNode(nodeFactory)
                    } else {
                        gapComposer2.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(gapComposer2, boxPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer2, boxMap, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.set_impl(gapComposer2, boxKeyHash, setKeyHash)
                    Updater.reconcile_impl(gapComposer2)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(gapComposer2, boxMaterialized, setModifier)
                    gapComposer2.startReplaceGroup(1670510522)
                    gapComposer2.end(false)
                    // The background shape is rectangular. The rounded corners come from the clip
                    // applied before the background in each thumbnail modifier.
                    val rectangleShape = ColorKt.RectangleShape
                    val isCompact = this.compact
                    val maxLines = this.maxLines
                    // thumbnail must be non-null for this id as well. Its value is read as an
                    // Android Bitmap or null.
                    val thumbnailState = this.thumbnail!!
                    val crop = androidx.compose.ui.layout.ContentScale.Crop
                    val boxScope = BoxScopeInstance
                    // compact selects the stacked layout. Each side runs in its own replace group
                    // with a distinct key, so switching between them replaces the previous
                    // layout's nodes instead of reusing them.
                    if (isCompact) {
                        gapComposer2.startReplaceGroup(1670633313)
                        // Compact column: full width, with 12 dp of padding on every side.
                        val columnModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f)
                        // expanded's value must be a Boolean here. True centres the column's
                        // children horizontally; false keeps them at the start edge.
                        val columnPolicy = ColumnKt.columnMeasurePolicy(top, if (state.value as Boolean) `Alignment$Companion`.CenterHorizontally else alignmentStart, gapComposer2, 0)
                        val columnKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val columnMap = gapComposer2.currentCompositionLocalScope()
                        val columnMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, columnModifier)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, columnMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, columnMaterialized, setModifier)
                        // The thumbnail keeps a width-to-height ratio of 1.7777778 at full width,
                        // so 320 dp of column content width gives 320 / 1.7777778 = 180 dp of
                        // height. Clipping before the background rounds it with
                        // AppShapeScale.medium.
                        val thumbModifier = BlurKt.clip(OffsetKt.aspectRatio(SizeKt.fillMaxWidth(companion, 1.0f), 1.7777778f, false), AppShapeScale.medium)
                        val local = MaterialThemeKt._localMaterialTheme
                        val thumbBackground = ImageKt.background_bw27NRU(thumbModifier, (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh, rectangleShape)
                        // The thumbnail box centres its content. This places the 48 dp fallback
                        // icon in the middle; the image fills the box either way.
                        val thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCenter, false)
                        val thumbKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val thumbMap = gapComposer2.currentCompositionLocalScope()
                        val thumbMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, thumbBackground)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, thumbPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, thumbMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(thumbKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, thumbMaterialized, setModifier)
                        // The ImageBitmap wrapper is remembered. It is rebuilt only when the
                        // Bitmap read from thumbnail differs from the previous pass or the slot is
                        // still Empty. A null Bitmap stores null, which selects the icon below.
                        val bitmapChanged = gapComposer2.changed(thumbnailState.value as Bitmap?)
                        var rememberedBitmap = gapComposer2.rememberedValue()
                        if (bitmapChanged || rememberedBitmap === empty) {
                            val value = thumbnailState.value as Bitmap?
                            val imageBitmap = if (value != null) AndroidImageBitmap(value) else null
                            gapComposer2.updateRememberedValue(imageBitmap)
                            rememberedBitmap = imageBitmap
                        }
                        val bitmap = rememberedBitmap as AndroidImageBitmap?
                        if (bitmap != null) {
                            // The image and the fallback icon sit in separate replace groups with
                            // different keys. When a thumbnail arrives later, the icon's group is
                            // replaced by the image's group.
                            gapComposer2.startReplaceGroup(-732436327)
                            // matchParentSize sizes the image to the box without changing the
                            // box's own size. Crop fills that area and cuts off whatever falls
                            // outside the ratio.
                            ImageKt.Image_5h_nEew(bitmap, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_thumbnail, gapComposer2), boxScope.run { companion.matchParentSize() }, crop, 0.0f, gapComposer2, 24576, 232)
                            gapComposer2.end(false)
                        } else {
                            gapComposer2.startReplaceGroup(-732093994)
                            // With no bitmap, a 48 dp PlayArrow icon in the secondary colour is
                            // drawn in the centre of the box.
                            UuidKt.Icon_ww6aTOc(`Icons$Shared`.PlayArrow, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_play, gapComposer2), SizeKt.size_3ABfNKs(companion, 48.0f), (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.secondary, gapComposer2, 384, 0)
                            gapComposer2.end(false)
                        }
                        `ProxyHTTP$$ExternalSyntheticOutline0`.m(gapComposer2, true, companion, 8.0f, gapComposer2)
                        val titleSmall = (gapComposer2.consume(local) as `MaterialTheme$Values`).typography.titleSmall
                        val onSurface = (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface
                        // Text alignment follows the same Boolean as the column alignment, so the
                        // title moves together with the thumbnail and chips when the state flips.
                        val textAlign = if (state.value as Boolean) 3 else 5
                        // The title fills the width so that its alignment has room to take effect,
                        // and it is limited by the maxLines field.
                        TextKt.Text_Nvy7gAk(text, SizeKt.fillMaxWidth(companion, 1.0f), onSurface, 0L, null, null, null, 0L, null, TextAlign(textAlign), 0L, 2, false, maxLines, 0, titleSmall, gapComposer2, 48, 384, 109560)
                        OffsetKt.Spacer(gapComposer2, SizeKt.height_3ABfNKs(companion, 4.0f))
                        // Metadata chips wrap in a FlowRow spaced 4 dp apart. The horizontal
                        // arrangement is centred or at the start, in step with the title. The chip
                        // lambda gets variant 0 here and variant 1 in the wide layout.
                        OffsetKt.FlowRow(null, if (state.value as Boolean) OffsetKt.Center else arrangementStart, `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), null, 0, 0, Expect_jvmKt.rememberComposableLambda(1235244949, `NetworkVideoCardKt$$ExternalSyntheticLambda2`(file, fileState, extraState, 0), gapComposer2), gapComposer2, 1573248, 57)
                        // Closes the compact column node, then its replace group.
                        gapComposer2.end(true)
                        gapComposer2.end(false)
                    } else {
                        // Wide layout: one row with the thumbnail at the start and a details
                        // column filling the rest.
                        gapComposer2.startReplaceGroup(1673811030)
                        val rowModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f)
                        // Row children start at the leading edge and are centred vertically, so a
                        // short title sits level with the middle of the thumbnail.
                        val rowPolicy = RowKt.rowMeasurePolicy(arrangementStart, `Alignment$Companion`.CenterVertically, gapComposer2, 48)
                        val rowKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val rowMap = gapComposer2.currentCompositionLocalScope()
                        val rowMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, rowModifier)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, rowPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, rowMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, rowMaterialized, setModifier)
                        // The thumbnail width is fixed at 128 dp. At a ratio of 1.7777778 that
                        // gives a height of 128 / 1.7777778 = 72 dp.
                        val thumbModifier = BlurKt.clip(OffsetKt.aspectRatio(SizeKt.width_3ABfNKs(companion, 128.0f), 1.7777778f, false), AppShapeScale.medium)
                        val local = MaterialThemeKt._localMaterialTheme
                        // combinedClickable wraps the clipped thumbnail with its background and
                        // calls onClick when tapped. Only this layout wires onClick.
                        val thumbClickable = ImageKt.`combinedClickable_hoGz1lA$default`(ImageKt.background_bw27NRU(thumbModifier, (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh, rectangleShape), null, onClick)
                        val thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCenter, false)
                        val thumbKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val thumbMap = gapComposer2.currentCompositionLocalScope()
                        val thumbMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, thumbClickable)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, thumbPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, thumbMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(thumbKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, thumbMaterialized, setModifier)
                        // Same remembered bitmap wrapper as in the compact layout: rebuilt only
                        // when the Bitmap changes or the slot is still Empty.
                        val bitmapChanged = gapComposer2.changed(thumbnailState.value as Bitmap?)
                        var rememberedBitmap = gapComposer2.rememberedValue()
                        if (bitmapChanged || rememberedBitmap === empty) {
                            val value = thumbnailState.value as Bitmap?
                            val imageBitmap = if (value != null) AndroidImageBitmap(value) else null
                            gapComposer2.updateRememberedValue(imageBitmap)
                            rememberedBitmap = imageBitmap
                        }
                        val bitmap = rememberedBitmap as AndroidImageBitmap?
                        if (bitmap != null) {
                            // Keys differ from those in the compact layout, so the two layouts
                            // never share an image or icon group.
                            gapComposer2.startReplaceGroup(1605247166)
                            ImageKt.Image_5h_nEew(bitmap, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_thumbnail, gapComposer2), boxScope.run { companion.matchParentSize() }, crop, 0.0f, gapComposer2, 24576, 232)
                            gapComposer2.end(false)
                        } else {
                            gapComposer2.startReplaceGroup(1605593343)
                            UuidKt.Icon_ww6aTOc(`Icons$Shared`.PlayArrow, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_play, gapComposer2), SizeKt.size_3ABfNKs(companion, 48.0f), (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.secondary, gapComposer2, 384, 0)
                            gapComposer2.end(false)
                        }
                        // Closes the thumbnail box before the spacer, so the spacer becomes the
                        // row's next child rather than a child of the box.
                        gapComposer2.end(true)
                        OffsetKt.Spacer(gapComposer2, SizeKt.width_3ABfNKs(companion, 16.0f))
                        // Weight 1 with fill set to true gives the details column all the width
                        // left in the row. For example, a 360 dp row minus 2 × 16 dp of padding
                        // leaves 328 dp; minus the 128 dp thumbnail and the 16 dp spacer, 184 dp
                        // remain for the text.
                        val weightElement = LayoutWeightElement(1.0f, true)
                        val detailsPolicy = ColumnKt.columnMeasurePolicy(top, alignmentStart, gapComposer2, 0)
                        val detailsKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val detailsMap = gapComposer2.currentCompositionLocalScope()
                        val detailsMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, weightElement)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, detailsPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, detailsMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(detailsKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, detailsMaterialized, setModifier)
                        val titleSmall = (gapComposer2.consume(local) as `MaterialTheme$Values`).typography.titleSmall
                        // The title has no width modifier and no alignment argument, and it is
                        // limited by the maxLines field, as in the compact layout.
                        TextKt.Text_Nvy7gAk(text, null, (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0, titleSmall, gapComposer2, 0, 384, 110586)
                        OffsetKt.Spacer(gapComposer2, SizeKt.height_3ABfNKs(companion, 4.0f))
                        // Chips use 4 dp spacing on both axes and are always placed from the
                        // start, unlike the compact layout, where the expanded state may centre
                        // them.
                        OffsetKt.FlowRow(null, `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), null, 0, 0, Expect_jvmKt.rememberComposableLambda(1939141762, `NetworkVideoCardKt$$ExternalSyntheticLambda2`(file, fileState, extraState, 1), gapComposer2), gapComposer2, 1573296, 57)
                        `ChipKt$$ExternalSyntheticOutline0`.m(gapComposer2, true, true, false)
                    }
                    // Closes the outer box opened before the layout split; both layouts finish
                    // here.
                    gapComposer2.end(true)
                } else {
                    // A skipped card keeps its previous nodes and its remembered bitmap wrapper
                    // unchanged.
                    gapComposer2.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}

// The Compose companions under the binary names this class reads them by.
private val `Composer$Companion` = androidx.compose.runtime.Composer.Companion
/**
 * Each alias refers to the same companion object under another name, so reading through it adds no
 * state of its own.
 */
private val `Alignment$Companion` = androidx.compose.ui.Alignment.Companion
private val `Modifier$Companion` = androidx.compose.ui.Modifier.Companion
private val `ComposeUiNode$Companion` = androidx.compose.ui.node.ComposeUiNode.Companion
