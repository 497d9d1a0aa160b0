package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.MediaLayoutMode
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The video list's thumbnail prefetch effect ([VideoListScreenLambda1]'s LaunchedEffect block): a [VideoListContentLoader]
 * over the latest videos ([videos] is the rememberUpdatedState holder, a MutableState underneath).
 */
@Suppress("UNCHECKED_CAST")
internal fun ThumbnailPreloadEffect(
    folderPath: String, mode: MediaLayoutMode, active: Boolean, repository: ThumbnailRepository, showThumbnails: MutableState<Boolean>,
    videos: State<List<VideoWithPlaybackInfo>>, gridState: LazyGridState, listState: LazyListState, columns: Int, widthPx: Int, heightPx: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    VideoListContentLoader(folderPath, mode, active, repository, showThumbnails, videos as MutableState<List<VideoWithPlaybackInfo>>, gridState, listState, columns, widthPx, heightPx).load()
}
