/*
 * Keeps one media session and one playback notification in step with the shared PlaybackSession
 * core while playback runs in the background. onCreate builds the session and starts collectors on
 * the core's observed properties and end-file events; they update the mirrored fields below and
 * then republish the session state, the notification and a saved playback state. onStartCommand
 * must run before any notification update takes effect, since it posts the notification, enters
 * the foreground, sets foregroundReady and takes audio focus. applySessionItem switches every
 * per-item field when the current item changes. All fields are written on the main thread through
 * serviceScope, and onDestroy cancels that scope along with every job it started.
 */
package com.torrivex.app.ui.player

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.palette.graphics.Palette
import com.torrivex.app.R
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Foreground service that keeps playback going while the player is not in front: it owns a media
 * session and the playback notification, follows the session's play state, position and queue,
 * and saves the playback state of the current item.
 */
class MediaPlaybackService : Service(), KoinComponent {
    typealias MediaPlaybackBinder = com.torrivex.app.ui.player.MediaPlaybackBinder
    /**
     * Each of these is resolved on its first access rather than at construction.
     */
    val audioPreferences by lazy { ServiceInjector(this, 2)() as AudioPreferences }
    val advancedPreferences by lazy { ServiceInjector(this, 1)() as AdvancedPreferences }
    val playlistRepository by lazy { ServiceInjector(this, 5)() as PlaylistRepository }

    /**
     * The SupervisorJob keeps one failing child from cancelling the others. Main dispatching keeps
     * every field write on one thread. onDestroy cancels the whole scope.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Assigned in onCreate; the update methods and onDestroy use it, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mediaSession: MediaSessionCompat

    /** The notification is posted and the service runs in the foreground. */
    @Volatile
    var foregroundReady = false
    /** The player activity is taking playback back from the service. */
    @Volatile
    var handingBackToActivity = false
    /** The service no longer drives the core (the activity or a stop took it over). */
    @Volatile
    var mpvAccessReleased = false
    /**
     * Passed unchanged to toggleFavoriteState and observeFavoriteState.
     */
    var usesAudioBackgroundPlayback = false

    /**
     * A blank mediaIdentifier means there is no current item, and both schedulePlaybackStateSave
     * and toggleCurrentMediaNotificationFavorite then return at once.
     */
    var mediaIdentifier = ""
    var mediaTitle = ""
    var mediaArtist = ""
    var mediaUri = ""
    /**
     * 0.0 when the duration is unknown; sanitizedDurationMs maps 0, negative and non-finite values
     * to 0 ms.
     */
    var mediaDurationSeconds = 0.0
    /**
     * Refreshed from the core's time-pos each time the playback state is published.
     */
    var currentPositionSeconds = 0.0
    /**
     * Starts true, so the pause collector treats the first reported false as a change and an
     * initial true as no change.
     */
    var paused = true
    /**
     * Becomes the session's playback rate while playing; the rate is 0 while paused.
     */
    var playbackSpeed = 1f

    /** Session queue ids of the published queue items, mapped to their queue index. */
    var publishedQueueIndexes: Map<Long, Int> = emptyMap()
    var activeQueueItemId = -1L
    var activeArtworkUri: String? = null
    var chapters: List<ChapterNode> = emptyList()
    /**
     * Reset to -1, with chapters emptied, by applySessionItem for each new item.
     */
    var currentChapterIndex = -1
    /** The current item's artwork, shown in the session metadata and the notification. */
    var thumbnail: Bitmap? = null
    /** The notification's accent, taken from [thumbnail]; 0 leaves the system colour. */
    var notificationColor = 0

    /**
     * Holds at most one pending save, because each schedule cancels the one before it.
     */
    private var saveJob: Job? = null

    /** Audio focus of the background playback: requested when the service takes over, kept until it ends. */
    var ownsAudioFocus = false
    /**
     * Set equal to ownsAudioFocus when focus is requested, and cleared by abandonAudioOwnership.
     */
    var hasAudioFocus = false
    var resumeAfterFocusGain = false
    /**
     * Cleared whenever focus is given up.
     */
    var volumeBeforeDuck: Double? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Requests exclusive gain for media and music content. ownsAudioFocus becomes true only when
     * the request is granted, and is false when no AudioManager is found. The request is kept even
     * when denied, so abandonAudioOwnership can still hand it back.
     */
    fun requestAudioOwnership() {
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            .setOnAudioFocusChangeListener(PlayerActivityFocusListener(2, this))
            .build()
        audioFocusRequest = request
        ownsAudioFocus = getSystemService(AudioManager::class.java)?.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        hasAudioFocus = ownsAudioFocus
    }

    /**
     * After the first call the request is null, so a second call makes no system call and only
     * resets the flags.
     */
    fun abandonAudioOwnership() {
        audioFocusRequest?.let { getSystemService(AudioManager::class.java)?.abandonAudioFocusRequest(it) }
        audioFocusRequest = null
        ownsAudioFocus = false
        hasAudioFocus = false
        volumeBeforeDuck = null
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is created before anything can be built against CHANNEL_ID.
        createNotificationChannel(this)
        mediaSession = MediaSessionCompat(this, "MediaPlaybackService").apply {
            setCallback(MediaSessionCallback(this@MediaPlaybackService))
            isActive = true
        }
        // onDestroy clears this only while it still points at this instance, so it never clears a
        // newer service.
        activeInstance = this
        for (classId in 0..2) serviceScope.launch { MediaPlaybackOnCreateLambda(classId, this@MediaPlaybackService).invoke(this) }
        // Looking a name up in PlaybackSession's property maps starts observing it on the core.
        // Null values arrive before the first event and after the core is torn down, and `let`
        // skips them.
        serviceScope.launch {
            PlaybackSession.propDouble["duration"].collect { it?.let { MediaPlaybackEventNumberLambda(0, it, this@MediaPlaybackService).invoke(null) } }
        }
        serviceScope.launch {
            PlaybackSession.propDouble["speed"].collect { it?.let { MediaPlaybackEventNumberLambda(1, it, this@MediaPlaybackService).invoke(null) } }
        }
        serviceScope.launch {
            PlaybackSession.propString["media-title"].collect { it?.let { MediaPlaybackEventTextLambda(0, this@MediaPlaybackService, it).invoke(null) } }
        }
        serviceScope.launch {
            PlaybackSession.propInt["chapter"].collect { it?.let { MediaPlaybackEventPropertyLambda(0, it.toLong(), this@MediaPlaybackService).invoke(null) } }
        }
        serviceScope.launch {
            // Work happens only when the value differs from paused. handleMediaPlayAction sets
            // paused itself, so the core's echo of its write neither republishes nor saves again.
            PlaybackSession.propBoolean["pause"].collect { value ->
                if (value != null && value != paused) {
                    paused = value
                    updateMediaSessionPlaybackState()
                    updateNotification()
                    schedulePlaybackStateSave(true)
                }
            }
        }
        serviceScope.launch {
            // Only EOF is handled here; STOP, QUIT, ERROR, REDIRECT and UNKNOWN endings are
            // ignored.
            PlaybackSession.endFileEvents.collect { reason ->
                if (reason == `PlaybackSession$EndFileReason`.EOF) MediaPlaybackEventLambda(this@MediaPlaybackService, 0).invoke(this)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With style None the service stops without ever entering the foreground. START_NOT_STICKY
        // means the system does not restart it after a kill.
        if (currentNotificationStyle() == NotificationStyle.None) {
            stopSelf()
            return START_NOT_STICKY
        }
        // The state is published before the notification is built, so the MediaStyle template
        // reads the current session state.
        updateMediaSessionPlaybackState()
        val notification = buildNotification()
        // The media-playback foreground type is passed from API 29 on; 0 is passed below that.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
        // Set only after startForeground, so updateNotification posts nothing until the service is
        // in the foreground.
        foregroundReady = true
        if (!ownsAudioFocus) requestAudioOwnership()
        return START_NOT_STICKY
    }

    /**
     * Each bind returns a new binder wrapping this service.
     */
    override fun onBind(intent: Intent?): IBinder = MediaPlaybackBinder(this)

    override fun onDestroy() {
        // Cleared first, so any updateNotification that still runs during teardown posts nothing.
        foregroundReady = false
        if (activeInstance === this) activeInstance = null
        // Cancelling saveJob also cancels its IO child, so a save still pending is dropped.
        saveJob?.cancel()
        abandonAudioOwnership()
        mediaSession.isActive = false
        mediaSession.release()
        // Stops the property collectors, artwork loads and the favourite observer in one step.
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Read on each call, so a changed preference applies at the next update.
     */
    fun currentNotificationStyle(): NotificationStyle = advancedPreferences.notificationStyle.get()

    /** Transport actions come from the session only while the service drives playback. */
    fun canHandleTransportAction(): Boolean = !mpvAccessReleased && !activityForeground && !handingBackToActivity

    /**
     * For example, 90.5 s gives 90500 ms, while NaN, an infinite value or 0.0 gives 0.
     */
    fun sanitizedDurationMs(): Long =
        mediaDurationSeconds.takeIf { it.isFinite() && it > 0.0 }?.let { (it * 1000).toLong() } ?: 0L

    /**
     * The core is written before paused, so the pause collector later sees no change.
     * PlaybackSession ignores the write while the core is absent, but the session and notification
     * still show the new state.
     */
    fun handleMediaPlayAction(play: Boolean) {
        PlaybackSession.setPropertyBoolean("pause", !play)
        paused = !play
        updateMediaSessionPlaybackState()
        updateNotification()
        schedulePlaybackStateSave(true)
    }

    /** [item] is now the session's current item. */
    fun applySessionItem(item: PlaybackItem) {
        // The save captures mediaIdentifier before the fields switch below, so it is stored under
        // the outgoing item's id.
        schedulePlaybackStateSave(true)
        mediaIdentifier = item.stableId
        mediaTitle = item.title.orEmpty()
        mediaArtist = item.artist.orEmpty()
        mediaUri = item.originalUri
        followFavoriteState(item)
        activeArtworkUri = item.artworkUri
        // The old picture is dropped at once, so it never shows beside the new title. The palette
        // is reset only when there was a picture to drop.
        if (replaceOwnedThumbnail(null)) refreshNotificationPalette()
        item.artworkUri?.let { uri ->
            serviceScope.launch {
                // The decode runs on Dispatchers.IO, and its result is applied back on the main
                // scope.
                val artwork = withContext(Dispatchers.IO) { MediaPlaybackEventTextLambda(2, this@MediaPlaybackService, uri).invoke(null) as Bitmap? }
                // The item may have changed while the artwork was decoding.
                if (artwork != null && mediaIdentifier == item.stableId && replaceOwnedThumbnail(artwork)) {
                    refreshNotificationPalette()
                    updateMediaSessionMetadata()
                    updateNotification()
                }
            }
        }
        // The item's own duration is used, or 0.0 when it has none.
        mediaDurationSeconds = item.durationSeconds?.toDouble() ?: 0.0
        currentPositionSeconds = 0.0
        chapters = emptyList()
        currentChapterIndex = -1
        updateMediaSessionMetadata()
        // Republishes the playback state and the notification with the new item's fields.
        refreshTransportControls()
    }

    /** The artwork at [uri] (a file path, file or content URI), or null when it cannot be decoded. */
    fun decodeArtworkUri(uri: String): Bitmap? = runCatching {
        // Input such as "/storage/a.jpg" has no scheme and is decoded as a file path, as are file
        // URIs. Any other scheme goes through the content resolver. Any exception gives null.
        val parsed = Uri.parse(uri)
        if (parsed.scheme == null || parsed.scheme == "file") BitmapFactory.decodeFile(parsed.path ?: uri)
        else contentResolver.openInputStream(parsed)?.use(BitmapFactory::decodeStream)
    }.getOrNull()

    /** A thumbnail file's artwork (see [decodeArtworkUri]). */
    fun loadArtwork(path: String): Bitmap? = decodeArtworkUri(path)

    /** Makes [bitmap] the artwork; false when it already is. */
    fun replaceOwnedThumbnail(bitmap: Bitmap?): Boolean {
        // This is an identity check, so passing null while there is no artwork returns false and
        // the caller skips the palette refresh.
        if (thumbnail === bitmap) return false
        thumbnail = bitmap
        return true
    }

    /** Takes the notification's accent from the artwork's vibrant (else dominant) colour. */
    fun refreshNotificationPalette() {
        // The vibrant colour falls back to the dominant colour, which falls back to 0. With 0,
        // buildNotification leaves the colour unset.
        notificationColor = thumbnail?.let { Palette.from(it).generate() }
            ?.let { it.getVibrantColor(it.getDominantColor(0)) } ?: 0
    }

    /** Adds the current item to the favourites, or takes it out. */
    fun toggleCurrentMediaNotificationFavorite() {
        // Returns without doing anything when there is no current item. The toggle runs on
        // Dispatchers.IO.
        val identifier = mediaIdentifier.ifBlank { return }
        serviceScope.launch(Dispatchers.IO) { toggleFavoriteState(mediaUri, identifier, usesAudioBackgroundPlayback) }
    }

    /**
     * PlaybackSession.command moves the session queue and loads the neighbour. It does nothing
     * when there is no neighbour or the core is not ready.
     */
    fun playNextFromSession() = PlaybackSession.command("playlist-next")

    fun playPreviousFromSession() = PlaybackSession.command("playlist-prev")

    /** The file ended while the service plays on its own: the queue moves on, or playback stops. */
    fun handleDetachedEndOfFile() {
        // Ignored while the activity drives playback.
        if (!canHandleTransportAction()) return
        // With no next item, playback ends and the service stops with closedFromNotification
        // false.
        if (PlaybackSession.hasNext()) playNextFromSession() else stopPlaybackAndService(false)
    }

    /**
     * Saves and stops playback only while the service drives it. stop(false) empties the queue but
     * keeps the core alive.
     */
    fun stopDetachedPlaybackIfNeeded() {
        if (canHandleTransportAction()) {
            schedulePlaybackStateSave(true)
            PlaybackSession.stop(false)
        }
    }

    fun stopForegroundNotification() {
        // Cleared before the notification is removed, so updateNotification cannot post it again.
        foregroundReady = false
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    fun stopPlaybackAndService(closedFromNotification: Boolean) {
        // Must run before mpvAccessReleased is set. Once it is set, canHandleTransportAction is
        // false and the stop would be skipped.
        stopDetachedPlaybackIfNeeded()
        if (closedFromNotification) mpvAccessReleased = true
        stopForegroundNotification()
        stopSelf()
    }

    fun refreshTransportControls() {
        updateMediaSessionPlaybackState()
        updateNotification()
    }

    fun syncMediaSessionVisibility() {
        // The session is inactive whenever the notification style is None.
        mediaSession.isActive = currentNotificationStyle() != NotificationStyle.None
    }

    fun updateMediaSessionMetadata() {
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaIdentifier)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaArtist)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaUri)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, sanitizedDurationMs())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, thumbnail)
                .build(),
        )
    }

    fun updateMediaSessionPlaybackState() {
        // time-pos is null while the core is not ready, and the last known position is kept.
        PlaybackSession.getPropertyDouble("time-pos")?.let { currentPositionSeconds = it }
        var actions = PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or
            PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
        // Skip actions are offered only when the session queue has a neighbour in that direction.
        if (PlaybackSession.hasNext()) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        if (PlaybackSession.hasPrevious()) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        // The position goes out in milliseconds, so 12.3 s becomes 12300. The rate is 0 while
        // paused, so controllers do not advance the position.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .apply(::addFavoriteAction)
                .setState(
                    if (paused) PlaybackStateCompat.STATE_PAUSED else PlaybackStateCompat.STATE_PLAYING,
                    (currentPositionSeconds * 1000).toLong(),
                    if (paused) 0f else playbackSpeed,
                )
                .build(),
        )
    }

    fun updateNotification() {
        // Any exception thrown while posting is dropped.
        if (!foregroundReady || currentNotificationStyle() == NotificationStyle.None) return
        runCatching { NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification()) }
    }

    private fun buildNotification(): Notification {
        // Null when the package has no launch intent, and the notification then has no content
        // intent.
        val open = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        // Applied only for the Media style; Compact builds a plain notification.
        val style = androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken)
        // A blank title falls back to the channel name string. The notification is ongoing only
        // while playing and is always silent.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(mediaTitle.ifBlank { getString(R.string.notification_channel_name) })
            .setContentText(mediaArtist)
            .setLargeIcon(thumbnail)
            .apply { if (notificationColor != 0) setColor(notificationColor) }
            .setContentIntent(open)
            .setOngoing(!paused)
            .setSilent(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .apply { if (currentNotificationStyle() == NotificationStyle.Media) setStyle(style) }
            .build()
    }

    /** Saves the current item's state now ([immediate]) or after a short pause in updates. */
    fun schedulePlaybackStateSave(immediate: Boolean) {
        // Does nothing without a current item.
        val identifier = mediaIdentifier.ifBlank { return }
        // Each call cancels the pending save. With immediate false, calls 300 ms apart keep
        // restarting the 1 s wait, so only the last one saves. An immediate call also replaces a
        // waiting delayed save.
        saveJob?.cancel()
        saveJob = serviceScope.launch {
            if (!immediate) delay(SAVE_DELAY_MS)
            // No snapshot means nothing is saved.
            val snapshot = PlaybackStateSnapshot.current(identifier) ?: return@launch
            // A child of saveJob, so cancelling saveJob cancels this write too.
            launch(Dispatchers.IO) { persistPlaybackState(identifier, snapshot) }
        }
    }

    suspend fun persistPlaybackState(identifier: String, snapshot: PlaybackStateSnapshot) {
        // Without a repository in Koin nothing is saved. Otherwise the stored record for this
        // identifier and the watched threshold go into buildEntity before the upsert.
        val dao = getKoin().getOrNull<PlaybackStateRepositoryImpl>() ?: return
        dao.upsert(buildEntity(dao.getVideoDataByTitle(identifier), snapshot, true, getKoin().get<BrowserPreferences>().watchedThreshold.get()))
    }

    companion object {
        const val CHANNEL_ID = "mpvrx_playback_channel"
        /**
         * startForeground and notify use the same id, so each update replaces the foreground
         * notification.
         */
        const val NOTIFICATION_ID = 1001
        private const val SAVE_DELAY_MS = 1_000L
        /**
         * The custom action id that addFavoriteAction publishes.
         */
        const val FAVORITE_ACTION = "com.torrivex.app.action.NOTIFICATION_MEDIA_FAVORITE"

        /** The running service, if any. */
        @Volatile
        @JvmStatic
        var activeInstance: MediaPlaybackService? = null

        /** The player activity is in front and drives playback itself. */
        @Volatile
        @JvmStatic
        var activityForeground = false
    }
    /** Held while a favourite is toggled, so concurrent toggles don't interleave. */
    val mediaFavoriteActionMutex = kotlinx.coroutines.sync.Mutex()
    /** The audio tracks of the playing file, as the background notification offers them. */
    var audioTracks: List<Any?> = emptyList()
    /**
     * Stores the tracks, then republishes the session state and the notification.
     */
    suspend fun updateAudioTracks(tracks: List<Any?>) { audioTracks = tracks; refreshTransportControls() }
    /** The session's current item and its favourite mark, which the favourite action shows. */
    val playbackController = MediaPlaybackController()
    /**
     * Only one favourite observer runs at a time.
     */
    var favoriteStateJob: Job? = null
    /** [item] is now current: its favourite mark is followed (observeFavoriteState) until the next item. */
    fun followFavoriteState(item: PlaybackItem) {
        // A new snapshot starts with isFavorite false.
        playbackController.session = MediaPlaybackSessionSnapshot(item)
        // The previous item's observer is cancelled, so only the current item is observed.
        favoriteStateJob?.cancel()
        favoriteStateJob = serviceScope.launch { observeFavoriteState(item.originalUri, item.stableId, usesAudioBackgroundPlayback) }
    }
    /** The notification's favourite action (MediaSessionCallback's NOTIFICATION_MEDIA_FAVORITE), a filled star while the item is a favourite. */
    fun addFavoriteAction(builder: PlaybackStateCompat.Builder) {
        // No action is added while there is no session snapshot.
        val favorite = playbackController.session?.isFavorite ?: return
        builder.addCustomAction(
            FAVORITE_ACTION,
            getString(if (favorite) R.string.notification_action_unfavorite else R.string.notification_action_favorite),
            if (favorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off,
        )
    }
}

/**
 * Gives callers the service held by a binder from onBind.
 */
fun MediaPlaybackBinder.getService(): MediaPlaybackService = service
