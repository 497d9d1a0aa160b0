/*
 * Builds the media library as one flat list. load reads the folder buckets and their videos on the
 * IO dispatcher, adds audio from the audio folders when the browser setting asks for it, sorts by
 * the saved sort type and order, then pairs each item with its playback info and publishes the
 * whole list through _videos. The init block starts one load and reloads on every
 * MediaLibraryEvents change; collectLatest cancels a reload still running when a newer change
 * arrives. updatePlaybackInfo swaps one entry without a full reload, and processItems hands only
 * the Video items of a selection to the base class's deleteVideos.
 */
package com.torrivex.app.ui.browser.medialibrary

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.base.BaseBrowserViewModel
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.ui.browser.videolist.playbackInfoOf
import com.torrivex.app.utils.media.MediaLibraryEvents
import com.torrivex.app.utils.sort.SortUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/** Every local video (and audio file, when audio is browsed) in one flat, sorted list. */
class MediaLibraryViewModel(application: Application) : BaseBrowserViewModel(application) {
    /**
     * Resolved from Koin once, at construction; their values are read again on every load, so a
     * changed setting takes effect at the next load.
     */
    val browserPreferences: BrowserPreferences = get()
    val foldersPreferences: FoldersPreferences = get()
    val appearancePreferences: AppearancePreferences = get()
    val playbackStateRepository: PlaybackStateRepository = get()

    /**
     * Replaced as a whole list on every change and never edited in place, so each change hands
     * collectors a new list.
     */
    val _videos = MutableStateFlow<List<VideoWithPlaybackInfo>>(emptyList())
    val videos: StateFlow<List<VideoWithPlaybackInfo>> = _videos.asStateFlow()
    /**
     * Starts true so the screen shows loading before the first load ends; this class only ever
     * sets it to false, so later reloads and refreshes run without the loading state.
     */
    val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        loadData()
        viewModelScope.launch { MediaLibraryEvents.changes.collectLatest { load() } }
    }

    /**
     * Launches a new load without cancelling one already running; the load that finishes last
     * decides the list.
     */
    override fun refresh() = loadData()

    fun loadData() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        try {
            // Preferences and media queries run on the IO dispatcher; only the sort below runs on
            // the caller's dispatcher.
            val videos = withContext(Dispatchers.IO) {
                val showHidden = foldersPreferences.showHiddenFolders.get()
                val buckets = MediaFileRepository.getVideoFolders(application, showHidden).map { it.bucketId }.toSet()
                val all = MediaFileRepository.getVideosForBuckets(application, buckets)
                if (!browserPreferences.includeAudioBrowser.get()) {
                    all
                } else {
                    // Audio folders come from their own query, filtered by the minimum audio
                    // duration setting, and are passed by path rather than bucket id; the isAudio
                    // filter keeps only the audio entries, so videos also found in those folders
                    // are not added twice.
                    val minDuration = browserPreferences.minimumAudioDurationSeconds.get()
                    val audioFolders = MediaFileRepository.getAudioFolders(application, minDuration, showHidden).map { it.path }.toSet()
                    all + MediaFileRepository.getVideosForBuckets(application, audioFolders, includeAudio = true).filter { it.isAudio }
                }
            }
            val sorted = SortUtils.sortVideos(videos, browserPreferences.videoSortType.get(), browserPreferences.videoSortOrder.get())
            // Playback info is built for every sorted item before the assignment, so collectors
            // see the finished list in one update.
            _videos.value = withContext(Dispatchers.IO) { sorted.map { playbackInfoOf(it, playbackStateRepository, appearancePreferences) } }
        } catch (e: Exception) {
            // On any failure the previous list stays as it was.
            Log.e("MediaLibraryViewModel", "Error loading media library", e)
        } finally {
            // Runs on success and failure alike, so a failed load never leaves the screen loading.
            _isLoading.value = false
        }
    }

    /** Reads the progress of the video at [path] again after it was played. */
    suspend fun updatePlaybackInfo(path: String) {
        // Uses the first entry with the same path; an unknown path changes nothing. For a list of
        // three with the match at index 1, a copy is made with only index 1 replaced, keeping the
        // order and the other two entries.
        val current = _videos.value
        val index = current.indexOfFirst { it.video.path == path }
        if (index < 0) return
        val updated = playbackInfoOf(current[index].video, playbackStateRepository, appearancePreferences)
        _videos.value = current.toMutableList().also { it[index] = updated }
    }

    /** Deletes the selected items that are videos. */
    suspend fun processItems(items: List<*>): Pair<Int, Int> = deleteVideos(items.filterIsInstance<Video>())
}
