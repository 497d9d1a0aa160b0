/*
 * Handles values from several player flows on behalf of PlayerActivity. The classId given at
 * construction picks one branch of emit, so each instance serves one flow. Each branch casts the
 * value to the type its flow carries and pushes the change into the activity, its view model, the
 * playback service or mpv properties. The activity's fields are the shared state that all branches
 * read and write. In the queue branch, a repeated emission of the current index changes nothing.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.torrivex.app.domain.torrent.TorrentStreamingState
import com.torrivex.app.preferences.AudioPlayerOrientation
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * classId is fixed per instance; ids 0 to 7 have their own branches, and any other id, negative
 * ones included, falls to the else branch, which expects a Triple of zoom and x and y offsets.
 */
class PlayerActivityCollector(
    private val activity: PlayerActivity,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * Casts are unchecked against classId, so the flow paired with each id must emit exactly the
     * type its branch casts to or the cast throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                val enabled = value as Boolean
                if (enabled) {
                    for (script in activity.advancedPreferences.selectedLuaScripts.get()) {
                        activity.loadScriptAtRuntime(script)
                    }
                    // The confirmation toast appears only when no scripts are selected; with a
                    // non-empty list the loop above reloads each script and no toast is shown
                    // here.
                    if (activity.advancedPreferences.selectedLuaScripts.get().isEmpty()) {
                        activity.viewModel.showToast("Scripts enabled")
                    }
                } else {
                    activity.viewModel.showToast("Scripts disabled. Reopen the video if a script stays active.")
                }
            }
            1 -> {
                val queueState = value as PlaybackQueueState
                val nextItem = queueState.currentItem
                // The local playlist is resynced when the session queue has a different length,
                // or, at equal length, when any position's URI string differs; for example, 3
                // local items against 4 queued resyncs without comparing URIs.
                if (activity.playlist.size != queueState.items.size) {
                    activity.syncPlaylistFromSession(queueState)
                    activity.viewModel.refreshPlaylistItems()
                } else if (activity.playlist.indices.any {
                        activity.playlist[it].toString() != queueState.items[it].originalUri
                    }) {
                    activity.syncPlaylistFromSession(queueState)
                    activity.viewModel.refreshPlaylistItems()
                }
                val newIndex = queueState.currentIndex
                val currentItem = nextItem
                val uriString = currentItem?.originalUri
                // The current media switches only when the session points at a real item (non-null
                // URI, index of 0 or more) that differs from the one shown; an emission of index 2
                // while playlistIndex is already 2 leaves everything unchanged.
                if (uriString != null && newIndex >= 0 && newIndex != activity.playlistIndex) {
                    activity.playlistIndex = newIndex
                    // -1 marks an item with no network source.
                    activity.networkPlaylistConnectionId = currentItem.networkSource?.connectionId ?: -1L
                    val uri = Uri.parse(uriString)
                    val title = currentItem.title
                    // A blank title, such as one of only spaces, falls back to the URI's display
                    // name, then to a file name extracted from the URI.
                    val displayName = if (title != null && title.isNotBlank()) title else (activity.getDisplayNameFromUri(uri) ?: PlayerActivity.extractFileNameFromUri(uri))
                    activity.setFileName(displayName)
                    activity.legacyMediaIdentifier = uriString.forUri()
                    activity.mediaIdentifier = currentItem.stableId
                    activity.currentPlayableUri = currentItem.playableUri
                    // isReady is cleared and load start is reported before the hash request, so
                    // the new item is treated as loading.
                    activity.isReady = false
                    activity.viewModel.onVideoLoadStarted()
                    activity.viewModel.calculateVideoHash(uri)
                }
            }
            2 -> {
                val state = value as TorrentStreamingState
                // The torrent state is written straight into the view model's backing flow.
                activity.viewModel._torrentState.value = state
            }
            3 -> {
                val orientation = value as AudioPlayerOrientation
                // The orientation value itself is unused; any change reruns setOrientation, but
                // only for audio launches or audio-only playback.
                if (PlayerActivity.isKnownAudioLaunch(activity.intent) || activity.viewModel.isAudioOnly.value) {
                    activity.setOrientation()
                }
            }
            4 -> {
                val audioTracks = value as List<Any?>
                val service = activity.mediaPlaybackService
                if (service != null) {
                    // Track updates run in the service's own scope, so this collector does not
                    // wait on them; nothing happens while mediaPlaybackService is null.
                    service.serviceScope.launch {
                        service.updateAudioTracks(audioTracks)
                    }
                }
            }
            5 -> {
                val isAudioPlayback = value as Boolean
                if (isAudioPlayback) {
                    // Audio playback hides the video surface with INVISIBLE, which keeps its
                    // layout space, shows the controls and shows both system bars with dark icons.
                    activity.applyPlaybackBrightnessPolicy(true)
                    activity.viewModel.showControls()
                    activity.binding.player.visibility = View.INVISIBLE
                    // Failures while changing window insets are logged and swallowed, so the
                    // brightness, controls and visibility changes above stay applied.
                    try {
                        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                        val insetsController = activity.windowInsetsController
                        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                        insetsController.show(WindowInsetsCompat.Type.statusBars())
                        insetsController.show(WindowInsetsCompat.Type.navigationBars())
                        insetsController.isAppearanceLightStatusBars = false
                        insetsController.isAppearanceLightNavigationBars = false
                    } catch (e: Exception) {
                        Log.e("mpvrx", "Failed to show system bars for audio playback", e)
                    }
                } else {
                    val player = activity.binding.player
                    // Returning to video undoes outline clipping, then either reapplies the
                    // ambient presentation after the next layout pass via post or restores the
                    // full-size player bounds.
                    player.clipToOutline = false
                    player.visibility = View.VISIBLE
                    if (activity.isVideoAmbientPresentationActive) {
                        activity.binding.rootView.post { activity.applyVideoAmbientPresentation() }
                    } else {
                        activity.restoreFullSizePlayerBounds()
                    }
                }
            }
            6 -> {
                val mode = value as NotificationStyle
                // The activity's own media session stays active until the service runs in the foreground
                val activeInstance = MediaPlaybackService.activeInstance
                // No service instance gives true, an instance that is not foreground ready gives
                // true, and a ready instance gives false; the style value is unused.
                val mediaSessionActive = !(activeInstance != null && activeInstance.foregroundReady)
                activity.setActivityMediaSessionActive(mediaSessionActive)
            }
            7 -> {
                val isAudioMode = value as Boolean
                // Only the OSD safe-area margins are reapplied from the root's current insets,
                // which are null while the view is detached; the mode value is unused.
                activity.binding.player.applyOsdSafeAreaMargins(ViewCompat.getRootWindowInsets(activity.binding.rootView))
            }
            else -> {
                // Zoom is a base-2 exponent: zoom 0 gives scale 1, zoom 1 gives 2, and zoom -1
                // gives 0.5; offsets become pixel translations of the player view.
                val (zoom, offsetX, offsetY) = value as Triple<Float, Float, Float>
                val scale = 2.0.pow(zoom.toDouble()).toFloat()
                activity.binding.player.scaleX = scale
                activity.binding.player.scaleY = scale
                activity.binding.player.translationX = offsetX
                activity.binding.player.translationY = offsetY
                // The view transform is always applied first; mpv subtitle properties are touched
                // only when commands can be issued.
                if (!activity.canIssueMpvCommands()) return
                val scaleWithVideo = activity.subtitlesPreferences.scaleByWindow.get()
                val originalSubScale = activity.subtitlesPreferences.subScale.get()
                val originalSubPos = activity.subtitlesPreferences.subPos.get()
                // The player's size is used, or the display size when the view has no width or
                // height yet.
                val referenceWidth = activity.player.width.takeIf { it > 0 }?.toFloat()
                    ?: activity.resources.displayMetrics.widthPixels.toFloat()
                val referenceHeight = activity.player.height.takeIf { it > 0 }?.toFloat()
                    ?: activity.resources.displayMetrics.heightPixels.toFloat()
                // Without scale-by-window, or at the identity transform, the user's subtitle scale
                // and position return along with the default 25 margin.
                if (!scaleWithVideo || (scale == 1f && offsetX == 0f && offsetY == 0f)) {
                    PlaybackSession.setPropertyFloat("sub-scale", originalSubScale)
                    PlaybackSession.setPropertyFloat("secondary-sub-scale", originalSubScale)
                    PlaybackSession.setPropertyInt("sub-margin-x", 25)
                    if (activity.supportsSecondarySubMarginX()) {
                        PlaybackSession.setPropertyInt("secondary-sub-margin-x", 25)
                    }
                    applySubtitlePositions(originalSubPos, referenceWidth, referenceHeight)
                } else {
                    // Compensate subtitle scale, position and margins for the zoomed and panned video
                    val primarySubScale = (originalSubScale / scale).coerceIn(0.05f, 10f)
                    // Subtitle scale is divided by the zoom: a user scale of 1.0 at scale 2
                    // becomes 0.5, clamped to the range 0.05 to 10.
                    PlaybackSession.setPropertyFloat("sub-scale", primarySubScale)
                    PlaybackSession.setPropertyFloat("secondary-sub-scale", primarySubScale)
                    // Position is mapped about the 50 centre and shifted against vertical pan: pos
                    // 95, offsetY 0 and scale 2 give 50 + 45/2 = 72.5, which rounds to 73; an
                    // offsetY of a tenth of the height subtracts 10 before dividing, and the
                    // result is clamped to 0 to 150.
                    val primarySubPos = (50f + ((originalSubPos - 50f - (offsetY / referenceHeight) * 100f) / scale))
                        .roundToInt().coerceIn(0, 150)
                    // Width 1000, scale 2 and offsetX 100 give 25 + 100/2 + 1000*(1-0.5)/2 = 325,
                    // capped at half the width; at scale 1 or below the margin stays 25.
                    val subMarginX = (25f + if (scale > 1f) {
                        val posterCoverage = referenceWidth * (1f - 1f / scale)
                        (abs(offsetX) / scale) + (posterCoverage / 2f)
                    } else 0f).roundToInt().coerceIn(0, (referenceWidth / 2f).toInt())
                    PlaybackSession.setPropertyInt("sub-margin-x", subMarginX)
                    if (activity.supportsSecondarySubMarginX()) {
                        PlaybackSession.setPropertyInt("secondary-sub-margin-x", subMarginX)
                    }
                    applySubtitlePositions(primarySubPos, referenceWidth, referenceHeight)
                }
            }
        }
    }
}
