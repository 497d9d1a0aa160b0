/*
 * Holds a fixed copy of every argument of one VideoListContent call and passes each one back under
 * the same parameter name on each invoke. All fields are read-only, so a replay uses the values
 * from construction; new values need a new instance. expandedState and listState are captured as
 * holders, so their current contents reach the call rather than a snapshot.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.selection.SelectionManager

// Calls VideoListContent again with the captured arguments when its scope restarts.
internal class VideoListContentCall(
    private val title: String,
    private val videos: List<VideoWithPlaybackInfo>,
    private val isLoading: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val emptyMessage: String,
    private val showHeader: Boolean,
    private val isGrid: Boolean,
    private val onVideoClick: (Video) -> Unit,
    private val selectionManager: SelectionManager,
    private val onLongClick: (Video) -> Unit,
    private val onMenuClick: (Video) -> Unit,
    private val onRefresh: (Video, Boolean) -> Unit,
    private val onScroll: (Boolean) -> Unit,
    private val onDelete: (Video) -> Unit,
    private val listState: MutableState<Boolean>,
    private val modifier: Modifier,
    private val showFab: Boolean,
    private val layoutMode: MediaLayoutMode,
    private val showHeaders: Boolean,
    private val columns: Int,
    private val compact: Boolean,
    private val onEmpty: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so the field order here need not match the parameter order
        // of VideoListContent. A new required parameter there needs a matching field and argument
        // here.
        VideoListContent(
            title = title,
            videos = videos,
            isLoading = isLoading,
            expandedState = expandedState,
            emptyMessage = emptyMessage,
            showHeader = showHeader,
            isGrid = isGrid,
            onVideoClick = onVideoClick,
            selectionManager = selectionManager,
            onLongClick = onLongClick,
            onMenuClick = onMenuClick,
            onRefresh = onRefresh,
            onScroll = onScroll,
            onDelete = onDelete,
            listState = listState,
            modifier = modifier,
            showFab = showFab,
            layoutMode = layoutMode,
            showHeaders = showHeaders,
            columns = columns,
            compact = compact,
            onEmpty = onEmpty
        )
    }
}
