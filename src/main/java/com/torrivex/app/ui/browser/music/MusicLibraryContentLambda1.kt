/*
 * Builds the header of the music library screen: a full-width column whose background follows the
 * theme and which stacks, in order, the search bar or the top bar, a sort dialog, a scrollable tab
 * row and a divider. Each pass reads the shared states: the search flag picks the first child, the
 * selected tab picks the sort dialog, and the pager's current page picks the highlighted tab.
 * `searchVisibleState` and `sortDialogVisibleState` are shared between the top bar's callbacks and
 * the search bar and dialogs. Every callback is cached in the composer's slots and rebuilt only
 * when the inputs it captures change.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.`AndroidDialog_androidKt$$ExternalSyntheticLambda1`
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.MainActivityLambda10
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.ui.browser.MainScreenLambda9
import com.torrivex.app.ui.browser.components.BrowserTopBarKt
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentLambda10
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModelLambda0
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoListScreenLambda38
import com.torrivex.app.ui.browser.videolist.VideoListScreenLambda44
import com.torrivex.app.ui.components.IconSwitchKt
import com.torrivex.app.ui.editor.MpvHelpScreenLambda12
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda2
import com.torrivex.app.ui.player.PlaybackSessionPropInt1

/**
 * Composable body invoked with a composer and change flags. Every constructor value is captured
 * here, and the body reads only the states, preferences and selection manager it needs for the
 * current tab and search mode.
 */
class MusicLibraryContentLambda1(
    val model: MusicLibraryViewModel,
    val preferences: BrowserPreferences,
    val pagerState: PagerState,
    val searchVisibleState: MutableState<Boolean>,
    val searchQueryState: State<String>,
    val selectedTabState: MutableState<MusicTab>,
    val manager: SelectionManager,
    val context: Context,
    val totalCount: Int,
    val backStack: NavBackStack<NavKey>,
    val showSortState: MutableState<Boolean>,
    val foldersPreferences: FoldersPreferences,
    val sortDialogVisibleState: MutableState<Boolean>,
    val showThumbnails: Boolean,
    val showBadges: Boolean,
    val viewModeState: MutableState<*>,
    val mediaServerPreferences: MediaServerPreferences,
    val folderSortTypeState: State<FolderSortType>,
    val folderSortOrderState: State<SortOrder>,
    val musicSortFieldState: State<MusicSortField>,
    val musicSortOrderState: State<MusicSortOrder>,
    val musicViewModeState: State<MusicViewMode>,
    val pagesState: State<List<MusicTab>>
) : Function2<Any?, Any?, Unit> {
    /**
     * `p1` is the active composer and `p2` holds the packed change flags passed in by the caller.
     * Neither is null-checked: the casts on the next lines throw if other types arrive.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        // The low two bits of the flags decide whether the body runs or the group is skipped at
        // the bottom. For example, flags 3 give `(3 and 3) != 2`, which is true, while flags 2
        // give false, letting the runtime reuse the last result.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
            val companion = Modifier.Companion
            val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val local = MaterialThemeKt._localMaterialTheme
            // Reading the theme through `consume` ties this group to the theme local, so a theme
            // change recomposes it. The comparison below is exact, so a background that is merely
            // close to black takes the other branch.
            val background = (composer.consume(local) as MaterialTheme.Values).colorScheme.background
            // A pure black theme keeps black behind the header; other themes use the surface container colour
            var headerColor = Color.Black
            if (background == headerColor) {
                // The two branches open replace groups with different keys, so switching between
                // black and non-black themes replaces the group instead of reusing mismatched
                // slots.
                composer.startReplaceGroup(-1260548855)
            } else {
                composer.startReplaceGroup(-1260547660)
                headerColor = (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainer
            }
            // Closes whichever replace group was opened above; both paths must reach it or the
            // group stack is left unbalanced.
            composer.end(false)
            // The header colour is painted as a rectangle across the full width. The column that
            // follows arranges its children from the top, aligned to the start edge.
            val columnModifier = ImageKt.background_bw27NRU(modifier, headerColor, ColorKt.RectangleShape)
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalScope()
            val materializedColumnModifier = ZIndexModifierKt.materializeModifier(composer, columnModifier)
            // Emits the column's layout node. On first composition `inserting` is true and a new
            // node is created; on later passes the existing node is reused.
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeConstructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            // The node receives its measure policy, composition locals, key hash and modifier in
            // that order, with `reconcile_impl` run before the modifier is set.
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, columnHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, materializedColumnModifier, setModifier)
            // Reading the state value here subscribes this body to it, so toggling search mode
            // recomposes the header and swaps the child shown below.
            val searchVisible = searchVisibleState.value
            val empty = Composer.Companion.Empty
            // While searching, the search bar takes the place of the top bar
            if (searchVisible) {
                composer.startReplaceGroup(-149519404)
                val query = searchQueryState.value
                // `rememberedValue` returns `Empty` on first composition, so the query callback is
                // built then, and again whenever a different model instance arrives. It is built
                // from the name and signature of `MusicLibraryViewModel.setSearchQuery`, so typing
                // is routed to that method.
                val modelChanged = composer.changedInstance(model)
                var onQueryChange = composer.rememberedValue()
                if (modelChanged || onQueryChange === empty) {
                    onQueryChange = PlaybackSessionPropInt1(
                        1, model, MusicLibraryViewModel::class.java, "setSearchQuery",
                        "setSearchQuery(Ljava/lang/String;)V", 0, 7
                    )
                    composer.updateRememberedValue(onQueryChange)
                }
                var onSearch = composer.rememberedValue()
                // This callback captures nothing from the header, so it is created once and kept
                // for the life of the group.
                if (onSearch === empty) {
                    onSearch = JellyfinViewModelLambda0(21)
                    composer.updateRememberedValue(onSearch)
                }
                // The search bar gets the current query, the two callbacks, 16 horizontal and 8
                // vertical padding, a 28-unit rounded shape, and three composable slots. The first
                // slot captures the selected tab state; the other two capture the model together
                // with the search-visible and query states.
                IconSwitchKt.InlineSearchBar_w41Enmo(
                    query, onQueryChange as Function1<*, *>, onSearch as Function1<*, *>,
                    OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 8.0f), null,
                    Expect_jvmKt.rememberComposableLambda(
                        742050673,
                        `AndroidDialog_androidKt$$ExternalSyntheticLambda1`(selectedTabState, 22), composer
                    ),
                    Expect_jvmKt.rememberComposableLambda(
                        -1004967118,
                        MainActivityLambda10(12, model, searchVisibleState), composer
                    ),
                    Expect_jvmKt.rememberComposableLambda(
                        1542982387,
                        MainActivityLambda10(13, model, searchQueryState), composer
                    ),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(28.0f), 6.0f, null, composer, 819662208, 3088
                )
                composer.end(false)
            } else {
                // Top-bar branch: a box node aligned top-start wraps the top bar. It is built with
                // the same create-or-reuse steps as the column, but its key hash is applied
                // through the `ChipKt` helper.
                composer.startReplaceGroup(-148046377)
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                val boxHash = composer.compositeKeyHashCode.hashCode()
                val boxLocals = composer.currentCompositionLocalScope()
                val boxModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                Updater.set_impl(composer, boxLocals, setLocals)
                `ChipKt$$ExternalSyntheticOutline0`.m(boxHash, composer, setKeyHash, composer)
                Updater.set_impl(composer, boxModifier, setModifier)
                // The title comes from resources each pass, and the selection mode and count are
                // read from the manager at every recomposition.
                val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_music, composer)
                val inSelectionMode = manager.isInSelectionMode()
                val selectedCount = manager.getSelectedCount()
                // Only the songs tab offers this action
                val onStats: Function0<*>?
                if (selectedTabState.value == MusicTab.SONGS) {
                    // On the songs tab the stats callback is cached and rebuilt when the manager
                    // (by equality) or the context (by identity) changes.
                    composer.startReplaceGroup(1543449191)
                    val flag = composer.changed(manager) or composer.changedInstance(context)
                    var remembered = composer.rememberedValue()
                    if (flag || remembered === empty) {
                        remembered = VideoListScreenLambda38(manager, context, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    onStats = remembered as Function0<*>
                    composer.end(false)
                } else {
                    // Other tabs still open and close an empty group, so the slot layout stays
                    // stable when the tab changes. `null` is then passed as the stats action.
                    composer.startReplaceGroup(1543784889)
                    composer.end(false)
                    onStats = null
                }
                val singleSelection = manager.isSingleSelection()
                // Exit-selection is rebuilt only when the manager compares unequal to the previous
                // one.
                val managerChanged = composer.changed(manager)
                var onExitSelection = composer.rememberedValue()
                if (managerChanged || onExitSelection === empty) {
                    onExitSelection = JellyfinContentLambda10(manager, 21)
                    composer.updateRememberedValue(onExitSelection)
                }
                var onSortClick = composer.rememberedValue()
                // The sort and search click callbacks capture only their state holders and are
                // created once. They write to the same `sortDialogVisibleState` and
                // `searchVisibleState` that the dialogs below and the search branch above read.
                if (onSortClick === empty) {
                    onSortClick = MusicLibraryContentLambda9(sortDialogVisibleState, 3)
                    composer.updateRememberedValue(onSortClick)
                }
                var onSearchClick = composer.rememberedValue()
                if (onSearchClick === empty) {
                    onSearchClick = MusicLibraryContentLambda9(searchVisibleState, 4)
                    composer.updateRememberedValue(onSearchClick)
                }
                // Opening a screen goes through the back stack, so this callback is rebuilt
                // whenever a different back stack instance is supplied.
                val backStackChanged = composer.changedInstance(backStack)
                var onOpenScreen = composer.rememberedValue()
                if (backStackChanged || onOpenScreen === empty) {
                    onOpenScreen = MainScreenLambda9(backStack, 13)
                    composer.updateRememberedValue(onOpenScreen)
                }
                // The delete callback depends on five inputs. `changed` compares by equality and
                // `changedInstance` by identity, and a difference in any one of them rebuilds it.
                val deleteInputsChanged = composer.changed(manager) or composer.changed(selectedTabState) or
                    composer.changedInstance(model) or composer.changedInstance(context)
                val deleteChanged = deleteInputsChanged or composer.changed(showSortState)
                var onDeleteSelected = composer.rememberedValue()
                if (deleteChanged || onDeleteSelected === empty) {
                    onDeleteSelected = MusicLibraryContentLambda36(manager, model, context, selectedTabState, showSortState)
                    composer.updateRememberedValue(onDeleteSelected)
                }
                // The pin action pairs the selection manager with the folder preferences and is
                // rebuilt when either changes.
                val pinChanged = composer.changed(manager) or composer.changedInstance(foldersPreferences)
                var onPinAction = composer.rememberedValue()
                if (pinChanged || onPinAction === empty) {
                    onPinAction = MpvHelpScreenLambda12(4, manager, foldersPreferences)
                    composer.updateRememberedValue(onPinAction)
                }
                // Select-all, invert and clear each capture only the manager, so each is rebuilt
                // on its own manager check. The distinct integer passed to each keeps them as
                // separate callbacks.
                val selectAllChanged = composer.changed(manager)
                var onSelectAll = composer.rememberedValue()
                if (selectAllChanged || onSelectAll === empty) {
                    onSelectAll = JellyfinContentLambda10(manager, 18)
                    composer.updateRememberedValue(onSelectAll)
                }
                val invertChanged = composer.changed(manager)
                var onInvertSelection = composer.rememberedValue()
                if (invertChanged || onInvertSelection === empty) {
                    onInvertSelection = JellyfinContentLambda10(manager, 19)
                    composer.updateRememberedValue(onInvertSelection)
                }
                val clearChanged = composer.changed(manager)
                var onClearSelection = composer.rememberedValue()
                if (clearChanged || onClearSelection === empty) {
                    onClearSelection = JellyfinContentLambda10(manager, 20)
                    composer.updateRememberedValue(onClearSelection)
                }
                // The extra top-bar actions are a composable slot capturing the manager, the
                // thumbnail and badge flags, the view mode state, the media server preferences and
                // the back stack.
                val actionsContent = Expect_jvmKt.rememberComposableLambda(
                    1526999929,
                    MusicLibraryContentLambda19(
                        manager, showThumbnails, showBadges, viewModeState, mediaServerPreferences, backStack
                    ),
                    composer
                )
                // The cached callbacks are passed in positional order. Slots this screen does not
                // use are `null` or `false`, and `totalCount` is passed unchanged from the
                // constructor.
                BrowserTopBarKt.BrowserTopBar(
                    title, inSelectionMode, selectedCount, totalCount, onExitSelection as Function0<*>, null, null,
                    onSortClick as Function0<*>, onSearchClick as Function0<*>, null, onOpenScreen as Function0<*>,
                    null, null, singleSelection, null, onStats, onDeleteSelected as Function0<*>, null,
                    onPinAction as Function0<*>, onSelectAll as Function0<*>, onInvertSelection as Function0<*>,
                    onClearSelection as Function0<*>, actionsContent, null, null, null, null, null, false, null,
                    null, null, false, composer, 114819072, 12607920, 805306752, 0, 1602224672, 7
                )
                // The first `end` closes the box node and the second closes the top-bar replace
                // group. Both are required to match the two starts in this branch.
                composer.end(true)
                composer.end(false)
            }
            // The same `sortDialogVisibleState` flag drives both dialogs, so opening sort shows
            // whichever dialog matches the current tab. The folders tab uses the folder sort
            // settings held in the browser preferences; every other tab uses the music sort state
            // and view mode.
            if (selectedTabState.value == MusicTab.FOLDERS) {
                composer.startReplaceGroup(-135873204)
                val showSortMenu = sortDialogVisibleState.value
                var onDismiss = composer.rememberedValue()
                if (onDismiss === empty) {
                    // The dismiss callbacks in the two branches are separate cached instances;
                    // each is created once and kept.
                    onDismiss = MusicLibraryContentLambda9(sortDialogVisibleState, 1)
                    composer.updateRememberedValue(onDismiss)
                }
                val sortType = folderSortTypeState.value
                val sortOrder = folderSortOrderState.value
                // Both folder sort callbacks write through `preferences` and are rebuilt only when
                // a different preferences instance arrives.
                val typeChanged = composer.changedInstance(preferences)
                var onSortTypeChange = composer.rememberedValue()
                if (typeChanged || onSortTypeChange === empty) {
                    onSortTypeChange = VideoListScreenLambda44(preferences, 22)
                    composer.updateRememberedValue(onSortTypeChange)
                }
                val orderChanged = composer.changedInstance(preferences)
                var onOrderChange = composer.rememberedValue()
                if (orderChanged || onOrderChange === empty) {
                    onOrderChange = VideoListScreenLambda44(preferences, 23)
                    composer.updateRememberedValue(onOrderChange)
                }
                SortDialogKt.FolderSortDialog(
                    showSortMenu, onDismiss as Function0<*>, sortType, sortOrder,
                    onSortTypeChange as Function1<*, *>, onOrderChange as Function1<*, *>, false,
                    true, composer, 12582960, 64
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-135445683)
                val showSortMenu = sortDialogVisibleState.value
                var onDismiss = composer.rememberedValue()
                if (onDismiss === empty) {
                    onDismiss = MusicLibraryContentLambda9(sortDialogVisibleState, 2)
                    composer.updateRememberedValue(onDismiss)
                }
                val sortField = musicSortFieldState.value
                val sortOrder = musicSortOrderState.value
                val viewMode = musicViewModeState.value
                // The field, order and view-mode callbacks all capture the model and are each
                // rebuilt when the model instance changes.
                val fieldChanged = composer.changedInstance(model)
                var onSortFieldChange = composer.rememberedValue()
                if (fieldChanged || onSortFieldChange === empty) {
                    onSortFieldChange = MusicLibraryContentLambda24(model, 0)
                    composer.updateRememberedValue(onSortFieldChange)
                }
                val orderChanged = composer.changedInstance(model)
                var onSortOrderChange = composer.rememberedValue()
                if (orderChanged || onSortOrderChange === empty) {
                    onSortOrderChange = MusicLibraryContentLambda24(model, 1)
                    composer.updateRememberedValue(onSortOrderChange)
                }
                val viewModeChanged = composer.changedInstance(model)
                var onViewModeChange = composer.rememberedValue()
                if (viewModeChanged || onViewModeChange === empty) {
                    onViewModeChange = MusicLibraryContentLambda24(model, 2)
                    composer.updateRememberedValue(onViewModeChange)
                }
                // Besides the visibility flag, the music dialog receives the current field, order
                // and view mode, so it opens showing the active settings.
                SortDialogKt.MusicSortDialog(
                    showSortMenu, onDismiss as Function0<*>, sortField, sortOrder, viewMode,
                    onSortFieldChange as Function1<*, *>, onSortOrderChange as Function1<*, *>,
                    onViewModeChange as Function1<*, *>, null, composer, 48, 256
                )
                composer.end(false)
            }
            // Reading `currentPage` ties the tab highlight to the pager, so swiping pages
            // recomposes the tab row.
            val currentPage = pagerState.currentPage
            // With an empty page list this is -1, and `coerceIn(0, -1)` would throw because the
            // range is empty, hence the fallback to 0. For example, with 4 pages and a current
            // page of 6 the index becomes 3, and with no pages it becomes 0.
            val lastPageIndex = pagesState.value.size - 1
            // Keep the selected tab inside the current page list, even when it is empty
            TabKt.PrimaryScrollableTabRow_cx2KkNY(
                8.0f, 0.0f, currentPage.coerceIn(0, if (lastPageIndex < 0) 0 else lastPageIndex),
                818088960, Color.Transparent, (composer.consume(local) as MaterialTheme.Values).colorScheme.primary,
                null, composer, MusicLibraryContentKt.`lambda$1755593970`,
                Expect_jvmKt.rememberComposableLambda(
                    1448047860,
                    MediaInfoActivityLambda2(pagesState, pagerState, model, 1), composer
                ),
                null, null
            )
            // A divider runs under the tab row as the column's last child.
            CardKt.HorizontalDivider_9IZ8Weo(0.0f, 0, 7, 0L, composer, null)
            // Closes the column node opened before the search or top-bar branch.
            composer.end(true)
        } else {
            // When the flags permit skipping, the runtime keeps the previous output and none of
            // the states above are read.
            composer.skipToGroupEnd()
        }
    }
}
