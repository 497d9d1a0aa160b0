/*
 * Holds suspend helpers that the main screen runs from coroutines. syncTabs keeps a tab pager and
 * a saved tab choice matched. updatePlaylistHistory records a played file in a playlist's history.
 * scrollToActiveLyric centres the current synced lyric line in a list. syncTabs cancels any
 * pending tab navigation job before moving the pager, so two scrolls never run against each other.
 */
package com.torrivex.app.ui.browser

import android.net.Uri
import android.util.Log
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel.LyricsUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.roundToInt

internal object MainScreenContentLambda {
    /**
     * Suspends for as long as the calling coroutine lives, because collecting a snapshotFlow never
     * finishes on its own.
     */
    suspend fun syncTabs(
        visibleTabs: List<MainTab>,
        pagerState: PagerState,
        tabNavigationJob: MutableState<Job?>,
        persistentSelectedTab: MutableState<MainTab>,
    ) {
        // Waits until the previous navigation job has fully stopped, so it cannot move the pager
        // after this call does.
        tabNavigationJob.value?.cancelAndJoin()

        tabNavigationJob.value = null
        if (visibleTabs.isEmpty()) {
            persistentSelectedTab.value = MainTab.HOME
            return
        }

        // A saved tab that isn't visible falls back to the first page; e.g. saved JELLYFIN with
        // tabs [HOME, MUSIC] gives index 0.
        var targetIndex: Int = visibleTabs.indexOf(persistentSelectedTab.value)
        if (targetIndex < 0) {
            targetIndex = 0
        }

        // Scrolls only when the pager is on another page or partway through a swipe, so a page
        // that has already settled isn't jumped to again.
        if (pagerState.settledPage != targetIndex || pagerState.currentPage != targetIndex || pagerState.currentPageOffsetFraction != 0.0F) {
            pagerState.scrollToPage(targetIndex)
        }

        // Keep the selected tab in sync with the page the pager shows
        snapshotFlow { pagerState.currentPage }
            .collect { index -> persistentSelectedTab.value = visibleTabs[index] }
    }

    /**
     * Resolves a path by trying, in order, the activity's playlist item, a file URI's path, a
     * content URI's _data column and finally the URI text.
     */
    suspend fun updatePlaylistHistory(activity: PlayerActivity, uri: Uri, playlistId: Int) {
        val filePath: String = activity.getPlaylistItemByUri(uri)?.filePath ?: when (uri.scheme) {
            "file" -> uri.path ?: uri.toString()
            "content" -> activity.contentResolver
                .query(uri, arrayOf("_data"), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("_data")
                        if (columnIndex != -1) cursor.getString(columnIndex) else null
                    } else {
                        null
                    }
                } ?: uri.toString()
            else -> uri.toString()
        }

        // A failure in the repository update is logged and not passed on to the caller.
        runCatching {
            activity.playlistRepository.updatePlayHistory(playlistId, filePath)
            Log.d("mpvrx", "Updated playlist history for: $filePath in playlist $playlistId")
        }.exceptionOrNull()?.let { e ->
            Log.e("mpvrx", "Error updating playlist history", e)
        }
    }

    /**
     * Scrolls the lyrics list so that the centre of the active synced line meets the centre of the
     * viewport.
     */
    suspend fun scrollToActiveLyric(
        listState: LazyListState,
        density: Density,
        lyricsUiState: State<LyricsUiState>,
        containerHeight: MutableIntState,
    ) {
        val activeIndex = lyricsUiState.value.activeLineIndex
        val lineCount = lyricsUiState.value.lyrics?.synced?.size ?: 0
        // An index of -1, or one past the last synced line, leaves nothing to centre.
        if (activeIndex < 0 || activeIndex >= lineCount) {
            return
        }
        val height = containerHeight.intValue
        try {
            // An unmeasured container (height 0) skips scrolling.
            if (height <= 0) {
                return
            }
            // Wait for the next frame before reading the list layout
            withFrameNanos { }

            var item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == activeIndex }
            if (item == null) {
                // The line isn't laid out yet: jump near it, estimating its size from the visible items
                val layoutInfo = listState.layoutInfo
                val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2.0F
                val averageSize = layoutInfo.visibleItemsInfo.map { it.size }.average().takeIf { it.isFinite() }
                // Falls back to 48dp when no items are visible, because the average of an empty
                // list is NaN.
                val itemSize = averageSize?.toInt() ?: with(density) { 48.dp.roundToPx() }
                // E.g. viewport 0..800 (centre 400) and item size 60 give offset 30 - 400 = -370,
                // which puts the line roughly in the middle.
                listState.animateScrollToItem(activeIndex, (itemSize / 2.0F - viewportCenter).roundToInt())
                item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == activeIndex }
            }

            if (item != null) {
                val layoutInfo = listState.layoutInfo
                val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2.0F
                // Item centre minus viewport centre; e.g. offset 500, size 60 and centre 400 give
                // 130, so the list scrolls 130px forward.
                val delta = item.size / 2.0F + item.offset - viewportCenter
                // Gaps of half a pixel or less are left alone, so no animation starts for them.
                if (abs(delta) > 0.5F) {
                    listState.animateScrollBy(delta, spring(dampingRatio = 0.88F, stiffness = 200.0F))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures are ignored
        }
    }
}
