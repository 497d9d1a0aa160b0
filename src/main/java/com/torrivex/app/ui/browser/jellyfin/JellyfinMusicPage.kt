/*
 * Renders one page of the Jellyfin music pager as a Compose function object: the pager calls
 * invoke with a page index, which picks a JellyfinMusicTab from tabs and draws it inside a
 * full-size box. Tab ordinal 0 shows either a spinner or JellyfinMusicHomeContent. Ordinals 1 to 4
 * show uiState's tracks, albums, artists or playlists. Each of these shows a spinner while loading
 * with an empty list. Otherwise it shows a remembered, sorted copy of the list in a lazy grid or a
 * lazy column, depending on the view mode. The sorted list and the item-content lambda are rebuilt
 * only when their inputs change. Each branch closes every group and node it opens.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.`GridCells$Adaptive`
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer.Companion as `Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment.Companion as `Alignment$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.`CacheDrawScope$$ExternalSyntheticLambda0`
import androidx.compose.ui.node.ComposeUiNode.Companion as `ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.core.os.BundleKt
import androidx.room.coroutines.FlowUtil
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.folderlist.`FolderListViewModel$mergeFolders$$inlined$sortedBy$1`
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode
import com.torrivex.app.ui.player.PlaybackItem
import dev.valdebex.seeker.`SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`

/**
 * Content of one page of the Jellyfin music pager; the page index selects the [JellyfinMusicTab].
 */
class JellyfinMusicPage(
    @JvmField val tabs: List<JellyfinMusicTab>,
    @JvmField val uiState: JellyfinUiState,
    @JvmField val server: JellyfinServer,
    @JvmField val onHomeSelect: (String) -> Unit,
    @JvmField val onItemClick: (JellyfinItem) -> Unit,
    @JvmField val onItemMore: (JellyfinItem) -> Unit,
    @JvmField val bottomPadding: Float,
    @JvmField val currentItem: PlaybackItem?,
    firstVisibleState: MutableState<*>,
    gridColumnsState: MutableState<Int>
) : Function4<PagerScopeImpl, Int, GapComposer, Int, Unit> {

    /**
     * Read-only view of the state passed to the constructor. This method never reads its value. It
     * is handed to the list-mode content lambdas and is one of the keys that decide whether those
     * lambdas are rebuilt.
     */
    @JvmField
    val firstVisibleState: State<*> = firstVisibleState

    /**
     * Read-only view of the constructor's state. Its value is read during composition, only in
     * grid mode, so a change to it recomposes the grid with a new cell size.
     */
    @JvmField
    val gridColumnsState: State<Int> = gridColumnsState

    /**
     * The casts are unchecked because rememberedValue returns an untyped slot value. The code
     * relies on each slot holding what the same branch wrote to it: a sorted List, or a lambda
     * taking one argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        pagerScope: PagerScopeImpl,
        index: Int,
        composer: GapComposer,
        changedFlags: Int
    ) {
        // Local copy of the caller's change flags, so that the index-change bits can be filled in
        // without touching the parameter.
        var localIntegerState = changedFlags
        val center = `Alignment$Companion`.Center
        // If the caller left both 0x30 bits clear, they are set here from the composer: 32 when
        // index differs from the last composition, 16 when it is the same.
        if ((localIntegerState and 0x30) == 0) {
            localIntegerState = localIntegerState or (if (composer.changed(index)) 32 else 16)
        }
        // Worked case: flags 0 with an unchanged index become 16, and 16 and 0x91 is 16, not 144,
        // so the body runs. The result equals 144 only when bit 0x80 is set, bit 0x10 is set and
        // bit 1 is clear. Skipping therefore needs an unchanged index plus caller-supplied bits.
        // When the body does not run, skipToGroupEnd at the bottom reuses the previous output.
        if (composer.shouldExecute(localIntegerState and 1, (localIntegerState and 0x91) != 144)) {
            // An index outside tabs, including a negative one, falls back to HOME rather than
            // throwing. An empty tabs list therefore shows the HOME page on every page.
            val tab = tabs.getOrNull(index) ?: JellyfinMusicTab.HOME
            // This single fill-max-size modifier is shared by the outer box, every loading box and
            // every list or grid below.
            val fillMaxSize = SizeKt.FillWholeMaxSize

            // Outer box filling the page
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
            // The key hash, the composition locals and the materialized modifier are captured
            // before startReusableNode, while the composer is still positioned in this group. They
            // are then written into the node.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val boxModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
            // Opens the reusable node for the outer box. It is closed by the final end(true) after
            // the when block, so every path through the when must leave the node's children
            // balanced.
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = LayoutNode.Constructor
            // inserting is true on the first composition of this slot, so a new LayoutNode is
            // created. On later compositions the existing node is reused and only its properties
            // are updated.
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
            // The measure policy, locals and key hash are applied first, and reconcile_impl runs
            // before the modifier is set. Each setter receives the same factory property objects
            // that the loading boxes reuse later.
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
            Updater.set_impl(composer, localMap, setLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            Updater.set_impl(composer, keyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = `ComposeUiNode$Companion`.SetModifier
            Updater.set_impl(composer, boxModifier, setModifier)

            // The enum ordinal and the shared constants are captured once, so each branch below
            // compares against the same values.
            val ordinal = tab.ordinal
            // rememberedValue returns this marker when the slot has never been written. Each memo
            // below treats that as "compute now".
            val emptyMarker = `Composer$Companion`.Empty
            val gridMode = MusicViewMode.GRID
            val descending = MusicSortOrder.DESCENDING

            // Only ordinals 0 to 4 are handled. Any other ordinal reaches the else arm, which
            // throws whatever the helper call returns, so adding a tab without a branch here fails
            // at composition.
            when (ordinal) {
                0 -> {
                    // Each branch runs inside its own replace group with a distinct key. When the
                    // tab changes, the slots and nodes of the old branch are discarded instead of
                    // being read as another branch's remembered values.
                    composer.startReplaceGroup(-815909360)
                    // The spinner appears only while isMusicLoading is true and all four home
                    // lists are empty. For example, a refresh that already has playlists cached
                    // skips the spinner and shows the home content at once.
                    if (uiState.isMusicLoading && uiState.musicJumpBackIn.isEmpty() &&
                        uiState.musicPlaylists.isEmpty() && uiState.musicRecentlyPlayedAlbums.isEmpty() &&
                        uiState.musicArtistsToExplore.isEmpty()
                    ) {
                        // The loading and content alternatives have separate replace groups, so
                        // switching between them replaces the subtree rather than reusing the
                        // spinner's node for the content.
                        composer.startReplaceGroup(-815724724)
                        // Centered loading indicator
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val loadingKeyHash = composer.compositeKeyHashCode.hashCode()
                        val loadingLocalMap = composer.currentCompositionLocalScope()
                        val loadingModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        // The spinner's box follows the same create-or-reuse sequence as the outer
                        // box, but uses a centered alignment policy so the indicator sits in the
                        // middle of the page.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, loadingPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, loadingLocalMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(loadingKeyHash, composer, setKeyHash, composer)
                        Updater.set_impl(composer, loadingModifier, setModifier)
                        // The indicator is called with default-like arguments, so its look comes
                        // from the library defaults.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63
                        )
                        // end(true) pairs with the startReusableNode above and closes the
                        // spinner's box. end(false) then closes the loading replace group, and
                        // that order is required.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-815514699)
                        // The home content receives the callbacks and bottomPadding unchanged. It
                        // uses the same uiState snapshot as the loading check, so both see the
                        // same lists.
                        JellyfinCardsKt.JellyfinMusicHomeContent_aoAMqTM(
                            uiState, server, onHomeSelect, onItemClick, onItemMore, bottomPadding, composer, 0
                        )
                        composer.end(false)
                    }
                    // Closes the ordinal-0 replace group opened at its start.
                    composer.end(false)
                }

                1 -> {
                    composer.startReplaceGroup(-814997371)
                    // The list tabs use uiState.isLoading, not the isMusicLoading flag that the
                    // home tab checks.
                    val isLoading = uiState.isLoading
                    val sortOrder = uiState.musicSortOrder
                    val sortField = uiState.musicSortField
                    val tracks = uiState.musicTracks
                    // The spinner replaces the list only while loading with no tracks. If tracks
                    // from an earlier load exist, they stay visible during a reload.
                    if (isLoading && tracks.isEmpty()) {
                        composer.startReplaceGroup(-815086868)
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val loadingKeyHash = composer.compositeKeyHashCode.hashCode()
                        val loadingLocalMap = composer.currentCompositionLocalScope()
                        val loadingModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, loadingPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, loadingLocalMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(loadingKeyHash, composer, setKeyHash, composer)
                        Updater.set_impl(composer, loadingModifier, setModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-814732445)
                        // The non-short-circuit or makes every changed call run on each
                        // composition. Each call records its key in the slot table, so skipping
                        // one with || would misalign the slots that follow.
                        val sortInvalid = composer.changed(tracks) or composer.changed(sortField.ordinal) or
                                composer.changed(sortOrder.ordinal)
                        var sorted = composer.rememberedValue()
                        // The sort runs only when the tracks list, the sort field ordinal or the
                        // sort order ordinal changed, or when nothing was remembered yet.
                        // Otherwise the previous sorted list instance is reused.
                        if (sortInvalid || sorted === emptyMarker) {
                            // Sort field ordinals 0, 1, 2, 3 and 6 each pick their own comparator.
                            // Ordinals 4, 5 and any others share the else comparator. sortedWith
                            // returns a new list and leaves uiState's list unchanged.
                            val sortedList = when (sortField.ordinal) {
                                0 -> tracks.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(8) as Comparator<Any?>
                                )
                                1 -> tracks.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(9) as Comparator<Any?>
                                )
                                2 -> tracks.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(10) as Comparator<Any?>
                                )
                                3 -> tracks.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(11) as Comparator<Any?>
                                )
                                6 -> tracks.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(12) as Comparator<Any?>
                                )
                                else -> tracks.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(13) as Comparator<Any?>
                                )
                            }
                            // Descending order is the ascending result reversed. Because
                            // sortedWith is stable, items that compare equal also appear in
                            // reverse of their original order. For example, equal A then B become
                            // B then A.
                            sorted = if (sortOrder == descending) sortedList.reversed() else sortedList
                            // The sorted list is stored in the slot that rememberedValue read, so
                            // the next composition gets this same instance back.
                            composer.updateRememberedValue(sorted)
                        }
                        // The remembered list keeps its identity until it is re-sorted. The
                        // changedInstance checks below depend on this.
                        val computedMusicList = sorted as List<*>
                        val viewMode = uiState.musicViewMode
                        // The currently playing item is captured for the track content lambda and
                        // is also one of its rebuild keys.
                        val playing = currentItem
                        // Any view mode other than GRID falls through to the list layout.
                        if (viewMode == gridMode) {
                            composer.startReplaceGroup(-813844295)
                            // Minimum cell size in dp
                            val columns = `GridCells$Adaptive`(gridColumnsState.value.toFloat())
                            // The bottom padding is the caller's bottomPadding plus 84. For
                            // example, 56 gives 140, which lets the last row scroll clear of
                            // whatever overlays the page bottom. The other sides are 16.
                            val paddingValues = PaddingValuesImpl(16.0f, 16.0f, 16.0f, bottomPadding + 84.0f)
                            // Cells are spaced 14 apart in both directions, and the same spacing
                            // is built separately for each axis.
                            val horizontalSpacing = `Arrangement$SpacedAligned`(
                                14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            val verticalSpacing = `Arrangement$SpacedAligned`(
                                14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            // changedInstance compares identity, so the content lambda is rebuilt
                            // only when the list was re-sorted, or when the server, the playing
                            // item or either callback changed.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changedInstance(playing) or
                                    composer.changed(onItemClick) or composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                // The lambda captures the sorted list, the server, the playing
                                // item and both callbacks. It is stored in the next slot and
                                // reused until one of those keys changes.
                                content = `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`(
                                    computedMusicList, server, playing, onItemClick, onItemMore, 8
                                )
                                composer.updateRememberedValue(content)
                            }
                            // The grid fills the page and uses the adaptive columns, padding and
                            // spacing built above, with the remembered lambda as its item content.
                            FlowUtil.LazyVerticalGrid(
                                columns, fillMaxSize, null, paddingValues, verticalSpacing, horizontalSpacing,
                                null, false, null, content as Function1<*, *>, composer, 1769520, 916
                            )
                            // Closes the grid replace group. The list alternative has its own
                            // group key, so toggling the view mode rebuilds that subtree.
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-811770054)
                            // List mode drops the horizontal padding, uses a top padding of 8, and
                            // keeps the same bottomPadding plus 84 bottom padding as the grid.
                            val paddingValues = PaddingValuesImpl(0.0f, 8.0f, 0.0f, bottomPadding + 84.0f)
                            // List content also depends on firstVisibleState, so a new state
                            // object passed in rebuilds the row lambda even when the list is
                            // unchanged.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changedInstance(playing) or
                                    composer.changed(firstVisibleState) or composer.changed(onItemClick) or
                                    composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                content = `CacheDrawScope$$ExternalSyntheticLambda0`(
                                    computedMusicList, server, playing, onItemClick, onItemMore,
                                    firstVisibleState, 7
                                )
                                composer.updateRememberedValue(content)
                            }
                            // The column fills the page, takes the padding above, and draws its
                            // rows through the remembered lambda.
                            BundleKt.LazyColumn(
                                fillMaxSize, null, paddingValues, null, null, null, false, null,
                                content as Function1<*, *>, composer, 6, 506
                            )
                            composer.end(false)
                        }
                        // Closes the content replace group, and the next line closes the ordinal-1
                        // group, keeping the nesting balanced.
                        composer.end(false)
                    }
                    composer.end(false)
                }

                2 -> {
                    composer.startReplaceGroup(-809770027)
                    // The album tab follows the track tab's structure, with its own lists, group
                    // keys and comparators.
                    val isLoading = uiState.isLoading
                    val sortOrder = uiState.musicSortOrder
                    val sortField = uiState.musicSortField
                    val albums = uiState.musicAlbums
                    // The spinner shows only while loading with no albums. Albums already loaded
                    // stay on screen during a reload.
                    if (isLoading && albums.isEmpty()) {
                        composer.startReplaceGroup(-809828276)
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val loadingKeyHash = composer.compositeKeyHashCode.hashCode()
                        val loadingLocalMap = composer.currentCompositionLocalScope()
                        val loadingModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, loadingPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, loadingLocalMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(loadingKeyHash, composer, setKeyHash, composer)
                        Updater.set_impl(composer, loadingModifier, setModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-809505101)
                        // All three keys are checked on every pass, for the same slot-alignment
                        // reason as in the track tab.
                        val sortInvalid = composer.changed(albums) or composer.changed(sortField.ordinal) or
                                composer.changed(sortOrder.ordinal)
                        var sorted = composer.rememberedValue()
                        if (sortInvalid || sorted === emptyMarker) {
                            // For albums, ordinals 0, 1, 3, 5 and 6 pick their own comparators.
                            // Ordinals 2, 4 and any others share the else comparator.
                            val sortedList = when (sortField.ordinal) {
                                0 -> albums.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(14) as Comparator<Any?>
                                )
                                1 -> albums.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(15) as Comparator<Any?>
                                )
                                3 -> albums.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(18) as Comparator<Any?>
                                )
                                5 -> albums.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(17) as Comparator<Any?>
                                )
                                6 -> albums.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(16) as Comparator<Any?>
                                )
                                else -> albums.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(19) as Comparator<Any?>
                                )
                            }
                            // As with tracks, descending order reverses the whole ascending list,
                            // including the relative order of ties.
                            sorted = if (sortOrder == descending) sortedList.reversed() else sortedList
                            composer.updateRememberedValue(sorted)
                        }
                        val computedMusicList = sorted as List<*>
                        if (uiState.musicViewMode == gridMode) {
                            composer.startReplaceGroup(-808625693)
                            // Album cells use gridColumnsState's value unchanged as the adaptive
                            // size.
                            val columns = `GridCells$Adaptive`(gridColumnsState.value.toFloat())
                            val paddingValues = PaddingValuesImpl(16.0f, 16.0f, 16.0f, bottomPadding + 84.0f)
                            val horizontalSpacing = `Arrangement$SpacedAligned`(
                                14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            val verticalSpacing = `Arrangement$SpacedAligned`(
                                14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            // Unlike tracks, the album content does not take the playing item, so
                            // a change of currentItem never rebuilds this lambda.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changed(onItemClick) or
                                    composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                // The grid lambda captures only the list, the server and the
                                // callbacks.
                                content = `JellyfinMusicViewKt$$ExternalSyntheticLambda5`(
                                    computedMusicList, server, onItemClick, onItemMore, 0
                                )
                                composer.updateRememberedValue(content)
                            }
                            FlowUtil.LazyVerticalGrid(
                                columns, fillMaxSize, null, paddingValues, verticalSpacing, horizontalSpacing,
                                null, false, null, content as Function1<*, *>, composer, 1769520, 916
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-807067416)
                            val paddingValues = PaddingValuesImpl(0.0f, 8.0f, 0.0f, bottomPadding + 84.0f)
                            // In list mode the album rows also key on firstVisibleState, as in the
                            // track list.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changed(firstVisibleState) or
                                    composer.changed(onItemClick) or composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                // The list lambda additionally captures firstVisibleState for the
                                // rows it emits.
                                content = `JellyfinMusicViewKt$$ExternalSyntheticLambda6`(
                                    computedMusicList, server, onItemClick, onItemMore, firstVisibleState, 0
                                )
                                composer.updateRememberedValue(content)
                            }
                            BundleKt.LazyColumn(
                                fillMaxSize, null, paddingValues, null, null, null, false, null,
                                content as Function1<*, *>, composer, 6, 506
                            )
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                }

                3 -> {
                    composer.startReplaceGroup(-805522500)
                    // The artist tab mirrors the album tab, but selects its comparator through a
                    // mapping table and uses wider grid cells.
                    val isLoading = uiState.isLoading
                    val sortOrder = uiState.musicSortOrder
                    val sortField = uiState.musicSortField
                    val artists = uiState.musicArtists
                    // The spinner shows only while loading with no artists, so cached artists
                    // remain visible while reloading.
                    if (isLoading && artists.isEmpty()) {
                        composer.startReplaceGroup(-805567636)
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val loadingKeyHash = composer.compositeKeyHashCode.hashCode()
                        val loadingLocalMap = composer.currentCompositionLocalScope()
                        val loadingModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, loadingPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, loadingLocalMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(loadingKeyHash, composer, setKeyHash, composer)
                        Updater.set_impl(composer, loadingModifier, setModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-805256613)
                        // The three changed calls all run on each pass, so the slot table stays
                        // aligned even when an earlier key has changed.
                        val sortInvalid = composer.changed(artists) or composer.changed(sortField.ordinal) or
                                composer.changed(sortOrder.ordinal)
                        var sorted = composer.rememberedValue()
                        if (sortInvalid || sorted === emptyMarker) {
                            // The sort field ordinal is first looked up in the mapping table. Only
                            // a table value of 6 picks the first comparator, and every other
                            // value, including an unmapped 0, uses the second.
                            val sortedList = when (
                                `JellyfinMusicViewKt$WhenMappings`.`$EnumSwitchMapping$0`[sortField.ordinal]
                            ) {
                                6 -> artists.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(3) as Comparator<Any?>
                                )
                                else -> artists.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(4) as Comparator<Any?>
                                )
                            }
                            // Descending order reverses the ascending artist list, including ties.
                            sorted = if (sortOrder == descending) sortedList.reversed() else sortedList
                            composer.updateRememberedValue(sorted)
                        }
                        val computedMusicList = sorted as List<*>
                        if (uiState.musicViewMode == gridMode) {
                            composer.startReplaceGroup(-804763279)
                            // Artist cells are a little wider than the configured size
                            val columns = `GridCells$Adaptive`((gridColumnsState.value * 1.1f).toInt().toFloat())
                            val paddingValues = PaddingValuesImpl(16.0f, 16.0f, 16.0f, bottomPadding + 84.0f)
                            // Artist cells get 16 spacing instead of 14 on both axes.
                            val horizontalSpacing = `Arrangement$SpacedAligned`(
                                16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            val verticalSpacing = `Arrangement$SpacedAligned`(
                                16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            // As with albums, the artist grid lambda ignores the playing item and
                            // rebuilds only on list identity, server or callback changes.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changed(onItemClick) or
                                    composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                content = `JellyfinMusicViewKt$$ExternalSyntheticLambda5`(
                                    computedMusicList, server, onItemClick, onItemMore, 1
                                )
                                composer.updateRememberedValue(content)
                            }
                            FlowUtil.LazyVerticalGrid(
                                columns, fillMaxSize, null, paddingValues, verticalSpacing, horizontalSpacing,
                                null, false, null, content as Function1<*, *>, composer, 1769520, 916
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-803187952)
                            val paddingValues = PaddingValuesImpl(0.0f, 8.0f, 0.0f, bottomPadding + 84.0f)
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changed(firstVisibleState) or
                                    composer.changed(onItemClick) or composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                // The list lambda for artists captures the same values as the
                                // album list lambda.
                                content = `JellyfinMusicViewKt$$ExternalSyntheticLambda6`(
                                    computedMusicList, server, onItemClick, onItemMore, firstVisibleState, 2
                                )
                                composer.updateRememberedValue(content)
                            }
                            BundleKt.LazyColumn(
                                fillMaxSize, null, paddingValues, null, null, null, false, null,
                                content as Function1<*, *>, composer, 6, 506
                            )
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                }

                4 -> {
                    composer.startReplaceGroup(-801632062)
                    // The playlist tab mirrors the other list tabs, except that favorites
                    // playlists are pinned to the front.
                    val isLoading = uiState.isLoading
                    val sortOrder = uiState.musicSortOrder
                    val sortField = uiState.musicSortField
                    val playlists = uiState.musicPlaylists
                    // The spinner shows only while loading with no playlists.
                    if (isLoading && playlists.isEmpty()) {
                        composer.startReplaceGroup(-801691892)
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val loadingKeyHash = composer.compositeKeyHashCode.hashCode()
                        val loadingLocalMap = composer.currentCompositionLocalScope()
                        val loadingModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, loadingPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, loadingLocalMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(loadingKeyHash, composer, setKeyHash, composer)
                        Updater.set_impl(composer, loadingModifier, setModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-801364253)
                        // All three changed calls run on each pass to keep the slot table aligned.
                        val sortInvalid = composer.changed(playlists) or composer.changed(sortField.ordinal) or
                                composer.changed(sortOrder.ordinal)
                        var sorted = composer.rememberedValue()
                        if (sortInvalid || sorted === emptyMarker) {
                            // Favorites playlists stay on top; only the others are sorted
                            val favorites = playlists.filter {
                                // A playlist counts as favorites when its id is exactly one of
                                // these two strings. Both filters test the same two ids, so every
                                // playlist lands in exactly one of the two lists.
                                it.id == "virtual_favorites_playlist" || it.id == "favorites"
                            }
                            val others = playlists.filter {
                                it.id != "virtual_favorites_playlist" && it.id != "favorites"
                            }
                            // For the remaining playlists, ordinals 3 and 5 pick their own
                            // comparators, and every other sort field uses the else comparator.
                            val sortedOthers = when (sortField.ordinal) {
                                3 -> others.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(6) as Comparator<Any?>
                                )
                                5 -> others.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(5) as Comparator<Any?>
                                )
                                else -> others.sortedWith(
                                    `FolderListViewModel$mergeFolders$$inlined$sortedBy$1`(7) as Comparator<Any?>
                                )
                            }
                            // Favorites keep their original relative order and are never reversed.
                            // For example, favorites X with others B and A in descending order
                            // yields X followed by the others sorted in reverse, whatever the sort
                            // field.
                            sorted = favorites +
                                    (if (sortOrder == descending) sortedOthers.reversed() else sortedOthers)
                            composer.updateRememberedValue(sorted)
                        }
                        val computedMusicList = sorted as List<*>
                        // The grid and list layouts below match the other tabs, apart from a
                        // separately obtained fill-max-size modifier that refers to the same
                        // value.
                        if (uiState.musicViewMode == gridMode) {
                            composer.startReplaceGroup(-800534786)
                            val columns = `GridCells$Adaptive`(gridColumnsState.value.toFloat())
                            val modifier = SizeKt.FillWholeMaxSize
                            val paddingValues = PaddingValuesImpl(16.0f, 16.0f, 16.0f, bottomPadding + 84.0f)
                            val horizontalSpacing = `Arrangement$SpacedAligned`(
                                14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            val verticalSpacing = `Arrangement$SpacedAligned`(
                                14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                            )
                            // The playlist grid content ignores the playing item and rebuilds only
                            // on list identity, server or callback changes.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changed(onItemClick) or
                                    composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                content = `JellyfinMusicViewKt$$ExternalSyntheticLambda5`(
                                    computedMusicList, server, onItemClick, onItemMore, 2
                                )
                                composer.updateRememberedValue(content)
                            }
                            FlowUtil.LazyVerticalGrid(
                                columns, modifier, null, paddingValues, verticalSpacing, horizontalSpacing,
                                null, false, null, content as Function1<*, *>, composer, 1769520, 916
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-798876596)
                            val modifier = SizeKt.FillWholeMaxSize
                            val paddingValues = PaddingValuesImpl(0.0f, 8.0f, 0.0f, bottomPadding + 84.0f)
                            // The list content additionally keys on firstVisibleState, like every
                            // other list-mode tab.
                            val contentInvalid = composer.changedInstance(computedMusicList) or
                                    composer.changed(server) or composer.changed(firstVisibleState) or
                                    composer.changed(onItemClick) or composer.changed(onItemMore)
                            var content = composer.rememberedValue()
                            if (contentInvalid || content === emptyMarker) {
                                content = `JellyfinMusicViewKt$$ExternalSyntheticLambda6`(
                                    computedMusicList, server, onItemClick, onItemMore, firstVisibleState, 1
                                )
                                composer.updateRememberedValue(content)
                            }
                            BundleKt.LazyColumn(
                                modifier, null, paddingValues, null, null, null, false, null,
                                content as Function1<*, *>, composer, 6, 506
                            )
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    // Closes the ordinal-4 replace group, which leaves only the outer box node
                    // open.
                    composer.end(false)
                }

                else -> throw `ProxyHTTP$$ExternalSyntheticOutline0`.m(-1273229124, composer, false)
            }
            // Closes the outer box node opened by startReusableNode, after whichever branch ran
            // has closed its own groups.
            composer.end(true)
        } else {
            // When the change flags allow skipping, the previously composed page is kept as-is,
            // and none of the sort or content memos are consulted.
            composer.skipToGroupEnd()
        }
    }
}
