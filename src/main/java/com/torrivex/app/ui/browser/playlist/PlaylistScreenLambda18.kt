/*
 * Composes the playlist screen's top bar from shared state. While the boolean in currentTrack is
 * true, it shows an inline search bar that edits searchQuery and takes focus through the given
 * FocusRequester. Otherwise it shows BrowserTopBar, whose counts and selection actions come from
 * the SelectionManager and whose total comes from the size of the isLoading list. Each callback is
 * wrapped in remember and keyed on the state or manager it captures, so it is only rebuilt when
 * that object changes.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.R
import com.torrivex.app.ui.browser.MainScreenLambda9
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.sheets.PlayLinkSheetLambda6
import com.torrivex.app.ui.components.InlineSearchBar
import com.torrivex.app.ui.editor.MpvHelpScreenLambda8

/**
 * Top bar of the playlist screen: an inline search bar while search is open, otherwise the browser top bar.
 */
class PlaylistScreenLambda18(
    private val searchQuery: MutableState<String>,
    private val tabSearchQueries: FocusRequester,
    private val selectionManager: SelectionManager,
    private val isWideScreen: Boolean,
    private val inSelectionMode: MutableState<Boolean>,
    private val mutableStateOf: MutableState<Boolean>,
    private val currentTrack: MutableState<Boolean>,
    private val expanded: NavBackStack<*>,
    private val isLoading: State<List<Any>>
) {
    @Composable
    operator fun invoke() {
        // This flag is the same state that the onSearch callback below receives, which links the
        // two branches.
        if (currentTrack.value) {
            // The query change handler is keyed on searchQuery. The second handler ignores its
            // string argument. The trailing callback builds a new PlayLinkSheetLambda6 on every
            // call, then runs it with the flag and query.
            InlineSearchBar(searchQuery.value, remember(searchQuery) { MpvHelpScreenLambda8(searchQuery, 10) }, remember { PlaylistScreenLambda12(23) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), Modifier.focusRequester(tabSearchQueries), searchBarPlaceholderLambda, searchBarIconLambda, { PlayLinkSheetLambda6(currentTrack, searchQuery, 11)() }, RoundedCornerShape(28.dp), 6.dp, null)
        } else {
            // onBack is only offered for a single selection on a narrow screen, and onSearch is
            // null on wide screens. Both onSelectAll and onCut use PlaylistScreenLambda24 with id
            // 3. Because of remember, the selection callbacks stay the same objects until
            // selectionManager changes.
            BrowserTopBar(title = stringResource(R.string.ui_playlists), inSelectionMode = selectionManager.isInSelectionMode(), selectedCount = selectionManager.getSelectedCount(), totalCount = isLoading.value.size, onBack = if (selectionManager.isSingleSelection() && !isWideScreen) remember(inSelectionMode) { com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda3(inSelectionMode, 23) } else null, onMenu = remember(selectionManager) { PlaylistScreenLambda24(selectionManager, 2) }, onSearch = if (isWideScreen) null else remember(currentTrack) { com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda3(currentTrack, 24) }, onSelectAll = remember(selectionManager) { PlaylistScreenLambda24(selectionManager, 3) }, onCopy = remember(expanded) { MainScreenLambda9(expanded, 23) }, onCut = remember(selectionManager) { PlaylistScreenLambda24(selectionManager, 3) }, onPaste = remember(selectionManager) { PlaylistScreenLambda24(selectionManager, 4) }, onDelete = remember(selectionManager) { PlaylistScreenLambda24(selectionManager, 0) }, singleSelection = selectionManager.isSingleSelection())
        }
    }
}
