/*
 * Receives values from a flow and handles each one according to classId. With classId 0 it takes a
 * PlaybackQueueState and publishes it on a MediaPlaybackService's media session. That means the
 * queue window, the queue-id-to-index map, the active item id and the shuffle mode. With any other
 * classId it takes a TorrentSelectionLaunch and starts PlayerActivity from a
 * TorrentSelectionActivity. equals and hashCode both use the function reference from
 * getFunctionDelegate, so collectors with the same receiver and classId compare equal.
 */
package com.torrivex.app.ui.player

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.torrivex.app.R
import com.torrivex.app.ui.torrent.TorrentSelectionActivity
import com.torrivex.app.ui.torrent.TorrentSelectionLaunch
import com.torrivex.app.utils.storage.FileTypeUtils
import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class MediaPlaybackQueueCollector(private val receiver: ContextWrapper, private val classId: Int) : FlowCollector<Any?>, FunctionAdapter {

    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> syncQueueState(receiver as MediaPlaybackService, value as PlaybackQueueState)
            else -> openPlayer(receiver as TorrentSelectionActivity, value as TorrentSelectionLaunch)
        }
    }

    /**
     * The session queue ids written here are the keys that MediaSessionCallback.onSkipToQueueItem
     * uses to look up the queue index.
     */
    private fun syncQueueState(service: MediaPlaybackService, state: PlaybackQueueState) {
        // Nothing can be published before the media session has been created
        val mediaSession = try {
            service.mediaSession
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        val items = state.items
        val currentIndex = state.currentIndex
        if (items.isNotEmpty()) {
            // Publish at most 200 items, centred on the current one where possible
            val start = (currentIndex - 100).coerceAtLeast(0).coerceAtMost((items.size - 200).coerceAtLeast(0))
            val end = (start + 200).coerceAtMost(items.size)
            val usedIds = LinkedHashSet<Long>()
            val indexes = LinkedHashMap<Long, Int>(end - start)
            val queue = (start until end).map { index ->
                val item = items[index]
                // The part after the last ':' (or the whole id if there is none) is cut to 16
                // characters and parsed as unsigned hex, then reinterpreted as a signed Long. For
                // example, "x:ff" gives 255. Ids that are not hex fall back to hashCode.
                var queueId = item.stableId.substringAfterLast(':', item.stableId).take(16).toULongOrNull(16)?.toLong()
                    ?: item.stableId.hashCode().toLong()
                // -1 is the session's unknown queue id and must never be used
                if (queueId == -1L) queueId = 0L
                // Colliding ids are bumped by 1 until unique, and the bump steps over -1.
                while (!usedIds.add(queueId)) {
                    queueId = if (queueId + 1L == -1L) queueId + 2L else queueId + 1L
                }
                indexes[queueId] = index
                val title = item.title?.takeIf { it.isNotBlank() } ?: service.getString(R.string.player_unknown_video)
                val artist = item.artist?.takeIf { it.isNotBlank() }
                val description = MediaDescriptionCompat.Builder()
                    .setMediaId(item.stableId)
                    .setTitle(title)
                    .setSubtitle(artist)
                    .build()
                MediaSessionCompat.QueueItem(description, queueId)
            }
            service.publishedQueueIndexes = indexes
            // This stays -1 when the current index lies outside the published window.
            service.activeQueueItemId = indexes.entries.firstOrNull { it.value == currentIndex }?.key ?: -1L
            mediaSession.setQueue(queue)
        } else {
            service.publishedQueueIndexes = emptyMap()
            service.activeQueueItemId = -1L
            mediaSession.setQueue(emptyList())
        }
        mediaSession.setShuffleMode(
            if (state.shuffleEnabled) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE
        )

        val currentItem = state.currentItem
        // The extension-stripped title is also the value compared against mediaTitle below.
        var title = currentItem?.title?.let { FileTypeUtils.stripExtension(it) } ?: ""
        if (title.isBlank()) {
            title = service.getString(R.string.player_unknown_video)
        }
        // With no current item, only the controls are refreshed and the session metadata is left
        // as it is.
        if (currentItem == null) {
            service.refreshTransportControls()
        } else if (currentItem.stableId == service.mediaIdentifier &&
            currentItem.originalUri == service.mediaUri &&
            title == service.mediaTitle &&
            (currentItem.artist ?: "") == service.mediaArtist &&
            currentItem.artworkUri == service.activeArtworkUri
        ) {
            // The session already shows this item, so only the controls need refreshing
            service.refreshTransportControls()
        } else {
            // Any difference in id, URI, title, artist or artwork hands the item to
            // applySessionItem.
            service.applySessionItem(currentItem)
        }
    }

    private fun openPlayer(activity: TorrentSelectionActivity, launch: TorrentSelectionLaunch) {
        // The playerLaunched flag makes repeated emissions start the player at most once.
        if (activity.playerLaunched || activity.isFinishing) return
        activity.playerLaunched = true
        val file = launch.file
        // Copying the activity's own intent keeps its existing extras. Action, data and target
        // class are then replaced.
        val intent = Intent(activity.intent).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(launch.source)
            setClass(activity, PlayerActivity::class.java)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra("title", file.name)
            putExtra("torrent_media_title", file.name)
            putExtra("torrent_source", launch.source)
            putExtra("torrent_file_index", file.index)
            putExtra("torrent_preparation_id", launch.preparationId)
            putExtra("is_audio", file.mimeType.startsWith("audio/"))
        }
        activity.startActivity(intent)
        activity.finish()
        // A zero animation pair removes the transition when this activity closes.
        activity.overridePendingTransition(0, 0)
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not both a FlowCollector and a FunctionAdapter is never equal.
        if (other !is FlowCollector<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> =
        when (classId) {
            0 -> AdaptedFunctionReference(2, receiver, MediaPlaybackService::class.java, "syncQueueState", "syncQueueState(Lcom/torrivex/app/ui/player/PlaybackQueueState;)V", 4)
            else -> AdaptedFunctionReference(2, receiver, TorrentSelectionActivity::class.java, "openPlayer", "openPlayer(Lcom/torrivex/app/ui/torrent/TorrentSelectionLaunch;)V", 4)
        }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
