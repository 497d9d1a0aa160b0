/*
 * Sends the player's current media to a receiver and mirrors what the receiver does into a state
 * flow that the remote screen reads. There are two paths: with a Cast context it drives the
 * framework session's remote media client, and without one it sends remote-playback control
 * intents to a media router route. castFrom keeps the snapshot as pending and, when no receiver is
 * connected yet, listens for one; the session listener or the route callback then loads it. load
 * pauses the local player, publishes the state, starts polling once a second and opens the remote.
 * seekTo and setVolume go to whichever path exists and update the state at once, and disconnect
 * clears everything and can resume the local player where the receiver was.
 */
package com.torrivex.app.ui.cast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaItemMetadata
import androidx.mediarouter.media.MediaItemStatus
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.torrivex.app.MainActivityOnCreateLambda
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The link to the Cast session: the framework's [CastContext] (null where Google Play services
 * cannot give one, e.g. on a device without them), the scope its jobs run in, and the position
 * polling job that follows the receiver while a session plays. Where there is no Cast context, the
 * receivers are the media router's remote-playback devices, driven by its control requests.
 */
class CastPlaybackController(context: Context) {
    private val appContext: Context = context.applicationContext
    /**
     * A failing getSharedInstance gives null here, and a null Cast context switches every method
     * below to the media router path.
     */
    val castContext: CastContext? = runCatching { CastContext.getSharedInstance(context.applicationContext) }.getOrNull()
    /**
     * Polling and state updates run on the main thread; the SupervisorJob keeps one failing child
     * from cancelling the other jobs in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var positionPollingJob: Job? = null
    var volumeDebounceJob: Job? = null

    /** The Cast framework's session, while one is connected. */
    val session: CastSession? get() = castContext?.sessionManager?.currentCastSession

    /** The receivers the cast button offers: the framework's Cast devices, else remote-playback routes. */
    val routeSelector: MediaRouteSelector
        get() = castContext?.mergedSelector
            ?: MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build()

    /**
     * Every later update copies the current value, so copy on null stays null: position, seek and
     * volume updates do nothing until load has published a state.
     */
    private val _state = MutableStateFlow<CastSessionState?>(null)

    /** What the receiver plays, or null while nothing is cast. */
    val state: StateFlow<CastSessionState?> = _state

    private val router by lazy { MediaRouter.getInstance(appContext) }
    /**
     * The route chosen on the fallback path; it is set only by the route callback and cleared on
     * unselect or disconnect.
     */
    private var remoteRoute: MediaRouter.RouteInfo? = null
    /**
     * Set from the reply to ACTION_PLAY; until that reply arrives, polling and seeks skip the
     * route.
     */
    private var remoteItemId: String? = null
    /**
     * Set by castFrom and cleared by load, so a session or route that connects later loads it
     * once.
     */
    private var pending: CastMediaSnapshot? = null

    private val routeCallback = object : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            // With a Cast context the session listener does the loading, so this only acts on the
            // fallback path, and only for routes that take remote playback.
            if (castContext != null || !route.supportsControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)) return
            remoteRoute = route
            pending?.let { load(it) }
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            // Only the route in use counts. Removing the callback means no later selection loads
            // anything until castFrom adds it again.
            if (route.id == remoteRoute?.id) {
                remoteRoute = null
                _state.value = null
                router.removeCallback(this)
            }
        }
    }

    init {
        castContext?.sessionManager?.addSessionManagerListener(object : SessionManagerListener<CastSession> {
            // A session that starts after castFrom loads the waiting snapshot; a resumed session
            // does not.
            override fun onSessionStarted(session: CastSession, sessionId: String) { pending?.let { load(it) } }
            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = Unit
            override fun onSessionEnded(session: CastSession, error: Int) { _state.value = null }
            override fun onSessionStarting(session: CastSession) = Unit
            override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
            override fun onSessionEnding(session: CastSession) = Unit
            override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
            override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
            override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
        }, CastSession::class.java)
    }

    /**
     * The player's cast button: with a receiver connected, [activity]'s media goes to it; else it
     * goes to the receiver picked in the button's chooser. Nothing castable, nothing happens.
     */
    fun castFrom(activity: PlayerActivity) {
        val snapshot = activity.castMediaSnapshot() ?: return
        pending = snapshot
        // If a receiver is already connected, the media loads right away; load returns Unit, so
        // returning its result is a plain return.
        if (session != null || remoteRoute != null) return load(snapshot)
        // With no receiver yet, this waits for the button's chooser to select one; the selection
        // then reaches routeCallback or onSessionStarted.
        router.addCallback(routeSelector, routeCallback)
    }

    /** Loads [snapshot] on the receiver at its position (paused where the player was), pauses the player and opens the remote. */
    fun load(snapshot: CastMediaSnapshot) {
        // This is cleared first so a session that starts later does not load the same media again.
        pending = null
        val castSession = session
        val deviceName: String
        val volume: Double
        if (castSession != null) {
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply { putString(MediaMetadata.KEY_TITLE, snapshot.title) }
            val info = MediaInfo.Builder(snapshot.uri.toString()).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(snapshot.mimeType ?: "video/*").setMetadata(metadata).setStreamDuration(snapshot.durationMs).build()
            // If the session has no remote media client, nothing is sent, but the state below is
            // still published.
            castSession.remoteMediaClient?.load(
                MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(snapshot.isPlaying).setCurrentTime(snapshot.positionMs).build(),
            )
            deviceName = castSession.castDevice?.friendlyName.orEmpty()
            volume = castSession.volume
        } else {
            // If there is neither a session nor a route, this returns before the local player is
            // paused or any state is set.
            val route = remoteRoute ?: return
            val metadata = Bundle().apply {
                putString(MediaItemMetadata.KEY_TITLE, snapshot.title)
                putLong(MediaItemMetadata.KEY_DURATION, snapshot.durationMs)
            }
            route.sendControlRequest(
                remoteRequest(MediaControlIntent.ACTION_PLAY).setDataAndType(snapshot.uri, snapshot.mimeType ?: "video/*")
                    .putExtra(MediaControlIntent.EXTRA_ITEM_CONTENT_POSITION, snapshot.positionMs)
                    .putExtra(MediaControlIntent.EXTRA_ITEM_METADATA, metadata),
                object : MediaRouter.ControlRequestCallback() {
                    override fun onResult(data: Bundle?) {
                        remoteItemId = data?.getString(MediaControlIntent.EXTRA_ITEM_ID)
                        // The play request carries no autoplay flag, so media that was paused
                        // locally gets a pause request once the play reply arrives.
                        if (!snapshot.isPlaying) route.sendControlRequest(remoteRequest(MediaControlIntent.ACTION_PAUSE), null)
                    }
                },
            )
            deviceName = route.name
            // For example, volume 7 of volumeMax 20 gives 0.35; a route reporting volumeMax 0 is
            // treated as full volume rather than dividing by zero.
            volume = if (route.volumeMax > 0) route.volume.toDouble() / route.volumeMax else 1.0
        }
        // The local player is paused so the media does not play here and on the receiver at the
        // same time.
        PlaybackSession.setPropertyBoolean("pause", true)
        _state.value = CastSessionState(deviceName, snapshot.title, snapshot.positionMs, snapshot.durationMs, snapshot.isPlaying, volume)
        startPolling()
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        appContext.startActivity(Intent(appContext, CastRemoteControllerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Follows the receiver's position and play state each second while something is cast. */
    private fun startPolling() {
        // The old loop is cancelled first, so repeated loads keep a single polling loop.
        positionPollingJob?.cancel()
        positionPollingJob = scope.launch {
            while (isActive) {
                delay(1000)
                val client = session?.remoteMediaClient
                if (client != null) {
                    // On the framework path, continue skips the route branch for this tick.
                    _state.value = _state.value?.copy(positionMs = client.approximateStreamPosition, isPlaying = client.isPlaying)
                    continue
                }
                // While the route or its item id is missing, this tick is skipped, but the loop
                // keeps running.
                val route = remoteRoute ?: continue
                val itemId = remoteItemId ?: continue
                route.sendControlRequest(
                    remoteRequest(MediaControlIntent.ACTION_GET_STATUS).putExtra(MediaControlIntent.EXTRA_ITEM_ID, itemId),
                    object : MediaRouter.ControlRequestCallback() {
                        override fun onResult(data: Bundle?) {
                            // A reply without an item status bundle leaves the state as it was.
                            val status = data?.getBundle(MediaControlIntent.EXTRA_ITEM_STATUS)?.let { MediaItemStatus.fromBundle(it) } ?: return
                            _state.value = _state.value?.copy(
                                positionMs = status.contentPosition,
                                isPlaying = status.playbackState == MediaItemStatus.PLAYBACK_STATE_PLAYING,
                            )
                        }
                    },
                )
            }
        }
    }

    /** Moves the receiver's playback to [positionMs]. */
    fun seekTo(positionMs: Long) {
        // Both paths are tried; the null-safe calls make whichever one is absent do nothing.
        session?.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(positionMs).build())
        val route = remoteRoute
        val itemId = remoteItemId
        if (route != null && itemId != null) {
            route.sendControlRequest(
                remoteRequest(MediaControlIntent.ACTION_SEEK).putExtra(MediaControlIntent.EXTRA_ITEM_ID, itemId)
                    .putExtra(MediaControlIntent.EXTRA_ITEM_CONTENT_POSITION, positionMs),
                null,
            )
        }
        // The position is set at once so the slider does not jump back before the next poll.
        _state.value = _state.value?.copy(positionMs = positionMs)
    }

    /** Sets the receiver's volume, 0 to 1. */
    fun setVolume(volume: Double) {
        session?.volume = volume
        // For example, 0.35 with volumeMax 20 sends 7 after rounding.
        remoteRoute?.let { it.requestSetVolume((volume * it.volumeMax).roundToInt()) }
        _state.value = _state.value?.copy(volume = volume)
    }

    /**
     * Stops the position polling and ends the session, which also stops the receiver's playback.
     * With [takeLocalWithStream] the player goes on from where the receiver was.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun disconnect(takeLocalWithStream: Boolean = false) {
        // The state is read before it is cleared below, so the local player can take the
        // receiver's last position.
        val last = _state.value
        (MainActivityOnCreateLambda(this, null, 13) as suspend CoroutineScope.() -> Unit).invoke(scope)
        remoteRoute?.let { route ->
            route.sendControlRequest(remoteRequest(MediaControlIntent.ACTION_STOP), null)
            router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        }
        router.removeCallback(routeCallback)
        remoteRoute = null
        remoteItemId = null
        _state.value = null
        if (takeLocalWithStream && last != null) {
            // mpv seeks in seconds: 95000 ms gives "95.0", used as an absolute position.
            PlaybackSession.command("seek", (last.positionMs / 1000.0).toString(), "absolute")
            // The local player resumes playing only if the receiver was playing.
            PlaybackSession.setPropertyBoolean("pause", !last.isPlaying)
        }
    }

    /**
     * Every fallback request carries the remote-playback category, the same one the fallback
     * selector and the route check use.
     */
    private fun remoteRequest(action: String) = Intent(action).addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)

    companion object {
        // get reuses this instance while the application context is the same object; otherwise it
        // builds a new controller and replaces this one.
        private var shared: CastPlaybackController? = null

        /** The one controller of the app, which the player and the remote share. */
        fun get(context: Context): CastPlaybackController =
            shared?.takeIf { it.appContext === context.applicationContext }
                ?: CastPlaybackController(context).also { shared = it }
    }
}
