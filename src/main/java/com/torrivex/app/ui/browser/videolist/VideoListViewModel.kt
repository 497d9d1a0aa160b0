/*
 * Keeps the list of one folder's videos. load reads them on the IO dispatcher from
 * MediaFileRepository, sorts them with SortUtils by the current sort preferences, and pairs each
 * one with its saved playback state through playbackInfoOf before publishing. A load runs at
 * creation, on each refresh, and whenever the media library, the playback state or either sort
 * preference signals a change. setWatched updates the list and the saved state, deleteVideos
 * removes files and announces the change, and renameVideo moves the saved state to the new name.
 */
package com.torrivex.app.ui.browser.videolist

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.base.BaseBrowserViewModel
import com.torrivex.app.ui.player.forLocalPath
import com.torrivex.app.utils.media.MediaLibraryEvents
import com.torrivex.app.utils.media.PlaybackStateEvents
import com.torrivex.app.utils.sort.SortUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * The videos of one folder ([bucketId]: a MediaStore bucket, or a folder path), sorted by the
 * video sort preferences, each with its resume progress and watched state.
 */
class VideoListViewModel(application: Application, val bucketId: String, val isAudio: Boolean = false) : BaseBrowserViewModel(application) {
    val browserPreferences: BrowserPreferences = get()
    val appearancePreferences: AppearancePreferences = get()
    /**
     * The saved-state operations below act only when this is a PlaybackStateRepositoryImpl; with
     * any other implementation, lookups give no state and writes are skipped.
     */
    val playbackStateRepository: PlaybackStateRepository = get()

    val _videosWithPlaybackInfo = MutableStateFlow<List<VideoWithPlaybackInfo>>(emptyList())
    val videosWithPlaybackInfo: StateFlow<List<VideoWithPlaybackInfo>> = _videosWithPlaybackInfo.asStateFlow()
    val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private var loadJob: Job? = null

    init {
        refresh()
        viewModelScope.launch {
            // collectLatest cancels a load still running when a newer change event arrives, so
            // during a burst of events only the last load runs to completion.
            merge(MediaLibraryEvents.changes, PlaybackStateEvents.changes, browserPreferences.videoSortType.changes(), browserPreferences.videoSortOrder.changes())
                .collectLatest { load() }
        }
    }

    override fun refresh() {
        // Cancelling the previous job first means that two quick refreshes leave only the later
        // load running.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { load() }
    }

    private suspend fun load() {
        try {
            val videos = withContext(Dispatchers.IO) {
                MediaFileRepository.getVideosForBuckets(application, setOf(bucketId), includeAudio = isAudio)
            }
            val sorted = SortUtils.sortVideos(videos, browserPreferences.videoSortType.get(), browserPreferences.videoSortOrder.get())
            _videosWithPlaybackInfo.value = withContext(Dispatchers.IO) { sorted.map { playbackInfoOf(it, playbackStateRepository, appearancePreferences) } }
        } catch (e: Exception) {
            Log.e("VideoListViewModel", "Error loading videos", e)
        } finally {
            // A cancelled load leaves the flag alone, so a load replaced by a newer one does not
            // hide the loading state before the newer one ends. Errors still end the loading
            // state.
            if (currentCoroutineContext().isActive) _isLoading.value = false
        }
    }

    /** Marks [video] watched or unwatched: on screen at once, then in the saved player state. */
    fun setWatched(video: Video, isWatched: Boolean) {
        // Matches by path. Watched gives a remaining time of 0, no progress and never old;
        // unwatched sets the remaining time to the whole duration, so 125000 ms gives 125.
        _videosWithPlaybackInfo.value = _videosWithPlaybackInfo.value.map { item ->
            if (item.video.path != video.path) item
            else VideoWithPlaybackInfo(item.video, if (isWatched) 0L else (video.duration / 1000L).coerceAtLeast(0L), null, item.isOldAndUnplayed && !isWatched, isWatched)
        }
        viewModelScope.launch(Dispatchers.IO) {
            (playbackStateRepository as? PlaybackStateRepositoryImpl)?.setWatched(video.path.forLocalPath(), isWatched)
        }
    }

    /** Deletes the videos behind [uris]; returns (deleted, failed). */
    @JvmName("deleteVideosByUri")
    suspend fun deleteVideos(uris: List<Uri>): Pair<Int, Int> = withContext(Dispatchers.IO) {
        val byUri = _videosWithPlaybackInfo.value.associateBy { it.video.uri }
        var deleted = 0
        var failed = 0
        for (uri in uris) {
            val file = byUri[uri]?.video?.path?.let(::File)
            // A file deleted or already gone counts as removed. Otherwise, and for a uri not in
            // the list, a content-resolver delete of at least one row counts, and an exception
            // there counts as a failure.
            val removed = (file != null && (file.delete() || !file.exists())) || runCatching { application.contentResolver.delete(uri, null, null) > 0 }.getOrDefault(false)
            if (removed) {
                // The second resolver delete removes the index row left behind after a file
                // deletion; its result and any error are ignored.
                runCatching { application.contentResolver.delete(uri, null, null) }
                deleted++
            } else {
                failed++
            }
        }
        // The notification feeds the change stream merged in init, which reloads this list.
        if (deleted > 0) MediaLibraryEvents.notifyChanged()
        deleted to failed
    }

    /** Renames the file of [video]; its saved player state follows the new name. */
    override suspend fun renameVideo(video: Video, newName: String): Boolean {
        val renamed = super.renameVideo(video, newName)
        if (renamed) {
            val extension = File(video.path).extension
            // Appends the old extension when the new name lacks it, compared case-insensitively:
            // "clip.mp4" renamed to "holiday" gives "holiday.mp4", while "holiday.MP4" stays as it
            // is.
            val name = if (extension.isNotEmpty() && !newName.endsWith(".$extension", ignoreCase = true)) "$newName.$extension" else newName
            (playbackStateRepository as? PlaybackStateRepositoryImpl)?.updateMediaTitle(video.path.forLocalPath(), File(File(video.path).parentFile, name).path.forLocalPath())
        }
        return renamed
    }
}

/**
 * Resume progress from the saved player state; an unwatched video never played and older than
 * the "old video" days counts as old and unplayed when that label is on.
 */
suspend fun playbackInfoOf(video: Video, playbackStateRepository: PlaybackStateRepository, appearancePreferences: AppearancePreferences): VideoWithPlaybackInfo {
    val state = (playbackStateRepository as? PlaybackStateRepositoryImpl)?.getVideoDataByTitle(video.path.forLocalPath())
    val durationSeconds = video.duration / 1000L
    val remaining = state?.timeRemaining?.toLong()?.takeIf { state.lastPosition > 0 }
    val progress = if (state != null && durationSeconds > 0 && state.lastPosition > 0) {
        (state.lastPosition.toFloat() / durationSeconds).coerceIn(0f, 1f)
    } else {
        null
    }
    val oldDays = appearancePreferences.unplayedOldVideoDays.get()
    // Only videos with no saved state can count as old. dateModified is in seconds, so it is
    // scaled to milliseconds, and a day is 86,400,000 ms; with 30 days, a video must be more than
    // 2,592,000,000 ms older than now.
    val isOld = appearancePreferences.showUnplayedOldVideoLabel.get() && state == null &&
        System.currentTimeMillis() - video.dateModified * 1000L > oldDays * 86_400_000L
    return VideoWithPlaybackInfo(video, remaining, progress, isOld, state?.hasBeenWatched == true)
}
