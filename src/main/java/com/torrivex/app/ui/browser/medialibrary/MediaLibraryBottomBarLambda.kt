/*
 * Builds the bottom action bar for the media library's selection mode. It reads the current
 * selection from the SelectionManager and works out which actions to show and how much bottom
 * padding to use. It then passes the bar a set of remembered callbacks, each of which acts on one
 * of the state holders the caller supplied. Because the callbacks are remembered against those
 * holders, the bar receives the same callback objects on every recomposition until a holder
 * changes.
 */
package com.torrivex.app.ui.browser.medialibrary

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.browser.components.BrowserBottomBar
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrContentLambda7
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoListScreenLambda76

/**
 * All the state holders and the launcher belong to the caller, and this class only reads or hands
 * them on. Any dialog or picker that opens does so through those shared states.
 */
internal class MediaLibraryBottomBarLambda(
    private val manager: SelectionManager,
    private val bottomInset: Float,
    private val showFolderPicker: MutableState<Any?>,
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val showRenameDialog: MutableState<Any?>,
    private val showDeleteDialog: MutableState<Any?>,
    private val showAddToPlaylist: MutableState<Any?>,
    private val shareRequested: MutableState<Any?>,
    private val copyOperation: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val inSel = manager.isInSelectionMode()
        // The selected items are cast to Video below, so this list is expected to hold Video
        // objects only.
        val selected = manager.getSelectedItems()
        // True only when something is selected and none of it is audio
        val selectedIsVideoOnlyView = selected.isEmpty().not() && selected.none { (it as Video).isAudio }
        // Rename works on a single item, so it is hidden when the count is 0 and when it is 2 or
        // more.
        val isSingleSelected = manager.getSelectedCount() == 1
        // When the navigation bar is hidden there is nothing to clear, so the padding drops to
        // zero. Otherwise the inset is used as dp, so an inset of 48 gives 48.dp of bottom
        // padding.
        val bottomNavSafePadding = if (NavigationBarState.shouldHideNavigationBar) 0.0f else bottomInset
        // Only the bottom edge is padded, and the other three sides stay at zero.
        val modifier = Modifier.padding(0.dp, 0.dp, 0.dp, bottomNavSafePadding.dp)
        // Copy and move are built from the same state, picker flag and launcher, and differ only
        // in their final integer argument. The callback is rebuilt only when the picker state or
        // the launcher changes.
        val onCopy = remember(showFolderPicker, launcher) {
            VideoListScreenLambda76(
                copyOperation,
                showFolderPicker,
                launcher,
                5
            )
        }
        val onMove = remember(showFolderPicker, launcher) {
            VideoListScreenLambda76(
                copyOperation,
                showFolderPicker,
                launcher,
                6
            )
        }
        // Rename, delete, add-to-playlist and share each wrap their own state holder with a
        // distinct integer. Each one is keyed only on that holder.
        val onRename = remember(showRenameDialog) {
            SeerrContentLambda7(
                showRenameDialog,
                24
            )
        }
        val onDelete = remember(showDeleteDialog) {
            SeerrContentLambda7(
                showDeleteDialog,
                25
            )
        }
        val onAddToPlaylist = remember(showAddToPlaylist) {
            SeerrContentLambda7(
                showAddToPlaylist,
                26
            )
        }
        val onShare = remember(shareRequested) {
            SeerrContentLambda7(
                shareRequested,
                27
            )
        }
        // Copy and move are always offered from this caller.
        BrowserBottomBar(
            inSel,
            onCopy,
            onMove,
            { onRename() },
            { onDelete() },
            { onAddToPlaylist() },
            { onShare() },
            modifier = modifier,
            showCopy = true,
            showMove = true,
            showAddToPlaylist = selectedIsVideoOnlyView,
            showRename = isSingleSelected,
            showDelete = true,
        )
    }
}
