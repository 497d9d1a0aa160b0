package com.torrivex.app.ui.player

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import `is`.xyz.mpv.MPVLib
import `is`.xyz.mpv.MPVNode
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The app's only door to libmpv: one native core for the whole process, the queue it plays from,
 * and the session state the player screens, the media service and the browser follow. Property
 * reads give null and writes do nothing while the core is absent, so callers never see it throw.
 */
object PlaybackSession : MPVLib.EventObserver {
    private const val TRANSITION_AUDIO_GUARD_MS = 5_000L
    private const val SEEK_AUDIO_GUARD_MS = 400L

    @JvmField
    val nativeLock = ReentrantLock()

    @JvmField
    val _state = MutableStateFlow(PlaybackSessionState())
    val state: StateFlow<PlaybackSessionState> = _state.asStateFlow()

    @JvmField
    val _queue = MutableStateFlow(PlaybackQueueState())
    val queue: StateFlow<PlaybackQueueState> = _queue.asStateFlow()

    private val _endFileEvents = MutableSharedFlow<`PlaybackSession$EndFileReason`>(extraBufferCapacity = 16)

    /** Why each file the core played ended (replaced files excluded); the player and service advance on EOF. */
    val endFileEvents: SharedFlow<`PlaybackSession$EndFileReason`> = _endFileEvents.asSharedFlow()

    /** The core exists (created, options set, initialized) and nativeLock guards its teardown. */
    @Volatile
    @JvmStatic
    var initialized = false
        private set

    /** The core answers property reads; false from shutdown on. */
    @Volatile
    @JvmStatic
    var nativeCoreReady = false
        private set

    var seekAudioGuardToken = 0L
        private set
    var playbackTransitionAudioGuardToken = 0L
        private set
    private var seekAudioGuardActive = false
    private var transitionAudioGuardActive = false
    private var muteBeforeGuards = false

    private var boundView: View? = null
    private var suspendedVideoTrack: `PlaybackSession$SuspendedVideoTrack`? = null
    private val pendingStarts = ArrayDeque<Long>()
    private var pendingRestore: Pair<Long, Boolean>? = null
    /** The core's video-crop is the player's auto-crop: kept here, as the crop outlives the player's model. */
    var autoCropApplied = false
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Observed properties by name; a name is observed on the core from its first lookup on. */
    class ObservedProperties<T> internal constructor(internal val format: Int) {
        private val flows = ConcurrentHashMap<String, MutableStateFlow<T?>>()
        private val views = ConcurrentHashMap<String, StateFlow<T?>>()

        operator fun get(name: String): StateFlow<T?> = views.getOrPut(name) {
            flows.getOrPut(name) { MutableStateFlow(null) }.also { observe(name, format) }.asStateFlow()
        }

        internal fun names(): Set<String> = flows.keys

        internal fun update(name: String, value: T?) {
            flows[name]?.value = value
        }
    }

    val propInt = ObservedProperties<Int>(MPVLib.MPV_FORMAT_INT64)
    val propDouble = ObservedProperties<Double>(MPVLib.MPV_FORMAT_DOUBLE)
    val propFloat = ObservedProperties<Float>(MPVLib.MPV_FORMAT_DOUBLE)
    val propBoolean = ObservedProperties<Boolean>(MPVLib.MPV_FORMAT_FLAG)
    val propString = ObservedProperties<String>(MPVLib.MPV_FORMAT_STRING)
    val propNode = ObservedProperties<MPVNode>(MPVLib.MPV_FORMAT_NODE)
    private val allProps = listOf(propInt, propDouble, propFloat, propBoolean, propString, propNode)

    private fun observe(name: String, format: Int) = nativeLock.withLock {
        if (nativeCoreReady) MPVLib.observeProperty(name, format)
    }

    @JvmStatic
    fun isCurrentGeneration(generation: Long): Boolean = _state.value.generation == generation

    // Surface and core lifetime

    /**
     * Creates the core on first use ([onEngine] sets its options before it starts), then renders
     * into [surface] for [view]. A surface of another view replaces the previous one.
     */
    @JvmStatic
    fun bindSurface(surface: Surface, view: View, onEngine: (PlaybackSession) -> Unit): Boolean = nativeLock.withLock {
        runCatching {
            if (!initialized) {
                _state.update { it.copy(phase = PlaybackPhase.INITIALIZING, error = null) }
                MPVLib.create(view.context)
                onEngine(this)
                MPVLib.init()
                MPVLib.addObserver(this)
                initialized = true
                nativeCoreReady = true
                allProps.forEach { props -> props.names().forEach { MPVLib.observeProperty(it, props.format) } }
                propBoolean["pause"]
                _state.update { it.copy(phase = PlaybackPhase.IDLE) }
            }
            MPVLib.attachSurface(surface)
            boundView = view
            val suspended = suspendedVideoTrack
            suspendedVideoTrack = null
            // The track switched off for background playback comes back; a file loaded since gets its default one.
            if (suspended != null) {
                if (suspended.generation == _state.value.activeGeneration) MPVLib.setPropertyInt("vid", suspended.id)
                else MPVLib.setPropertyString("vid", "auto")
            }
            _state.update {
                it.copy(surfaceAttached = true, phase = if (it.phase == PlaybackPhase.BACKGROUND) PlaybackPhase.READY else it.phase)
            }
            true
        }.getOrElse { error ->
            _state.update { it.copy(phase = if (initialized) it.phase else PlaybackPhase.ERROR, error = error.message) }
            false
        }
    }

    @JvmStatic
    fun resizeSurface(width: Int, height: Int, view: View) = nativeLock.withLock {
        if (initialized && view === boundView) MPVLib.setPropertyString("android-surface-size", "${width}x$height")
    }

    /**
     * Stops rendering into [view]'s surface. Playback goes on in the background: the video track
     * is switched off until a surface is bound again. False when [view] is not the bound one.
     */
    @JvmStatic
    fun unbindSurface(view: View): Boolean = nativeLock.withLock {
        if (!initialized || view !== boundView) return@withLock false
        val current = _state.value
        if (current.phase == PlaybackPhase.READY) {
            MPVLib.getPropertyInt("vid")?.let { suspendedVideoTrack = `PlaybackSession$SuspendedVideoTrack`(it, current.activeGeneration) }
            MPVLib.setPropertyString("vid", "no")
        }
        MPVLib.detachSurface()
        boundView = null
        _state.update {
            it.copy(surfaceAttached = false, phase = if (it.phase == PlaybackPhase.READY) PlaybackPhase.BACKGROUND else it.phase)
        }
        true
    }

    /** Tears the core down; the caller holds nativeLock. */
    @JvmStatic
    fun destroyLocked() {
        nativeCoreReady = false
        initialized = false
        MPVLib.removeObserver(this)
        MPVLib.destroy()
        boundView = null
        suspendedVideoTrack = null
        pendingStarts.clear()
        pendingRestore = null
        autoCropApplied = false
        seekAudioGuardActive = false
        transitionAudioGuardActive = false
        allProps.forEach { props -> props.names().forEach { props.update(it, null) } }
        _state.update { PlaybackSessionState(generation = it.generation, activeGeneration = it.activeGeneration) }
    }

    /** Ends playback and empties the queue; [stopNativeEngine] also tears the core down. */
    @JvmStatic
    fun stop(stopNativeEngine: Boolean) = nativeLock.withLock {
        if (initialized) {
            // A loaded file moves on to IDLE with its end-file event.
            val playing = _state.value.phase in setOf(PlaybackPhase.LOADING, PlaybackPhase.READY, PlaybackPhase.BACKGROUND)
            _state.update { it.copy(phase = if (playing) PlaybackPhase.STOPPING else PlaybackPhase.IDLE) }
            pendingStarts.clear()
            pendingRestore = null
            clearPlaybackTransitionAudioGuardLocked(true)
            MPVLib.command(arrayOf("stop"))
        }
        _queue.value = PlaybackQueueState(repeatMode = _queue.value.repeatMode, shuffleEnabled = _queue.value.shuffleEnabled)
        _state.update { it.copy(currentItem = null) }
        if (stopNativeEngine && initialized) destroyLocked()
    }

    @JvmStatic
    fun grabThumbnail(dimension: Int): Bitmap? = nativeLock.withLock { if (nativeCoreReady) MPVLib.grabThumbnail(dimension) else null }

    // Loading

    /**
     * Opens [uri] for [item]. Playback starts paused when [paused], at the restore override's or
     * [startPosition]; with [awaitPositionRestore] it stays paused and muted until
     * completePositionRestore(generation). Returns the load's generation, or -1 when the core is
     * absent or refuses the file.
     */
    @JvmStatic
    fun load(
        uri: String,
        item: PlaybackItem,
        paused: Boolean,
        restoreOverride: PlaybackPositionRestoreOverride?,
        startPosition: Double?,
        awaitPositionRestore: Boolean,
    ): Long = nativeLock.withLock {
        if (!initialized || uri.isBlank()) return@withLock -1L
        val generation = _state.value.generation + 1
        val startPaused = restoreOverride?.paused ?: paused
        val start = restoreOverride?.positionSeconds ?: startPosition
        // The item's request headers go with the file: its User-Agent as mpv's user agent, the others as header fields
        // (a list whose commas inside a value are escaped).
        val userAgent = item.headers.entries.firstOrNull { it.key.equals("User-Agent", ignoreCase = true) }?.value
        val fields = item.headers.filterKeys { !it.equals("User-Agent", ignoreCase = true) }.entries.joinToString(",") { "${it.key}: ${it.value.replace(",", "\\,")}" }
        val options = listOfNotNull(
            start?.let { "start=$it" },
            "pause=" + if (startPaused || awaitPositionRestore) "yes" else "no",
            userAgent?.let { "user-agent=%${it.toByteArray().size}%$it" },
            fields.takeIf { it.isNotEmpty() }?.let { "http-header-fields=%${it.toByteArray().size}%$it" },
        ).joinToString(",")
        if (MPVLib.command(arrayOf("loadfile", uri, "replace", "-1", options)) < 0) return@withLock -1L
        pendingStarts.addLast(generation)
        pendingRestore = if (awaitPositionRestore) {
            engagePlaybackTransitionAudioGuardLocked()
            generation to startPaused
        } else null
        _state.update {
            it.copy(phase = PlaybackPhase.LOADING, generation = generation, paused = startPaused || awaitPositionRestore, currentItem = item, error = null)
        }
        generation
    }

    /** Loads [item] from its playable URI, with [ytdlFormat] for streams yt-dlp resolves. */
    @JvmStatic
    fun load(
        item: PlaybackItem,
        paused: Boolean,
        restoreOverride: PlaybackPositionRestoreOverride?,
        startPosition: Double?,
        awaitPositionRestore: Boolean,
        ytdlFormat: String?,
    ): Long = nativeLock.withLock {
        if (ytdlFormat != null) setPropertyString("ytdl-format", ytdlFormat)
        load(item.playableUri, item, paused, restoreOverride, startPosition, awaitPositionRestore)
    }

    /** The player has restored (or given up restoring) the position of [generation]: playback may go on. */
    @JvmStatic
    fun completePositionRestore(generation: Long) = nativeLock.withLock {
        val (pendingGeneration, staysPaused) = pendingRestore ?: return@withLock
        if (pendingGeneration != generation) return@withLock
        pendingRestore = null
        if (initialized) {
            MPVLib.setPropertyBoolean("pause", staysPaused)
            clearPlaybackTransitionAudioGuardLocked(true)
        }
    }

    // Queue

    @JvmStatic
    fun hasNext(): Boolean = _queue.value.peek(true) != null

    @JvmStatic
    fun hasPrevious(): Boolean = _queue.value.peek(false) != null

    @JvmStatic
    fun setShuffleEnabled(enabled: Boolean) = nativeLock.withLock {
        _queue.update { if (it.shuffleEnabled == enabled) it else it.copy(shuffleEnabled = enabled).rebuildShuffle() }
    }

    /** Makes item [index] the current one; the caller loads it. Null for an index outside the queue. */
    @JvmStatic
    fun selectQueueItem(index: Int): PlaybackItem? = nativeLock.withLock {
        val current = _queue.value
        val item = current.items.getOrNull(index) ?: return@withLock null
        val position = current.shuffleOrder.indexOf(index)
        _queue.value = current.copy(currentIndex = index, shufflePosition = if (current.shuffleEnabled) position else current.shufflePosition)
        item
    }

    @JvmStatic
    fun replaceQueue(items: List<PlaybackItem>, startIndex: Int) = nativeLock.withLock {
        val current = _queue.value
        val replaced = PlaybackQueueState(
            items = items,
            currentIndex = if (items.isEmpty()) -1 else startIndex.coerceIn(items.indices),
            repeatMode = current.repeatMode,
            shuffleEnabled = current.shuffleEnabled,
        ).rebuildShuffle()
        _queue.value = replaced
        _state.update { it.copy(currentItem = replaced.currentItem) }
    }

    // Commands and properties

    /**
     * Sends a command to the core; commands that touch options owned by mpv.conf are dropped.
     * playlist-next/-prev move through the session queue, which the core's playlist does not hold.
     */
    @JvmStatic
    fun command(vararg args: String) {
        if (MpvConfigOverridePolicy.shouldSuppress(arrayOf(*args))) return
        nativeLock.withLock {
            if (!nativeCoreReady) return
            when (args.firstOrNull()) {
                "playlist-next", "playlist-prev" -> {
                    val moved = _queue.value.advance(args[0] == "playlist-next") ?: return
                    _queue.value = moved
                    moved.currentItem?.let { load(it, false, null, null, false, null) }
                }
                "seek" -> {
                    engageSeekAudioGuardLocked()
                    MPVLib.command(arrayOf(*args))
                }
                else -> MPVLib.command(arrayOf(*args))
            }
        }
    }

    /** Options are taken from creation on, so onEngine of bindSurface can set them before the core starts. */
    @JvmStatic
    fun setOptionString(name: String, value: String) {
        MPVLib.setOptionString(name, value)
    }

    @JvmStatic
    fun getPropertyInt(name: String): Int? = if (nativeCoreReady) MPVLib.getPropertyInt(name) else null

    @JvmStatic
    fun getPropertyDouble(name: String): Double? = if (nativeCoreReady) MPVLib.getPropertyDouble(name) else null

    @JvmStatic
    fun getDoubleProperty(name: String): Double? = getPropertyDouble(name)

    @JvmStatic
    fun getPropertyFloat(name: String): Float? = getPropertyDouble(name)?.toFloat()

    @JvmStatic
    fun getPropertyBoolean(name: String): Boolean? = if (nativeCoreReady) MPVLib.getPropertyBoolean(name) else null

    @JvmStatic
    fun getPropertyString(name: String): String? = if (nativeCoreReady) MPVLib.getPropertyString(name) else null

    @JvmStatic
    fun setPropertyInt(name: String, value: Int) = set(name, value.toString()) { MPVLib.setPropertyInt(name, value) }

    @JvmStatic
    fun setPropertyDouble(name: String, value: Double) = set(name, value.toString()) { MPVLib.setPropertyDouble(name, value) }

    @JvmStatic
    fun setPropertyFloat(name: String, value: Float) = set(name, value.toString()) { MPVLib.setPropertyDouble(name, value.toDouble()) }

    @JvmStatic
    fun setPropertyBoolean(name: String, value: Boolean) = set(name, if (value) "yes" else "no") { MPVLib.setPropertyBoolean(name, value) }

    @JvmStatic
    fun setPropertyString(name: String, value: String) = set(name, value) { MPVLib.setPropertyString(name, value) }

    private inline fun set(name: String, value: String, write: () -> Int) {
        if (nativeCoreReady && !MpvConfigOverridePolicy.shouldSuppress(arrayOf("set", name, value))) write()
    }

    // Audio guards: audio is muted across a seek and across a file change until the position is restored.

    private fun engageSeekAudioGuardLocked() {
        if (!seekAudioGuardActive && !transitionAudioGuardActive) muteBeforeGuards = MPVLib.getPropertyBoolean("mute") == true
        seekAudioGuardActive = true
        MPVLib.setPropertyBoolean("mute", true)
        mainHandler.postDelayed(AudioGuardClearTask(0, ++seekAudioGuardToken), SEEK_AUDIO_GUARD_MS)
    }

    private fun engagePlaybackTransitionAudioGuardLocked() {
        if (!seekAudioGuardActive && !transitionAudioGuardActive) muteBeforeGuards = MPVLib.getPropertyBoolean("mute") == true
        transitionAudioGuardActive = true
        MPVLib.setPropertyBoolean("mute", true)
        mainHandler.postDelayed(AudioGuardClearTask(1, ++playbackTransitionAudioGuardToken), TRANSITION_AUDIO_GUARD_MS)
    }

    /** Ends the seek guard; [restoreAudio] unmutes unless another guard still holds. Caller holds nativeLock. */
    @JvmStatic
    fun clearSeekAudioGuardLocked(restoreAudio: Boolean) {
        if (!seekAudioGuardActive) return
        seekAudioGuardActive = false
        if (restoreAudio && !transitionAudioGuardActive) MPVLib.setPropertyBoolean("mute", muteBeforeGuards)
    }

    /** Ends the file-change guard; [restoreAudio] unmutes unless another guard still holds. Caller holds nativeLock. */
    @JvmStatic
    fun clearPlaybackTransitionAudioGuardLocked(restoreAudio: Boolean) {
        if (!transitionAudioGuardActive) return
        transitionAudioGuardActive = false
        if (restoreAudio && !seekAudioGuardActive) MPVLib.setPropertyBoolean("mute", muteBeforeGuards)
    }

    // Core callbacks (event thread)

    override fun event(eventId: Int) {
        when (eventId) {
            MPVLib.MPV_EVENT_START_FILE -> nativeLock.withLock {
                pendingStarts.pollFirst()?.let { started -> _state.update { it.copy(activeGeneration = started) } }
            }
            MPVLib.MPV_EVENT_FILE_LOADED -> _state.update {
                if (it.activeGeneration != it.generation || it.phase != PlaybackPhase.LOADING) it
                else it.copy(phase = if (it.surfaceAttached) PlaybackPhase.READY else PlaybackPhase.BACKGROUND)
            }
            MPVLib.MPV_EVENT_PLAYBACK_RESTART -> nativeLock.withLock {
                if (initialized && seekAudioGuardActive) clearSeekAudioGuardLocked(true)
            }
            MPVLib.MPV_EVENT_SHUTDOWN -> nativeCoreReady = false
        }
    }

    override fun endFile(reason: Int) {
        val endReason = when (reason) {
            MPVLib.MPV_END_FILE_REASON_EOF -> `PlaybackSession$EndFileReason`.EOF
            MPVLib.MPV_END_FILE_REASON_STOP -> `PlaybackSession$EndFileReason`.STOP
            MPVLib.MPV_END_FILE_REASON_QUIT -> `PlaybackSession$EndFileReason`.QUIT
            MPVLib.MPV_END_FILE_REASON_ERROR -> `PlaybackSession$EndFileReason`.ERROR
            5 -> `PlaybackSession$EndFileReason`.REDIRECT
            else -> `PlaybackSession$EndFileReason`.UNKNOWN
        }
        // A file replaced by a newer load ends with STOP while the newer one is still to start.
        if (nativeLock.withLock { pendingStarts.isNotEmpty() }) return
        _state.update {
            when (endReason) {
                `PlaybackSession$EndFileReason`.ERROR -> it.copy(phase = PlaybackPhase.ERROR, error = "Could not open media")
                `PlaybackSession$EndFileReason`.REDIRECT -> it
                else -> it.copy(phase = PlaybackPhase.IDLE)
            }
        }
        _endFileEvents.tryEmit(endReason)
    }

    override fun eventProperty(property: String) {
        allProps.forEach { it.update(property, null) }
    }

    override fun eventProperty(property: String, value: Long) = propInt.update(property, value.toInt())

    override fun eventProperty(property: String, value: Boolean) {
        propBoolean.update(property, value)
        if (property == "pause") _state.update { it.copy(paused = value) }
    }

    override fun eventProperty(property: String, value: String) = propString.update(property, value)

    override fun eventProperty(property: String, value: Double) {
        propDouble.update(property, value)
        propFloat.update(property, value.toFloat())
    }

    override fun eventProperty(property: String, value: MPVNode) = propNode.update(property, value)
    /** The proxy stream the loaded file plays through (null for a direct URI); a load that replaces it hands it back for release. */
    var activeNetworkStream: `PlaybackSession$NetworkStreamRegistration`? = null
    /** Further proxy streams of the loaded file (external tracks), by URI; released with the active one. */
    val auxiliaryNetworkStreams = LinkedHashMap<String, `PlaybackSession$NetworkStreamRegistration`>()
}
