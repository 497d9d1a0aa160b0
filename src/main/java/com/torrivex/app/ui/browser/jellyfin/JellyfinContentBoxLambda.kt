/*
 * Renders the Jellyfin browser's main content area by reading the current JellyfinUiState and
 * choosing one screen: an empty-servers prompt, a loading spinner, an error view, the active
 * server's home, a music view, or a list or grid of items. The constructor holds the view model,
 * the shared UI state, the scroll and pager states, and the selection set passed in from outside,
 * and invoke is the single composable entry point. User actions go back to the view model (retry,
 * openLibrary, playItem, setMusicTab, loadMore) or to the SelectionManager, or set the
 * showAddServer and retryTrigger flags owned by the caller. The list and grid views call loadMore
 * whenever their last item scrolls into view, so paging depends on the view model appending to
 * currentItems.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// ─── Content BoxScope ─────────────────────────────────────────────────────────

internal class JellyfinContentBoxLambda(
    val model: JellyfinViewModel,
    val state: MutableState<JellyfinUiState>,
    val pagerState: PagerState,
    val musicTabs: List<JellyfinMusicTab>,
    val selectionManager: SelectionManager,
    val context: Context,
    val bottomInset: Dp,
    val listState: LazyListState,
    val gridState: LazyGridState,
    val showAddServer: MutableState<Boolean>,
    val retryTrigger: MutableState<Boolean>,
    val serverListState: LazyListState,
    val layoutMode: State<MediaLayoutMode>,
    val selectedIds: Set<String>,
    val visibleIds: Set<String>
) {
    /**
     * Every branch reads state.value again each time it recomposes, so each screen follows the
     * latest UI state. The boxScope argument is not used inside the body.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // A full-size box centred on both axes centres the spinner and the empty and error views.
        // The home, list and grid branches wrap their content in their own TopStart box.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Branches are tested in order and the first match wins. For example, with no servers
            // the add-server prompt shows even while isLoading is true.
            when {
                state.value.servers.isEmpty() -> {
                    // The only action here is to set showAddServer, leaving the caller to open the
                    // add-server UI.
                    EmptyServersView({ showAddServer.value = true })
                }
                // The spinner shows only while nothing at all is available to display. If
                // libraries, items or hero items are already loaded, a reload keeps the existing
                // content on screen instead.
                state.value.isLoading && state.value.libraries.isEmpty() &&
                        state.value.currentItems.isEmpty() && state.value.heroItems.isEmpty() -> CircularProgressIndicator()
                // The error screen takes over only when there are no libraries and no current
                // items. heroItems is not checked, so an error with only hero items loaded still
                // shows this view.
                state.value.error != null && state.value.libraries.isEmpty() && state.value.currentItems.isEmpty() -> {
                    // The second callback switches servers through retryTrigger when more than one
                    // server exists, and otherwise asks to add a server.
                    ErrorView(
                        state.value.error ?: "An error occurred",
                        { model.retry() },
                        {
                            // Offer the other servers when there are any, else add a new one
                            if (state.value.servers.size > 1) retryTrigger.value = true else showAddServer.value = true
                        }
                    )
                }
                // This is the server home, shown when no library is open and no search is active.
                // A non-blank query skips straight to the item list or grid, even when no library
                // is open.
                state.value.openLibrary == null && state.value.searchQuery.isBlank() -> {
                    val activeServer = state.value.activeServer
                    // With no active server this branch draws nothing, leaving the outer box
                    // empty.
                    if (activeServer != null) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Home screen of the active server
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = serverListState,
                                contentPadding = PaddingValues(bottom = bottomInset + 84.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // The hero item is added only when there are hero items, so the
                                // column begins directly with the library cards otherwise.
                                if (state.value.heroItems.isNotEmpty()) {
                                    item {
                                        // Tapping a hero plays it at once, passing null as the
                                        // third argument of playItem.
                                        JellyfinHeroSection(state.value.heroItems, activeServer) { hero ->
                                            model.playItem(context, hero, null)
                                        }
                                    }
                                }
                                // Each library card calls openLibrary, which is expected to set
                                // openLibrary in the state and so move the next composition to the
                                // music or item branch.
                                items(state.value.libraries) { library ->
                                    JellyfinLibraryCard(library, activeServer) { model.openLibrary(library) }
                                }
                            }
                        }
                    }
                }
                // The music view is used only for a music library with no search and an active
                // server. A search inside a music library falls through to the generic list or
                // grid, which lets the !! on activeServer below succeed.
                state.value.openLibrary != null && state.value.openLibrary!!.isMusic && 
                    (state.value.searchQuery.isBlank() && state.value.activeServer != null) -> {
                    // The pager state and tabs are passed through, and tab changes go to
                    // model::setMusicTab.
                    JellyfinMusicView(
                        state.value,
                        state.value.activeServer!!,
                        pagerState,
                        musicTabs,
                        model::setMusicTab,
                        { item ->
                            if (selectionManager.isSelectionMode) {
                                // In selection mode a tap toggles the item instead of playing it.
                                // The last argument is true only for items whose type is "Audio".
                                selectionManager.toggleSelection(item.id, item.name, null, null, true, item.type == "Audio")
                            } else {
                                // Outside selection mode a tap plays the item. A long press,
                                // handled in the next callback, always toggles selection and so
                                // starts selection mode from a normal tap state.
                                model.playItem(context, item, null)
                            }
                        },
                        { item -> selectionManager.toggleSelection(item.id, item.name, null, null, true, item.type == "Audio") },
                        bottomInset
                    )
                }
                else -> {
                    // The list and grid both read currentItems, so the same data and paging rules
                    // apply whichever layout is chosen.
                    val items = state.value.currentItems
                    // The isNotEmpty guard is needed because all() returns true on an empty list.
                    // For example, three items all typed "Episode" give true, while an empty list
                    // gives false.
                    val allEpisodes = items.isNotEmpty() && items.all { it.type == "Episode" }
                    // A list of episodes is always shown as rows, even when the saved layout is
                    // GRID.
                    val forceList = layoutMode.value == MediaLayoutMode.LIST || allEpisodes
                    
                    // The empty message shows only when loading has finished. While loading with
                    // no items, the list or grid branch runs with zero rows instead.
                    if (items.isEmpty() && !state.value.isLoading) {
                        Column(
                            modifier = Modifier.padding(24.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                Icons.Shared.Movie,
                                null,
                                Modifier.size(48.dp),
                                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // The message wording depends on whether a search query is active, and
                            // the query is quoted back to the user.
                            Text(
                                text = if (state.value.searchQuery.isNotBlank()) 
                                    "No results found for \"${state.value.searchQuery}\"" 
                                else "No media found in this folder",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyLarge,
                                textAlign = TextAlign.Center
                            )
                        }
                    } else if (forceList) {
                        // List View
                        val isScrollable = items.size > 6
                        // Items above six count as scrollable. The scrollbar fades in from zero,
                        // but it is removed at once when the count drops, because the check below
                        // also requires isScrollable.
                        val scrollbarAlpha by animateFloatAsState(targetValue = if (isScrollable) 1f else 0f, label = "scrollbarAlpha")
                        // Keying remember on items rebuilds the derived state when the list
                        // changes, so lastIndex stays current. This also resets isAtBottom to
                        // false after new pages arrive, letting the effect fire again.
                        val isAtBottom by remember(items) {
                            derivedStateOf {
                                // With no visible rows the index is -1, which equals lastIndex for
                                // an empty list, so isAtBottom is true then.
                                val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                                // For 20 items lastIndex is 19, so the value turns true once the
                                // row at index 19 is laid out, even if it is only partly on
                                // screen.
                                lastVisible >= items.lastIndex
                            }
                        }
                        // The effect runs again only when isAtBottom changes value. Staying at the
                        // bottom does not call loadMore repeatedly.
                        LaunchedEffect(isAtBottom) {
                            // The isLoading check stops a second request while one is in flight.
                            // If the bottom is reached during loading, loadMore waits until
                            // isAtBottom flips again.
                            if (isAtBottom && !state.value.isLoading) model.loadMore()
                        }
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The bottom padding of bottomInset plus 80dp lets the last row scroll
                            // clear of the inset and any overlay. The scrollbar below uses the
                            // same bottom padding so the two line up.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 24.dp, bottom = bottomInset + 80.dp),
                                verticalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                // Rows are keyed by id, so ids must be unique in currentItems,
                                // because duplicate keys make the lazy list throw.
                                items(items, key = { it.id }) { item ->
                                    if (item.isCollection) {
                                        FolderItemRow(
                                            folder = item,
                                            isSelected = selectedIds.contains(item.id),
                                            isSelectionMode = selectionManager.isSelectionMode,
                                            onClick = {
                                                if (selectionManager.isSelectionMode) {
                                                    // Folders toggle with only id and name, unlike
                                                    // playable items, which pass the extra arguments.
                                                    selectionManager.toggleSelection(item.id, item.name)
                                                } else {
                                                    model.openLibrary(item)
                                                }
                                            },
                                            onLongClick = { selectionManager.toggleSelection(item.id, item.name) }
                                        )
                                    } else {
                                        VideoItemRow(
                                            video = item,
                                            isSelected = selectedIds.contains(item.id),
                                            isSelectionMode = selectionManager.isSelectionMode,
                                            onClick = {
                                                if (selectionManager.isSelectionMode) {
                                                    // This is the same selection call as in the music
                                                    // view, so audio and non-audio items are marked the
                                                    // same way across views.
                                                    selectionManager.toggleSelection(item.id, item.name, null, null, true, item.type == "Audio")
                                                } else {
                                                    model.playItem(context, item, null)
                                                }
                                            },
                                            onLongClick = { selectionManager.toggleSelection(item.id, item.name, null, null, true, item.type == "Audio") }
                                        )
                                    }
                                }
                            }
                            // Below alpha 0.01 the scrollbar is left out of composition entirely
                            // rather than drawn invisibly.
                            if (isScrollable && scrollbarAlpha > 0.01f) {
                                // nameProvider maps a list index to the item name and returns an
                                // empty string when the index is out of range.
                                com.torrivex.app.ui.browser.components.ExpressiveScrollBar(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(start = 0.dp, top = 6.dp, end = 2.dp, bottom = bottomInset + 80.dp)
                                        .graphicsLayer { alpha = scrollbarAlpha },
                                    listState = listState,
                                    nameProvider = { index -> items.getOrNull(index)?.name ?: "" },
                                )
                            }
                        }
                    } else {
                        // Grid View
                        val isScrollable = items.size > 6
                        // This is the grid's copy of the list's fade logic, with its own animation
                        // state, so switching layouts starts the fade from that state's current
                        // value.
                        val scrollbarAlpha by animateFloatAsState(targetValue = if (isScrollable) 1f else 0f, label = "scrollbarAlpha")
                        // Grid layoutInfo indices are item indices, not row numbers, so the same
                        // lastIndex comparison holds. The reload rule in the following effect
                        // matches the list.
                        val isAtBottom by remember(items) {
                            derivedStateOf {
                                val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                                lastVisible >= items.lastIndex
                            }
                        }
                        LaunchedEffect(isAtBottom) {
                            if (isAtBottom && !state.value.isLoading) model.loadMore()
                        }
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Adaptive(130.dp) fits as many columns as possible at a minimum of
                            // 130dp each. On a 360dp width, the 36dp horizontal padding leaves
                            // 324dp, and (324+12)/(130+12) gives 2 columns.
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(130.dp),
                                modifier = Modifier.fillMaxSize(),
                                state = gridState,
                                contentPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 24.dp, bottom = bottomInset + 80.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // These are the same id keys as the list, so the uniqueness rule
                                // applies here too.
                                items(items, key = { it.id }) { item ->
                                    if (item.isCollection) {
                                        FolderGridItem(
                                            folder = item,
                                            isSelected = selectedIds.contains(item.id),
                                            isSelectionMode = selectionManager.isSelectionMode,
                                            onClick = {
                                                if (selectionManager.isSelectionMode) {
                                                    selectionManager.toggleSelection(item.id, item.name)
                                                } else {
                                                    model.openLibrary(item)
                                                }
                                            },
                                            onLongClick = { selectionManager.toggleSelection(item.id, item.name) }
                                        )
                                    } else {
                                        // Unlike the list row, the grid tile also receives the
                                        // active server, which may be null here.
                                        VideoGridItem(
                                            video = item,
                                            server = state.value.activeServer,
                                            isSelected = selectedIds.contains(item.id),
                                            isSelectionMode = selectionManager.isSelectionMode,
                                            onClick = {
                                                if (selectionManager.isSelectionMode) {
                                                    selectionManager.toggleSelection(item.id, item.name, null, null, true, item.type == "Audio")
                                                } else {
                                                    model.playItem(context, item, null)
                                                }
                                            },
                                            onLongClick = { selectionManager.toggleSelection(item.id, item.name, null, null, true, item.type == "Audio") }
                                        )
                                    }
                                }
                            }
                            // Same fade rule as the list: the scrollbar is drawn only once the
                            // alpha passes 0.01 while isScrollable holds.
                            if (isScrollable && scrollbarAlpha > 0.01f) {
                                // The scrollbar is bound to gridState instead of a list state, and
                                // its names are indexed by item, not by row.
                                com.torrivex.app.ui.browser.components.ExpressiveScrollBar(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(start = 0.dp, top = 6.dp, end = 2.dp, bottom = bottomInset + 80.dp)
                                        .graphicsLayer { alpha = scrollbarAlpha },
                                    gridState = gridState,
                                    nameProvider = { index -> items.getOrNull(index)?.name ?: "" },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
