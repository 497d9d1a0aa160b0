/*
 * Supplies the body of a scaffold that receives inner padding, in one of two variants fixed at
 * construction. Variant 0 chooses between an empty-search message, a "no playlists yet" message
 * and the playlist list. Variant 1 lays out a log viewer with a search field, level filter chips,
 * an error banner, and then either a status message or a lazy list. Each constructor packs its own
 * inputs into the same twelve shared fields, and invoke casts them back according to variant, so a
 * field's runtime type depends on which constructor ran. invoke emits layout nodes directly
 * through the composer and keeps callbacks in remembered slots, so the order of those remember
 * steps must stay the same between compositions.
 */
package com.torrivex.app.ui.browser.playlist

import android.content.Context
import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.core.`Animatable$stop$2`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ChipKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.TabKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda5`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.`ComposedModifierKt$$ExternalSyntheticLambda1`
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.`AndroidDialog_androidKt$$ExternalSyntheticLambda1`
import androidx.core.os.BundleKt
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.MainActivityAction
import com.torrivex.app.MainActivityContent
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDao_Impl
import com.torrivex.app.presentation.crash.DebugLogLevel
import com.torrivex.app.presentation.crash.DebugLogsScreenKt
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.states.EmptyStateKt
import com.torrivex.app.ui.icons.Icons
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda1`

/**
 * Scaffold body that receives the inner padding: the playlist content (variant 0)
 * or the debug log viewer (variant 1). The captured values mean different things per variant.
 */
class PlaylistScreenScaffoldContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 when built by the playlist constructor and 1 when built by the log constructor. invoke
     * treats any value other than 0 as the log variant.
     */
    @JvmField val variant: Int
    /**
     * Playlist variant: the list being shown, which is also checked for emptiness when choosing
     * the empty-search state. Log variant: every captured log entry before filtering, used to
     * choose the loading and error states and passed to the "All" chip label.
     */
    @JvmField val items: List<*>
    /**
     * Used by both variants. It goes to PlaylistListContent in variant 0 and to the LazyColumn in
     * variant 1, so the caller owns the scroll position.
     */
    @JvmField val listState: LazyListState
    /**
     * Holds a LazyGridState in variant 0 and the filtered List of visible log entries in variant
     * 1. invoke casts it according to variant.
     */
    @JvmField val gridStateOrVisibleLogs: Any
    /**
     * Variant 0: a state handed unchanged to PlaylistListContent. Variant 1: the search query
     * String, which is read for the text field and for the "filtered" test.
     */
    @JvmField val contentStateOrSearchQuery: MutableState<*>
    /**
     * PlaylistViewModel in variant 0, where it is a remember key for the view-model callback.
     * Context in variant 1, where it is a key for the log row builder.
     */
    @JvmField val viewModelOrContext: Any
    /**
     * SelectionManager in variant 0. In variant 1 it is the level map that each level chip's label
     * lambda receives along with its level.
     */
    @JvmField val selectionManagerOrLevelMap: Any
    /**
     * NavBackStack in variant 0, used by the click callback. In variant 1 it is the Boolean "logs
     * loaded" state.
     */
    @JvmField val backStackOrLoadedState: Any
    /**
     * Boolean "search active" state in variant 0. In variant 1 it is the Set of selected
     * DebugLogLevel values that drives every chip's selected flag.
     */
    @JvmField val searchActiveOrLevelFilter: MutableState<*>
    /**
     * Search query String in variant 0. In variant 1 it is the nullable read-error String;
     * non-null means the last log read failed.
     */
    @JvmField val searchQueryOrReadError: MutableState<*>
    /**
     * List of all playlists in variant 0, used to detect "no playlists yet". In variant 1 it is
     * the Boolean paused state, read only for message texts.
     */
    @JvmField val allPlaylistsOrPaused: State<*>
    /**
     * Boolean "has loaded" in variant 0. In variant 1 it is a state captured by the log row
     * builder.
     */
    @JvmField val loadedOrItemState: State<*>

    /**
     * Fixes variant 0. allPlaylists and hasLoaded arrive as MutableState but are stored as
     * read-only State, because invoke only reads their values.
     */
    constructor(
        list: List<*>,
        listState: LazyListState,
        gridState: LazyGridState,
        contentState: MutableState<*>,
        viewModel: PlaylistViewModel,
        selectionManager: SelectionManager,
        backStack: NavBackStack<*>,
        searchActive: MutableState<*>,
        searchQuery: MutableState<*>,
        allPlaylists: MutableState<*>,
        hasLoaded: MutableState<*>
    ) {
        variant = 0
        items = list
        this.listState = listState
        gridStateOrVisibleLogs = gridState
        contentStateOrSearchQuery = contentState
        viewModelOrContext = viewModel
        selectionManagerOrLevelMap = selectionManager
        backStackOrLoadedState = backStack
        searchActiveOrLevelFilter = searchActive
        searchQueryOrReadError = searchQuery
        allPlaylistsOrPaused = allPlaylists
        loadedOrItemState = hasLoaded
    }

    /**
     * Fixes variant 1. Parameter order differs from field order: logs goes to items, visibleLogs
     * into the grid/visible slot, and searchQuery into the content-state slot.
     */
    constructor(
        logs: List<*>,
        visibleLogs: List<*>,
        listState: LazyListState,
        context: Context,
        searchQuery: MutableState<*>,
        levelFilter: MutableState<*>,
        levelMap: Map<*, *>,
        readError: MutableState<*>,
        hasLoaded: MutableState<*>,
        paused: MutableState<*>,
        itemState: MutableState<*>
    ) {
        variant = 1
        items = logs
        gridStateOrVisibleLogs = visibleLogs
        this.listState = listState
        viewModelOrContext = context
        contentStateOrSearchQuery = searchQuery
        searchActiveOrLevelFilter = levelFilter
        selectionManagerOrLevelMap = levelMap
        searchQueryOrReadError = readError
        backStackOrLoadedState = hasLoaded
        allPlaylistsOrPaused = paused
        loadedOrItemState = itemState
    }

    /**
     * p1 is the scaffold's PaddingValues, p2 the composer and p3 the changed-flags Int. The method
     * always returns Unit. Both variants apply the padding to their top-level modifier, so the
     * content sits inside the area the scaffold reserves.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The node setters and the LayoutNode factory are read once here and reused for every node
        // emitted below.
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val nodeFactory = LayoutNode.Constructor
        // Marks a slot that has never held a remembered value. Every remember step below compares
        // against it by identity.
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                val gridState = gridStateOrVisibleLogs as LazyGridState
                val viewModel = viewModelOrContext as PlaylistViewModel
                val selectionManager = selectionManagerOrLevelMap as SelectionManager
                val backStack = backStackOrLoadedState as NavBackStack<*>
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                val center = Alignment.Center
                // The two bits masked by 6 carry the padding's change state. When the caller left
                // them at 0, the composer is asked, and 4 (changed) or 2 (same) is recorded. For
                // example, p3 = 0 with a new padding object gives changed = 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(values)) 4 else 2
                }
                // The expression (changed and 0x13) equals 18 only when the padding is marked same
                // (2), bit 16 is set and bit 1 is clear. For example, changed = 4 gives 0, so the
                // body runs; changed = 18 lets the composer skip, and skipToGroupEnd keeps the
                // earlier output.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val searchActive = searchActiveOrLevelFilter.value as Boolean
                    val setModifier = ComposeUiNode.SetModifier
                    // The empty-search state is checked first and needs three things: an active
                    // search, no items, and a non-blank query. An active search with a blank query
                    // falls through to the next checks.
                    if (searchActive && items.isEmpty() && !(searchQueryOrReadError.value as String).isBlank()) {
                        // Each branch opens a replace group with its own key, so switching
                        // branches discards the previous branch's slots instead of misreading
                        // them.
                        composer.startReplaceGroup(1315693529)
                        // Centered Box node holding the empty-search state
                        val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val locals = composer.currentCompositionLocalScope()
                        val nodeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                        // Reuses the existing layout node on recomposition and creates one from
                        // the factory only while the composer is inserting new content.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // Writes the measure policy, composition locals, key hash and modifier
                        // into the Box node in this order.
                        Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                        Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(keyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, nodeModifier, setModifier)
                        // Search icon, localized "no playlists found" title and a fixed hint text.
                        // Shown in place of the list while the search matches nothing.
                        EmptyStateKt.EmptyState(
                            Icons.Shared.Search,
                            PlaylistDao_Impl.StringLookup.stringResource(R.string.ui_no_playlists_found, composer),
                            "Try a different search term", null, composer, 384, 8
                        )
                        // The first end closes the Box node and the second closes this branch's
                        // replace group.
                        composer.end(true)
                        composer.end(false)
                    } else if ((allPlaylistsOrPaused.value as List<*>).isEmpty() && (loadedOrItemState.value as Boolean)) {
                        composer.startReplaceGroup(1316204595)
                        // Centered Box with a Column holding the "no playlists yet" state
                        val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val locals = composer.currentCompositionLocalScope()
                        val nodeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                        Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(keyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, nodeModifier, setModifier)
                        val centerHorizontally = Alignment.CenterHorizontally
                        // A Column with 16 spacing, centered horizontally inside the centered Box,
                        // which holds the "no playlists yet" EmptyState.
                        val columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(16f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                            centerHorizontally, composer, 54
                        )
                        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                        val columnLocals = composer.currentCompositionLocalScope()
                        val columnModifier = ZIndexModifierKt.materializeModifier(composer, Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, columnModifier, setModifier)
                        // Title and description both come from string resources, so this state is
                        // fully localized.
                        EmptyStateKt.EmptyState(
                            Icons.Shared.PlaylistAdd,
                            PlaylistDao_Impl.StringLookup.stringResource(R.string.ui_no_playlists_yet, composer),
                            PlaylistDao_Impl.StringLookup.stringResource(R.string.playlist_empty_description, composer),
                            null, composer, 0, 8
                        )
                        `ChipKt$$ExternalSyntheticOutline0`.m(composer, true, true, false)
                    } else {
                        composer.startReplaceGroup(1316822053)
                        // Each callback is remembered and rebuilt only when its inputs change or
                        // its slot is empty, so PlaylistListContent receives the same instance
                        // across recompositions. These three remember steps read slots by position
                        // and must keep their order.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var rememberedViewModelAction = composer.rememberedValue()
                        if (viewModelChanged || rememberedViewModelAction === empty) {
                            rememberedViewModelAction = `Animatable$stop$2`(viewModel, null, 6)
                            composer.updateRememberedValue(rememberedViewModelAction)
                        }
                        val viewModelAction = rememberedViewModelAction as Function1<*, *>
                        // Uses `or` rather than `||`, so both change checks always run and each
                        // one records its value in its own slot.
                        val clickInputsChanged = composer.changed(selectionManager) or composer.changedInstance(backStack)
                        var rememberedClickAction = composer.rememberedValue()
                        if (clickInputsChanged || rememberedClickAction === empty) {
                            rememberedClickAction = PlaylistClickAction(selectionManager, backStack, 0)
                            composer.updateRememberedValue(rememberedClickAction)
                        }
                        val clickAction = rememberedClickAction as Function1<*, *>
                        // The select callback depends only on selectionManager, so the back stack
                        // is not a key here.
                        val selectionChanged = composer.changed(selectionManager)
                        var rememberedSelectAction = composer.rememberedValue()
                        if (selectionChanged || rememberedSelectAction === empty) {
                            rememberedSelectAction = PlaylistSelectAction(selectionManager, 0)
                            composer.updateRememberedValue(rememberedSelectAction)
                        }
                        val selectAction = rememberedSelectAction as Function1<*, *>
                        // The list content gets the padding only, with no fill modifier, unlike
                        // the two empty states.
                        val modifier = OffsetKt.padding(Modifier, values)
                        // Selection mode is read on each run and passed as a plain Boolean next to
                        // the manager itself.
                        val inSelectionMode = selectionManager.isInSelectionMode()
                        PlaylistScreen.PlaylistListContent(
                            items, listState, gridState, contentStateOrSearchQuery, viewModelAction,
                            selectionManager, clickAction, selectAction, modifier, inSelectionMode, composer, 3072
                        )
                        // Closes the list branch's replace group. No node was opened directly
                        // here.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Casts the shared fields back to their log-variant types. They are valid only
                // because the log constructor set variant to 1.
                val visibleLogs = gridStateOrVisibleLogs as List<*>
                val context = viewModelOrContext as Context
                val levelMap = selectionManagerOrLevelMap as Map<*, *>
                val loadedState = backStackOrLoadedState as MutableState<*>
                val pausedState = allPlaylistsOrPaused as MutableState<*>
                val itemState = loadedOrItemState as MutableState<*>
                val levelFilter = searchActiveOrLevelFilter
                val readError = searchQueryOrReadError
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // Same padding change check and skip rule as in the playlist variant.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(values)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Outer column filling the padded screen
                    val fillWholeMaxSize = SizeKt.FillWholeMaxSize
                    // The outer Column fills the padded area, starts at the top and centers its
                    // children horizontally.
                    val modifier = OffsetKt.padding(fillWholeMaxSize, values)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val top = OffsetKt.Top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val nodeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, nodeModifier, setModifier)
                    // Width-limited inner column with search field and level chips
                    val contentModifier = OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.`widthIn_VpY3zN4$default`(Modifier, 0f, 900f, 1).then(fillWholeMaxSize), 16f, 0f, 2
                    )
                    val contentPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Start, composer, 0)
                    val contentKeyHash = composer.compositeKeyHashCode.hashCode()
                    val contentLocals = composer.currentCompositionLocalScope()
                    val contentNodeModifier = ZIndexModifierKt.materializeModifier(composer, contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, contentPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, contentLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(contentKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, contentNodeModifier, setModifier)
                    val searchQuery = contentStateOrSearchQuery
                    val query = searchQuery.value as String
                    val fieldModifier = SizeKt.fillMaxWidth(Modifier, 1f)
                    // Remembered with no keys, so it is built once while the slot is empty and
                    // then reused. It stays bound to the search-query state object captured at
                    // that time.
                    var onQueryChange = composer.rememberedValue()
                    if (onQueryChange === empty) {
                        onQueryChange = `TooltipKt$$ExternalSyntheticLambda5`(searchQuery, 17)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    // The field shows the current query at full width, with the shared placeholder
                    // and leading icon. A composable lambda built from the same search-query state
                    // is passed alongside them.
                    TabKt.OutlinedTextField(
                        query, onQueryChange as Function1<*, *>, fieldModifier, false, false, null, null,
                        DebugLogsScreenKt.searchFieldPlaceholder, DebugLogsScreenKt.searchFieldLeadingIcon,
                        Expect_jvmKt.rememberComposableLambda(
                            1702807701,
                            `AndroidDialog_androidKt$$ExternalSyntheticLambda1`(searchQuery, 4), composer
                        ), null, null,
                        false, null, null, null, true, 0, 0, null, null, composer, 918553008, 12582912, 8256632
                    )
                    // An 8-unit gap between the search field and the chip row.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 8f))
                    // Horizontally scrolling row of level filter chips
                    val chipsModifier = ImageKt.`horizontalScroll$default`(
                        SizeKt.fillMaxWidth(Modifier, 1f), ImageKt.rememberScrollState(composer), 14
                    )
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Top, composer, 6
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowNodeModifier = ZIndexModifierKt.materializeModifier(composer, chipsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, rowNodeModifier, setModifier)
                    // The "All" chip shows as selected only when the filter set is as large as
                    // DebugLogLevel.entries. For example, with one level removed the sizes differ
                    // and it shows unselected.
                    val selectedCount = (levelFilter.value as Set<*>).size
                    val levels = DebugLogLevel.entries
                    val allSelected = selectedCount == levels.size
                    // Remembered once with no keys and bound to the level-filter state captured on
                    // first use.
                    var onAllClick = composer.rememberedValue()
                    if (onAllClick === empty) {
                        onAllClick = `TooltipKt$$ExternalSyntheticLambda0`(levelFilter, 14)
                        composer.updateRememberedValue(onAllClick)
                    }
                    ChipKt.FilterChip(
                        allSelected, onAllClick as Function0<*>,
                        Expect_jvmKt.rememberComposableLambda(
                            -804775435,
                            `StringsKt__StringsKt$$ExternalSyntheticLambda1`(items, 2), composer
                        ), null,
                        false, null, null, null, null, null, null, null, composer, 432, 16376
                    )
                    // Groups the loop's slots under their own replace group, separate from the
                    // surrounding row content.
                    composer.startReplaceGroup(-242671566)
                    // Emits one chip per DebugLogLevel entry in declaration order. A chip is
                    // selected when the current filter set contains its level.
                    for (level in levels) {
                        @Suppress("UNCHECKED_CAST")
                        val selected = (levelFilter.value as Set<Any?>).contains(level)
                        // Keyed on the level's ordinal, so a slot's click callback is rebuilt if a
                        // different level reaches that position.
                        val levelChanged = composer.changed(level.ordinal)
                        var onLevelClick = composer.rememberedValue()
                        if (levelChanged || onLevelClick === empty) {
                            onLevelClick = MainActivityAction(15, level, levelFilter)
                            composer.updateRememberedValue(onLevelClick)
                        }
                        // The label lambda receives the level and the level map. A second lambda
                        // built from the level is passed as a further chip argument.
                        ChipKt.FilterChip(
                            selected, onLevelClick as Function0<*>,
                            Expect_jvmKt.rememberComposableLambda(
                                -1582424143,
                                MainActivityContent(5, level, levelMap), composer
                            ), null, false,
                            Expect_jvmKt.rememberComposableLambda(
                                812270260,
                                `ComposedModifierKt$$ExternalSyntheticLambda1`(8, level), composer
                            ), null, null,
                            null, null, null, null, composer, 196992, 16344
                        )
                    }
                    // Closes the chip loop's replace group, then the chip Row node.
                    composer.end(false)
                    composer.end(true)
                    // The banner covers the case where logs exist but a read failed. With no logs
                    // at all, the error appears as a full message further down instead.
                    val showErrorBanner = (readError.value as String?) != null && !items.isEmpty()
                    val errorBanner = DebugLogsScreenKt.readErrorBanner
                    // The banner's appearance and disappearance are animated inside the outer
                    // column's scope, placed below the inner column.
                    CrossfadeKt.AnimatedVisibility(
                        ColumnScopeInstance, showErrorBanner, null, null, null, null, errorBanner,
                        composer, 1572870, 30
                    )
                    // The status is chosen in priority order: loading (not loaded and no logs),
                    // then a read error with no logs, then an empty filtered list, then the list
                    // itself. Because loading is checked first, an error with no logs before
                    // loadedState turns true still shows the loading message.
                    if (!(loadedState.value as Boolean) && items.isEmpty()) {
                        composer.startReplaceGroup(-1418535269)
                        DebugLogsScreenKt.DebugLogMessageState(
                            "Loading logs\u2026",
                            "Reading the current mpvRx process logcat.", false, composer, 54, 4
                        )
                        composer.end(false)
                    } else if ((readError.value as String?) != null && items.isEmpty()) {
                        composer.startReplaceGroup(-1418306024)
                        // Re-reads the error and substitutes an empty string for null, so the
                        // appended detail text is never the word "null".
                        val error = readError.value as String?
                        DebugLogsScreenKt.DebugLogMessageState(
                            "Unable to read logs",
                            "Android did not return the app logcat. mpvRx will keep retrying automatically.\n\n" +
                                (error ?: ""), true, composer, 390, 0
                        )
                        composer.end(false)
                    } else if (visibleLogs.isEmpty()) {
                        composer.startReplaceGroup(-1417988832)
                        // A search term or a narrowed level set means the filters hid everything
                        val filtered = !((searchQuery.value as String).isBlank() &&
                            (levelFilter.value as Set<*>).size == levels.size)
                        // The filtered message wins over the paused one. For example, a blank
                        // query with every level selected while paused shows the paused texts, but
                        // any non-blank query shows "No matching logs" even when paused.
                        DebugLogsScreenKt.DebugLogMessageState(
                            if (filtered) "No matching logs"
                            else if (pausedState.value as Boolean) "Logs paused"
                            else "Waiting for logs\u2026",
                            if (filtered) "Try clearing the search or enabling more log levels."
                            else if (pausedState.value as Boolean) "Resume to see the latest captured entries."
                            else "Use mpvRx normally and new app logs will appear here.", false, composer, 0, 4
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1417300105)
                        val listModifier = SizeKt.FillWholeMaxSize
                        // The list gets its own content padding, and the spacing below places 6
                        // units between rows.
                        val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0f, 10f, 0f, 88f, 5)
                        val spacing = Arrangement.SpacedAligned(
                            6f, true,
                            `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                        )
                        // The row builder is rebuilt when the visible list or the context instance
                        // changes. itemState is captured as the state object itself, so its value
                        // changes are read inside the rows rather than triggering a rebuild.
                        val itemInputsChanged = composer.changedInstance(visibleLogs) or composer.changedInstance(context)
                        var rememberedItems = composer.rememberedValue()
                        if (itemInputsChanged || rememberedItems === empty) {
                            rememberedItems = `ListItemKt$$ExternalSyntheticLambda4`(visibleLogs, context, itemState, 25)
                            composer.updateRememberedValue(rememberedItems)
                        }
                        val itemsContent = rememberedItems as Function1<*, *>
                        // Fills the remaining space and shares listState with the caller, so the
                        // scroll position survives recomposition and filter changes.
                        BundleKt.LazyColumn(
                            listModifier, listState, contentPadding, spacing, null, null, false, null, itemsContent,
                            composer, 24966, 488
                        )
                        composer.end(false)
                    }
                    // Closes the inner width-limited column node, then the outer full-size column
                    // node.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                // Both variants end here with Unit, whether the body ran or was skipped.
                return Unit
            }
        }
    }
}
