/*
 * Rebuilds and queries the folder list's search index. The block from searchIndexBlock cancels and
 * waits for the previous index job, then on the IO dispatcher loads the videos of the shown
 * folders' buckets and refills the folder and video maps of SearchManager.engine.
 * searchFoldersAndVideos turns the engine's matches into folder and video rows and drops any other
 * match.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.utils.media.FolderIndex
import com.torrivex.app.utils.media.VideoIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * The index block [startSearchIndexJob] launches: after [previousJob] is cancelled, the shown
 * [videoFolders] and their videos are tokenized into the search engine's maps.
 */
internal fun searchIndexBlock(
    previousJob: Job?,
    context: Context,
    audioOnly: Boolean,
    videoFolders: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    previousJob?.cancelAndJoin()
    val folders = (videoFolders.value as? List<*>).orEmpty().filterIsInstance<VideoFolder>()
    withContext(Dispatchers.IO) {
        // The engine is shared, so each run rebuilds both maps from scratch instead of adding to
        // them.
        val engine = SearchManager.engine
        val videos = MediaFileRepository.getVideosForBuckets(context, folders.map { it.bucketId }.toSet(), includeAudio = audioOnly)
        // Checked after the slow query: if a newer job cancelled this one, it stops here, before
        // clearing the maps the newer job fills.
        ensureActive()
        engine.folderMap.clear()
        engine.videoMap.clear()
        for (folder in folders) {
            // Keyed by bucketId, so if two folders share one, the later folder wins; each entry
            // keeps the lowercased name and its tokens.
            engine.folderMap[folder.bucketId] = FolderIndex(folder, folder.name.lowercase(), engine.tokenize(folder.name))
        }
        for (video in videos) {
            // Keyed by path, so a video listed twice gets one entry.
            engine.videoMap[video.path] = VideoIndex(video, video.displayName.lowercase(), engine.tokenize(video.displayName))
        }
    }
}

/** The search engine's best matches for [query], as the items the search results list shows. */
internal fun searchFoldersAndVideos(query: String): List<FileSystemItem> =
    SearchManager.engine.search(query).mapNotNull { match ->
        when (match) {
            is VideoFolder -> FileSystemItem.Folder(
                match.name, match.path, match.lastModified, match.videoCount, match.totalSize, match.totalDuration,
            )
            is Video -> FileSystemItem.VideoFile(match.displayName, match.path, match.dateModified, match)
            else -> null
        }
    }
