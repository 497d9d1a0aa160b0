/*
 * Chooses what fills the folder browser area. While scanning, or when there is nothing to show, it
 * draws a centred loading or empty placeholder; otherwise it draws a grid or a list of folders.
 * The grid and the list receive the same folder data, selection manager and callbacks, and differ
 * only in scroll state: gridState for the grid, listState for the list. The audio placeholder
 * texts are literal strings, while the video titles come from string resources.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.torrivex.app.R
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.states.LoadingState
import com.torrivex.app.ui.icons.Icons

internal class FolderListBoxContent(
    private val isScanning: Boolean,
    private val isEmpty: Boolean,
    private val isGrid: Boolean,
    private val folders: List<VideoFolder>,
    private val pinnedFolders: List<VideoFolder>,
    private val selectedPaths: Set<String>,
    private val currentPath: String,
    private val showCounts: Boolean,
    private val baseSpacing: Dp,
    private val gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
    private val selection: SelectionManager,
    private val onOpen: (VideoFolder) -> Unit,
    private val onLongPress: (VideoFolder) -> Unit,
    private val onSelect: (VideoFolder) -> Unit,
    private val sortLabel: String,
    private val isAudio: Boolean,
    private val listState: LazyListState,
    private val emptyHint: String?,
    private val animatedSpacing: State<Float>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Scanning takes precedence over empty. When both flags are true the loading state is
        // shown, so the empty state only appears once scanning has finished.
        if (isScanning || isEmpty) {
            // The placeholder builds its own full-size Box so its content is centred in the whole
            // area.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (isScanning) {
                    // emptyHint only replaces the loading subtitle, with a fixed sentence used
                    // when it is null. The empty state below always uses its own fixed subtitle
                    // and ignores the hint.
                    LoadingState(
                        icon = Icons.Shared.Folder,
                        title = if (isAudio) "Scanning for songs" else stringResource(R.string.ui_scanning_for_videos),
                        subtitle = emptyHint ?: "Please wait while we search your device",
                        null
                    )
                } else if (isEmpty) {
                    // Reached only when isScanning is false, so the isEmpty check repeats the
                    // outer condition.
                    EmptyState(
                        icon = Icons.Shared.Folder,
                        title = if (isAudio) "No song folders found" else stringResource(R.string.ui_no_video_folders_found),
                        subtitle = if (isAudio) "Add some audio files to your device to see them here" else "Add some video files to your device to see them here"
                    )
                }
            }
        } else {
            // isGrid is consulted only when no placeholder is shown, so switching layout during a
            // scan changes nothing until scanning ends.
            if (isGrid) {
                // animatedSpacing.value is read here, during composition, so each change of the
                // animated spacing recomposes this content with the new value.
                GridContent(
                    folders = folders,
                    pinnedFolders = pinnedFolders,
                    selectedPaths = selectedPaths,
                    currentPath = currentPath,
                    showCounts = showCounts,
                    baseSpacing = baseSpacing,
                    gridState = gridState,
                    animatedSpacing = animatedSpacing.value,
                    selection = selection,
                    onOpen = onOpen,
                    onLongPress = onLongPress,
                    onSelect = onSelect,
                    sortLabel = sortLabel,
                    isAudio = isAudio
                )
            } else {
                // Mirrors the grid call with the same arguments, but scrolls with listState;
                // gridState is not passed in this branch.
                ListContent(
                    folders = folders,
                    pinnedFolders = pinnedFolders,
                    selectedPaths = selectedPaths,
                    currentPath = currentPath,
                    showCounts = showCounts,
                    baseSpacing = baseSpacing,
                    listState = listState,
                    animatedSpacing = animatedSpacing.value,
                    selection = selection,
                    onOpen = onOpen,
                    onLongPress = onLongPress,
                    onSelect = onSelect,
                    sortLabel = sortLabel,
                    isAudio = isAudio
                )
            }
        }
    }
}
