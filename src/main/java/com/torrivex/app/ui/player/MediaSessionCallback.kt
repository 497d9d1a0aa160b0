/*
 * Turns media session commands into calls on MediaPlaybackService. Most callbacks return early
 * when canHandleTransportAction is false. Shuffle instead checks mpvAccessReleased, the
 * activity-foreground flag and handingBackToActivity. Queue selection maps the session's queue ids
 * back to indexes through publishedQueueIndexes.
 */
package com.torrivex.app.ui.player

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import kotlin.concurrent.withLock

class MediaSessionCallback(private val service: MediaPlaybackService) : MediaSessionCompat.Callback() {
    override fun onPlay() {
        if (!service.canHandleTransportAction()) return
        Log.d("MediaPlaybackService", "onPlay called")
        service.handleMediaPlayAction(true)
    }

    override fun onPause() {
        if (!service.canHandleTransportAction()) return
        Log.d("MediaPlaybackService", "onPause called")
        service.handleMediaPlayAction(false)
    }

    override fun onStop() {
        if (!service.canHandleTransportAction()) return
        Log.d("MediaPlaybackService", "onStop called")
        service.stopPlaybackAndService(false)
    }

    override fun onSeekTo(pos: Long) {
        if (!service.canHandleTransportAction()) return
        Log.d("MediaPlaybackService", "onSeekTo called: $pos")
        // A duration of 0 or below counts as unknown, so only the lower bound applies. For
        // example, seeking to 90000 ms with a 60000 ms duration gives 60.0 seconds, and a negative
        // position gives 0.
        val durationMs = service.sanitizedDurationMs().takeIf { it > 0L }
        val targetMs = pos.coerceIn(0L, durationMs ?: Long.MAX_VALUE)
        service.currentPositionSeconds = targetMs / 1000.0
        PlaybackSession.setPropertyDouble("time-pos", service.currentPositionSeconds)
        service.refreshTransportControls()
    }

    override fun onSetShuffleMode(shuffleMode: Int) {
        if (service.mpvAccessReleased || MediaPlaybackService.activityForeground || service.handingBackToActivity) {
            return
        }
        // Shuffle modes other than ALL and NONE are ignored.
        when (shuffleMode) {
            PlaybackStateCompat.SHUFFLE_MODE_ALL -> PlaybackSession.setShuffleEnabled(true)
            PlaybackStateCompat.SHUFFLE_MODE_NONE -> PlaybackSession.setShuffleEnabled(false)
        }
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        if (!service.canHandleTransportAction()) return
        when (action) {
            "com.torrivex.app.action.NOTIFICATION_MEDIA_FAVORITE" -> {
                service.toggleCurrentMediaNotificationFavorite()
            }
            "com.torrivex.app.action.NOTIFICATION_CLOSE" -> {
                // Closing from the notification passes true, while onStop passes false. Unknown
                // actions do nothing.
                service.stopPlaybackAndService(true)
            }
        }
    }

    override fun onSkipToNext() {
        if (!service.canHandleTransportAction()) return
        Log.d("MediaPlaybackService", "onSkipToNext called")
        service.playNextFromSession()
    }

    override fun onSkipToPrevious() {
        if (!service.canHandleTransportAction()) return
        Log.d("MediaPlaybackService", "onSkipToPrevious called")
        service.playPreviousFromSession()
    }

    override fun onSkipToQueueItem(id: Long) {
        if (!service.canHandleTransportAction()) return
        // Ids that are not in the published map are ignored.
        val requestedIndex = service.publishedQueueIndexes[id] ?: return
        service.schedulePlaybackStateSave(true)
        // The item is read, selected and loaded under nativeLock. Items that still need torrent
        // resolution give null, and so does a failed selection. In either case the method returns
        // without touching the session. applySessionItem runs only after the lock is released.
        val selectedItem = PlaybackSession.nativeLock.withLock {
            val item = PlaybackSession._queue.value.items.getOrNull(requestedIndex)
            if (item?.requiresTorrentResolution() == true) return@withLock null
            PlaybackSession.selectQueueItem(requestedIndex)?.also {
                PlaybackSession.load(it, false, null, null, false, null)
            }
        } ?: return
        service.applySessionItem(selectedItem)
    }
}
