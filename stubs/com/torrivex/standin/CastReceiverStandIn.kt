// Stand-in for a Cast receiver device (a Chromecast on the network). Play services, which find and
// drive real receivers, are not on this machine; this device is a media-router provider instead: it
// publishes one remote-playback route and plays what the route's control requests load (the URI,
// its title and start position kept for whoever asks), moving its position while it plays; its
// volume follows the route's volume requests.
package com.torrivex.standin

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaItemMetadata
import androidx.mediarouter.media.MediaItemStatus
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import java.util.concurrent.CopyOnWriteArrayList

class CastReceiverStandIn(context: Context, val name: String) : MediaRouteProvider(context) {
    /** One media load the receiver got. */
    data class Load(val uri: Uri, val mimeType: String?, val title: String?, val positionMs: Long)

    val loads = CopyOnWriteArrayList<Load>()

    /** The receiver's volume, 0 to [VOLUME_MAX]. */
    @Volatile var volume = VOLUME_MAX
        private set
    private var itemId: String? = null
    private var durationMs = 0L
    private var positionMs = 0L
    private var playingSince: Long? = null

    init {
        publish()
    }

    private fun publish() {
        val filter = IntentFilter().apply {
            addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            for (action in listOf(MediaControlIntent.ACTION_PLAY, MediaControlIntent.ACTION_PAUSE, MediaControlIntent.ACTION_RESUME,
                MediaControlIntent.ACTION_SEEK, MediaControlIntent.ACTION_GET_STATUS, MediaControlIntent.ACTION_STOP)) addAction(action)
        }
        descriptor = MediaRouteProviderDescriptor.Builder().addRoute(
            MediaRouteDescriptor.Builder(ROUTE_ID, name).addControlFilter(filter)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV).setEnabled(true)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE).setVolumeMax(VOLUME_MAX).setVolume(volume).build(),
        ).build()
    }

    /** The position the receiver plays at now, in ms. */
    fun position(): Long = positionMs + (playingSince?.let { SystemClock.uptimeMillis() - it } ?: 0L)

    val isPlaying: Boolean get() = playingSince != null

    /**
     * Every status is PLAYING or PAUSED, and the reported position keeps rising past durationMs
     * while playing. A real receiver instead ends the item at its end and reports it finished.
     */
    private fun status() = MediaItemStatus.Builder(
        if (isPlaying) MediaItemStatus.PLAYBACK_STATE_PLAYING else MediaItemStatus.PLAYBACK_STATE_PAUSED,
    ).setContentPosition(position()).setContentDuration(durationMs).setTimestamp(SystemClock.elapsedRealtime()).build()

    private fun moveTo(position: Long, playing: Boolean) {
        positionMs = position
        playingSince = if (playing) SystemClock.uptimeMillis() else null
    }

    /**
     * Only onSetVolume is overridden, so relative volume steps (onUpdateVolume) change nothing on
     * this receiver, whereas a real receiver's route steps its volume up and down.
     */
    override fun onCreateRouteController(routeId: String): RouteController? = if (routeId == ROUTE_ID) object : RouteController() {
        override fun onSetVolume(volume: Int) {
            this@CastReceiverStandIn.volume = volume.coerceIn(0, VOLUME_MAX)
            publish()
        }

        override fun onControlRequest(intent: Intent, callback: MediaRouter.ControlRequestCallback?): Boolean {
            when (intent.action) {
                MediaControlIntent.ACTION_PLAY -> {
                    val metadata = intent.getBundleExtra(MediaControlIntent.EXTRA_ITEM_METADATA)
                    val start = intent.getLongExtra(MediaControlIntent.EXTRA_ITEM_CONTENT_POSITION, 0L)
                    loads += Load(intent.data ?: return false, intent.type, metadata?.getString(MediaItemMetadata.KEY_TITLE), start)
                    itemId = "item-${loads.size}"
                    durationMs = metadata?.getLong(MediaItemMetadata.KEY_DURATION) ?: 0L
                    moveTo(start, true)
                }
                MediaControlIntent.ACTION_PAUSE -> moveTo(position(), false)
                MediaControlIntent.ACTION_RESUME -> moveTo(position(), true)
                MediaControlIntent.ACTION_SEEK -> moveTo(intent.getLongExtra(MediaControlIntent.EXTRA_ITEM_CONTENT_POSITION, 0L), isPlaying)
                MediaControlIntent.ACTION_GET_STATUS -> Unit
                MediaControlIntent.ACTION_STOP -> { itemId = null; moveTo(0L, false) }
                else -> return false
            }
            callback?.onResult(Bundle().apply {
                putString(MediaControlIntent.EXTRA_ITEM_ID, itemId)
                putBundle(MediaControlIntent.EXTRA_ITEM_STATUS, status().asBundle())
            })
            return true
        }
    } else null

    companion object {
        const val ROUTE_ID = "standin-receiver"
        const val VOLUME_MAX = 100
    }
}
