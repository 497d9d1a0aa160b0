/*
 * Bundles many unrelated UI event handlers into one zero-argument callable, chosen by the integer
 * classId. Each branch casts the two captured values to the types it expects, performs one action
 * and returns Unit. The classId given at construction must match the real types of first and
 * second, or the casts fail with a ClassCastException when invoke runs. Any classId not handled by
 * branches 0 to 28, including negative values, reaches the final branch, which expects a
 * VideoAspect and a PlayerViewModel.
 */
package com.torrivex.app.ui.editor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.torrivex.app.data.network.proxy.NetworkStreamingProxy
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup
import com.torrivex.app.ui.player.PlayerObserver
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.VideoAspect
import com.torrivex.app.ui.player.components.VideoAmbientFrame
import com.torrivex.app.ui.player.components.settleToDismiss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MpvHelpScreenLambda12(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    /**
     * Builds the observer-event variant (classId 21) with the observer and the property name, so
     * extra has no effect on what invoke does.
     */
    constructor(observer: PlayerObserver, property: String, extra: Long) : this(21, observer, property)

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val kind = first as HelpEntryKind
                val expanded = second as MutableState<HelpEntryKind?>
                // Acts as an accordion toggle: tapping the expanded kind collapses it to null, and
                // tapping any other kind replaces it, so at most one entry is open at a time.
                expanded.value = if (expanded.value == kind) null else kind
                return Unit
            }
            1 -> {
                val selectSong = first as (com.torrivex.app.ui.browser.music.MusicSong, Boolean) -> Unit
                val group = second as List<com.torrivex.app.ui.browser.music.MusicSong>
                // Passes the group's first song with false as the second argument, and throws
                // NoSuchElementException if the group is empty.
                selectSong(group.first(), false)
                return Unit
            }
            2 -> {
                val searchResults = first as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
                val songs = second as List<Any?>
                // Works as a select-all toggle that compares sizes only, not contents: with 5 of 5
                // songs selected the list is cleared, and with 3 of 5 it is replaced by all 5.
                if (searchResults.size == songs.size) {
                    searchResults.clear()
                } else {
                    searchResults.clear()
                    searchResults.addAll(songs)
                }
                return Unit
            }
            3 -> {
                val manager = first as com.torrivex.app.ui.browser.selection.SelectionManager
                val viewModel = second as com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
                // Clears the selection before reloading the library data.
                manager.clear()
                viewModel.loadData()
                return Unit
            }
            4 -> {
                val manager = first as com.torrivex.app.ui.browser.selection.SelectionManager
                val preferences = second as com.torrivex.app.preferences.FoldersPreferences
                // Only MusicSong items contribute; songs whose path has no parent directory are
                // dropped, and toSet merges duplicates, so two songs in the same folder yield one
                // entry.
                val parentFolders = manager.selectedItems
                    .mapNotNull {
                        val song = it as? com.torrivex.app.ui.browser.music.MusicSong
                        if (song != null) java.io.File(song.path).parent else null
                    }.toSet()
                // Blacklists the folders for audio only, and clears the selection only when at
                // least one folder was found.
                if (parentFolders.isNotEmpty()) {
                    preferences.addBlacklistedFolders(parentFolders, com.torrivex.app.preferences.BlacklistScope.AUDIO_ONLY)
                    manager.clear()
                }
                return Unit
            }
            5 -> {
                val viewModel = first as com.torrivex.app.ui.browser.music.MusicLibraryViewModel
                val tab = second as com.torrivex.app.ui.browser.music.MusicTab
                viewModel._selectedTab.value = tab
                return Unit
            }
            6 -> {
                val isSearching = second as MutableState<Boolean>
                val viewModel = first as com.torrivex.app.ui.browser.music.MusicLibraryViewModel
                // Closing search also resets the query to the empty string.
                isSearching.value = false
                viewModel.setSearchQuery("")
                return Unit
            }
            7 -> {
                val isSearching = second as MutableState<Boolean>
                val viewModel = first as com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
                // Closing search also clears the query through onSearchQueryChanged.
                isSearching.value = false
                viewModel.onSearchQueryChanged("")
                return Unit
            }
            8 -> {
                val artist = second as com.torrivex.app.domain.navidrome.NavidromeArtist
                val viewModel = first as com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
                // With no active server the tap does nothing; otherwise the favorite flag is
                // flipped from the artist's current value and written on the IO dispatcher inside
                // the view model's scope.
                val server = (viewModel._uiState.value as com.torrivex.app.ui.browser.navidrome.NavidromeUiState).activeServer
                if (server != null) {
                    val newVal = !artist.isFavorite
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setArtistFavorite(server, artist, newVal) }
                }
                return Unit
            }
            9 -> {
                val album = second as com.torrivex.app.domain.navidrome.NavidromeAlbum
                val viewModel = first as com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
                // Works like the artist branch: with no active server nothing happens; otherwise
                // the album's favorite flag is inverted and saved on IO in the view model's scope.
                val server = (viewModel._uiState.value as com.torrivex.app.ui.browser.navidrome.NavidromeUiState).activeServer
                if (server != null) {
                    val newVal = !album.isFavorite
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setAlbumFavorite(server, album, newVal) }
                }
                return Unit
            }
            10 -> {
                val autoLoadComplete = second as MutableState<Boolean>
                val viewModel = first as com.torrivex.app.ui.torrent.TorrentSelectionViewModel
                // Resets the auto-load flag before the selection is cancelled.
                autoLoadComplete.value = false
                viewModel.cancel()
                return Unit
            }
            11 -> {
                val entry = first as com.torrivex.app.database.entities.NetworkStreamEntryEntity
                val pendingRemove = second as MutableState<String?>
                // Only records the entry's canonicalSourceUri as pending removal; no removal
                // happens in this branch.
                pendingRemove.value = entry.canonicalSourceUri
                return Unit
            }
            12 -> {
                val context = first as Context
                val selectedGroup = second as MediaStreamGroup
                // Copies the group's canonicalSourceUri as plain text under the label "Magnet
                // URI", then shows a short toast.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Magnet URI", selectedGroup.canonicalSourceUri)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Magnet URL copied to clipboard", Toast.LENGTH_SHORT).show()
                return Unit
            }
            13 -> {
                val mgr = first as com.torrivex.app.ui.browser.selection.SelectionManager
                val item = second as com.torrivex.app.ui.browser.playlist.PlaylistVideoItem
                mgr.toggle(item)
                return Unit
            }
            14 -> {
                val currentVideoPaths = first as List<String>
                val currentIndexState = second as androidx.compose.runtime.MutableIntState
                // Advances only while the index is before the last path: with 4 paths an index of
                // 3 stays at 3, and with an empty list the bound is -1, so the index never moves.
                if (currentIndexState.intValue < currentVideoPaths.size - 1) {
                    currentIndexState.intValue++
                }
                return Unit
            }
            15 -> {
                val manager = first as com.torrivex.app.ui.browser.selection.SelectionManager
                val viewModel = second as com.torrivex.app.ui.browser.videolist.VideoListViewModel
                // Clears the selection first, then refreshes the video list.
                manager.clear()
                viewModel.refresh()
                return Unit
            }
            16 -> {
                val controller = first as com.torrivex.app.ui.cast.CastPlaybackController
                val activity = second as com.torrivex.app.ui.cast.CastRemoteControllerActivity
                // Disconnect runs in the controller's own scope and keeps the stream local; the
                // activity finishes at once without waiting for it.
                controller.scope.launch { controller.disconnect(takeLocalWithStream = true) }
                activity.finish()
                return Unit
            }
            17 -> {
                val controller = first as com.torrivex.app.ui.cast.CastPlaybackController
                val pendingSeekTarget = second as androidx.compose.runtime.MutableFloatState
                // The pending float target is truncated to a Long for the seek, then set to -1f so
                // the same target is not applied twice.
                controller.seekTo(pendingSeekTarget.floatValue.toLong())
                pendingSeekTarget.floatValue = -1f
                return Unit
            }
            18 -> {
                val quality = first as com.torrivex.app.ui.downloads.DownloadQuality
                val pendingQuality = second as MutableState<com.torrivex.app.ui.downloads.DownloadQuality?>
                pendingQuality.value = quality
                return Unit
            }
            19 -> {
                val detail = first as com.torrivex.app.ui.mediainfo.ValueDetailSelection
                val shownValueDetail = second as MutableState<com.torrivex.app.ui.mediainfo.ValueDetailSelection?>
                // Only closes the detail when it is the one being shown; this branch never opens
                // one.
                if (shownValueDetail.value == detail) shownValueDetail.value = null
                return Unit
            }
            20 -> {
                val tab = first as com.torrivex.app.ui.mediainfo.MediaInfoActivity.InfoTab
                val activeTab = second as MutableState<com.torrivex.app.ui.mediainfo.MediaInfoActivity.InfoTab?>
                // Makes the given tab the active one.
                activeTab.value = tab
                return Unit
            }
            21 -> {
                val observer = first as PlayerObserver
                val property = second as String
                // Forwards the property name to the observer's activity through onObserverEvent.
                observer.activity.onObserverEvent(property)
                return Unit
            }
            22 -> {
                val networkProxy = first as NetworkStreamingProxy
                val proxyUrl = second as String
                try {
                    networkProxy.unregisterStream(proxyUrl)
                } catch (e: Throwable) {
                    // Failures while unregistering are ignored
                }
                return Unit
            }
            23 -> {
                val clipOverlayView = first as com.torrivex.app.ui.player.clip.ClipOverlayView
                val cropView = second as com.torrivex.app.ui.player.clip.CropSelectionView
                // When a draft exists, it takes the crop view's current crop before crop mode is
                // exited; with no draft, crop mode is still exited.
                val clip = clipOverlayView.draft
                if (clip != null) clip.crop = cropView.currentCrop()
                clipOverlayView.exitCropMode()
                return Unit
            }
            24 -> {
                val clipOverlayView = first as com.torrivex.app.ui.player.clip.ClipOverlayView
                val onExhaled = second as () -> Unit
                // While an export is running, this cancels it and refreshes the overlay's export
                // display while keeping the draft open; otherwise it closes the draft and calls
                // onExhaled.
                if (com.torrivex.app.ui.player.clip.ClipExportManager.state.value is com.torrivex.app.ui.player.clip.ClipExportState.Exporting) {
                    com.torrivex.app.ui.player.clip.ClipExportManager.cancel()
                    clipOverlayView.updateExportState()
                } else {
                    clipOverlayView.closeDraft(); onExhaled()
                }
                return Unit
            }
            25 -> {
                val everHadAmbient = first as Ref.BooleanRef
                val lastAmbient = second as MutableState<VideoAmbientFrame?>
                // Records that an ambient frame was present and replaces the last frame with a new
                // default VideoAmbientFrame.
                everHadAmbient.element = true
                lastAmbient.value = VideoAmbientFrame()
                return Unit
            }
            26 -> {
                val lastInteractionTime = first as androidx.compose.runtime.MutableLongState
                val showControls = second as MutableState<Boolean>
                // Stamps the interaction time on every call, but writes showControls only when it
                // is true.
                lastInteractionTime.longValue = System.currentTimeMillis()
                if (showControls.value) showControls.value = false
                return Unit
            }
            27 -> {
                val playerPrefs = first as PlayerPreferences
                val isRemainingTime = second as State<Boolean>
                // Stores the inverse of the current remaining-time flag, so each call switches
                // between elapsed and remaining display.
                playerPrefs.invertDuration.set(!isRemainingTime.value)
                return Unit
            }
            28 -> {
                val scope = first as kotlinx.coroutines.CoroutineScope
                val sheetOffset = second as Animatable<Float, AnimationVector1D>
                // settleToDismiss suspends, so it runs in a coroutine launched in the given scope.
                scope.launch {
                    sheetOffset.settleToDismiss()
                }
                return Unit
            }
            else -> {
                // Reapplies the chosen aspect as a user choice; only Fit, Stretch and Crop are
                // accepted, and any other value throws NoWhenBranchMatchedException.
                val aspect = first as VideoAspect
                val viewModel = second as PlayerViewModel
                if (aspect == VideoAspect.Fit) viewModel.changeVideoAspect(VideoAspect.Fit, isByUser = true)
                else if (aspect == VideoAspect.Stretch) viewModel.changeVideoAspect(VideoAspect.Stretch, isByUser = true)
                else if (aspect == VideoAspect.Crop) viewModel.changeVideoAspect(VideoAspect.Crop, isByUser = true)
                else throw NoWhenBranchMatchedException()
                return Unit
            }
        }
    }
}
