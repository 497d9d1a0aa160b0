package com.torrivex.app.ui.player

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.net.Uri
import android.media.MediaMetadataRetriever
import android.util.LruCache
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.IntroDbRepository
import com.torrivex.app.syncPlaylistItems
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import `is`.xyz.mpv.Utils
import kotlinx.coroutines.Job
import com.hierynomus.utils.StringsShim
import com.torrivex.app.domain.autocrop.AutoCropEdges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import com.torrivex.app.data.jellyfin.awaitResponse
import okhttp3.Call
import okhttp3.Response
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import dev.valdebex.seeker.Segment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.torrivex.app.ui.preferences.readCustomButtonSlots
import com.torrivex.app.ui.preferences.scriptHandler
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * State and actions of the player screen over PlaybackSession: play state, position, the queue as
 * playlist rows, controls and sheet visibility, the resume prompt and the open animation.
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    /** Rows of the playlist sheet, rebuilt from PlaybackSession.queue. */
    val _playlistItems = MutableStateFlow<List<PlaylistItem>>(emptyList())
    val playlistItems: StateFlow<List<PlaylistItem>> = _playlistItems.asStateFlow()

    /** Duration text and resolution per playlist row URI. */
    val metadataCache = LruCache<String, Pair<String, String>>(METADATA_CACHE_SIZE)
    var playlistMetadataJob: Job? = null

    val _isAudioOnly = MutableStateFlow(false)
    val isAudioOnly: StateFlow<Boolean> = _isAudioOnly.asStateFlow()
    /** The stats page the more sheet picked: 0 none, 1 the decoder stats overlay ([com.torrivex.app.ui.player.controls.CustomStatsOverlay]). */
    val statsPage = MutableStateFlow(0)

    val _controlsShown = MutableStateFlow(true)
    val controlsShown: StateFlow<Boolean> = _controlsShown.asStateFlow()
    val _seekBarShown = MutableStateFlow(true)
    val seekBarShown: StateFlow<Boolean> = _seekBarShown.asStateFlow()
    val _sheetShown = MutableStateFlow(Sheets.None)
    val sheetShown: StateFlow<Sheets> = _sheetShown.asStateFlow()
    val _panelShown = MutableStateFlow(Panels.None)
    val panelShown: StateFlow<Panels> = _panelShown.asStateFlow()
    val playerUpdate = MutableStateFlow<PlayerUpdates>(PlayerUpdates.None)
    val _videoOpenAnimationState = MutableStateFlow(VideoOpenAnimationState())
    val videoOpenAnimationState: StateFlow<VideoOpenAnimationState> = _videoOpenAnimationState.asStateFlow()

    /** Seconds left on the sleep timer; playback pauses when it has counted down past 0. */
    val _remainingTime = MutableStateFlow(0)
    val remainingTime: StateFlow<Int> = _remainingTime.asStateFlow()
    var timerJob: Job? = null

    /** Starts the sleep timer over at [seconds] (sleepTimerCountdown). */
    fun startTimer(seconds: Int) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch { sleepTimerCountdown(this@PlayerViewModel, seconds) }
    }

    /** True while a screenshot is being taken and saved. */
    val _isSnapshotLoading = MutableStateFlow(false)
    val isSnapshotLoading: StateFlow<Boolean> = _isSnapshotLoading.asStateFlow()

    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
    val maxVolume: Int = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
    val currentVolume = MutableStateFlow(audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))

    /** Reads the media stream's volume as the system has it now (hardware keys change it outside the app). */
    fun syncCurrentSystemVolume(): Int =
        audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC).also { currentVolume.value = it }

    /** Milliseconds of the last user interaction with the controls; the hide timer counts from it. */
    @Volatile
    var controlsTimestamp = System.currentTimeMillis()
        private set

    /** Play state, position and duration (seconds) as the core last reported them; null before a file loads. */
    val paused: Boolean? get() = PlaybackSession.propBoolean["pause"].value
    val pos: Int? get() = PlaybackSession.propInt["time-pos"].value
    val duration: Int? get() = PlaybackSession.propInt["duration"].value

    val playerPreferences: PlayerPreferences by inject()
    val audioPreferences: AudioPreferences by inject()
    val subtitlesPreferences: SubtitlesPreferences by inject()
    val introDbRepository: IntroDbRepository by inject()
    typealias LyricsUiState = com.torrivex.app.ui.player.LyricsUiState
    val isVolumeSliderShown = MutableStateFlow(false)
    val isBrightnessSliderShown = MutableStateFlow(false)

    /** Position and duration in seconds with their fractions, for the seek bar and timers. */
    val _precisePosition = MutableStateFlow(0f)
    val precisePosition: StateFlow<Float> = _precisePosition.asStateFlow()
    val _preciseDuration = MutableStateFlow(0f)
    val preciseDuration: StateFlow<Float> = _preciseDuration.asStateFlow()

    /** The core exists and answers; set when the player's surface is bound. */
    val _isMpvCoreReady = MutableStateFlow(PlaybackSession.nativeCoreReady)

    /** Title of the current media as the player shows it. */
    var currentMediaTitle = ""

    val _videoAspect = MutableStateFlow(VideoAspect.Fit)
    val videoAspect: StateFlow<VideoAspect> = _videoAspect.asStateFlow()
    val _hdrScreenMode = MutableStateFlow(HdrScreenMode.OFF)
    val _isAmbientEnabled by lazy { MutableStateFlow(playerPreferences.isAmbientEnabled.get()) }
    val _ambientStyle by lazy { MutableStateFlow(playerPreferences.ambientStyle.get()) }
    val isAmbientEnabled: StateFlow<Boolean> by lazy { _isAmbientEnabled.asStateFlow() }
    val ambientStyle: StateFlow<AmbientStyle> by lazy { _ambientStyle.asStateFlow() }
    /** The player screen is started (set by the activity), so ambient sampling may run. */
    val _isAmbientLifecycleActive = MutableStateFlow(false)
    val isAmbientLifecycleActive: StateFlow<Boolean> = _isAmbientLifecycleActive.asStateFlow()
    val hdrScreenMode: StateFlow<HdrScreenMode> = _hdrScreenMode.asStateFlow()

    val json: Json by lazy { PlayerViewModelSpecialInject(this, 2)() as Json }

    /** Tracks of the loaded file (mpv track-list), and its chapters as seek bar segments. */
    @Suppress("UNCHECKED_CAST")
    val tracks = PlayerViewModelSpecialMap(PlaybackSession.propNode["track-list"], this, 0)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<TrackNode>()) as StateFlow<List<TrackNode>>
    /** Audio-only follows the loaded item ([isAudioOnly] over its tracks, path and queue item); a launch marked is_audio stays audio. */
    init { viewModelScope.launch { combine(tracks, PlaybackSession.propString["path"], PlaybackSession.state) { list, path, session -> isAudioOnly(list, path, session.currentItem?.playableUri, session) }.collect { _isAudioOnly.value = it || (host as? PlayerActivity)?.intent?.getBooleanExtra("is_audio", false) == true } } }

    @Suppress("UNCHECKED_CAST")
    val chapters = PlayerViewModelSpecialMap(PlaybackSession.propNode["chapter-list"], this, 1)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<Segment>()) as StateFlow<List<Segment>>

    init {
        viewModelScope.launch { PlaybackSession.propDouble["duration"].collect { it?.let { _preciseDuration.value = it.toFloat() } } }
        viewModelScope.launch {
            PlaybackSession.state.collect { state ->
                _isMpvCoreReady.value = PlaybackSession.nativeCoreReady
                state.currentItem?.let { currentMediaTitle = it.title ?: Uri.parse(it.originalUri).lastPathSegment.orEmpty() }
            }
        }
        viewModelScope.launch { PlaybackSession.queue.collect { syncPlaylistItems(false) } }
    }

    @get:JvmName("appContextValue")
    val appContext: Context get() = getApplication()

    /** Rebuilds the playlist rows from the session queue and reads the missing durations. */
    fun refreshPlaylistItems() {
        viewModelScope.launch { syncPlaylistItems(true) }
    }

    /** Fit letterboxes, Stretch fills the screen ignoring the aspect, Crop fills it cutting the edges. */
    fun changeVideoAspect(aspect: VideoAspect, isByUser: Boolean) {
        when (aspect) {
            VideoAspect.Fit -> {
                PlaybackSession.setPropertyBoolean("keepaspect", true)
                PlaybackSession.setPropertyDouble("panscan", 0.0)
            }
            VideoAspect.Stretch -> {
                PlaybackSession.setPropertyBoolean("keepaspect", false)
                PlaybackSession.setPropertyDouble("panscan", 0.0)
            }
            VideoAspect.Crop -> {
                PlaybackSession.setPropertyBoolean("keepaspect", true)
                PlaybackSession.setPropertyDouble("panscan", 1.0)
            }
        }
        _videoAspect.value = aspect
        if (isByUser) playerUpdate.value = PlayerUpdates.ShowText(aspect.name)
    }

    fun setHdrScreenMode(mode: HdrScreenMode) {
        _hdrScreenMode.value = mode
        applyHdrScreenOutput(mode)
    }

    /** ON passes HDR through to the display; OFF tone-maps it to SDR. */
    fun applyHdrScreenOutput(mode: HdrScreenMode) {
        PlaybackSession.setPropertyBoolean("target-colorspace-hint", mode == HdrScreenMode.ON)
    }

    val anime4kManager: com.torrivex.app.domain.anime4k.Anime4KManager by lazy { PlayerViewModelSpecialInject(this, 20)() as com.torrivex.app.domain.anime4k.Anime4KManager }


    /** The player activity that shows this model. */
    var host: Any? = null

    fun getAppContext(): Context = getApplication()

    fun showToast(message: String) = Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show()

    fun pause() = PlaybackSession.setPropertyBoolean("pause", true)

    fun unpause() = PlaybackSession.setPropertyBoolean("pause", false)

    /** The play/pause button: playing again needs audio focus (syncPause). */
    fun pauseUnpause() {
        val pause = paused != true
        viewModelScope.launch { syncPause(pause) }
    }

    /** Seeks to [position] within the file and the A-B loop (PlayerViewModelCollectors.collectSeekToPosition; exact as the precise-seeking setting says). */
    fun seekTo(position: Int, @Suppress("UNUSED_PARAMETER") precise: Boolean = false) {
        viewModelScope.launch { PlayerViewModelCollectors(this@PlayerViewModel).collectSeekToPosition(position) }
    }

    /** Seeks within 60 ms of each other are summed and sent as one by [PlayerViewModelCollectors.collectPendingSeek]. */
    fun seekBy(offset: Int, precise: Boolean = false) {
        pendingSeekOffset += offset
        seekCoalesceJob?.cancel()
        seekCoalesceJob = viewModelScope.launch { PlayerViewModelCollectors(this@PlayerViewModel).collectPendingSeek() }
    }

    fun playNext() = PlaybackSession.command("playlist-next")

    fun playPrevious() = PlaybackSession.command("playlist-prev")

    fun hasNext(): Boolean = PlaybackSession.hasNext()

    fun hasPrevious(): Boolean = PlaybackSession.hasPrevious()

    fun toggleShuffle() = PlaybackSession.setShuffleEnabled(!PlaybackSession.queue.value.shuffleEnabled)

    fun cycleRepeatMode() {
        val modes = RepeatMode.entries
        PlaybackSession._queue.update { it.copy(repeatMode = modes[(it.repeatMode.ordinal + 1) % modes.size]) }
    }

    fun showControls() {
        resetControlsTimestamp()
        _controlsShown.value = true
        _seekBarShown.value = true
    }

    fun hideControls() {
        _controlsShown.value = false
        _seekBarShown.value = false
    }

    fun hideSeekBar() {
        _seekBarShown.value = false
    }

    fun resetControlsTimestamp() {
        controlsTimestamp = System.currentTimeMillis()
    }

    fun showSheet(sheet: Sheets) {
        _sheetShown.value = sheet
    }

    fun showPanel(panel: Panels) {
        _panelShown.value = panel
    }

    fun formatDuration(millis: Long): String = `formatDuration$1`(millis)

    fun formatTimestamp(seconds: Int): String = Utils.prettyTime(seconds)

    /** A new file starts loading: the open animation covers the video until its first frame. */
    fun onVideoLoadStarted() {
        _videoOpenAnimationState.update { VideoOpenAnimationState(it.loadToken + 1, isWaitingForVideo = true) }
    }

    fun onVideoLoadCompleted() {
        _videoOpenAnimationState.update { it.copy(isWaitingForVideo = false) }
    }

    /** The resume prompt's "start over": back to the beginning, prompt gone. */
    fun startOver() {
        PlayerViewModelSpecialInject(this, START_OVER)()
    }

    /**
     * Reads duration and resolution of a local playlist row from the file, caches them under the
     * row's URI and puts them into the row; streams are not probed.
     */
    fun extractNativeMetadata(item: PlaylistItem) {
        val key = item.uri.toString()
        if (metadataCache.get(key) != null) return
        val scheme = item.uri.scheme?.lowercase()
        if (scheme != null && scheme != "file" && scheme != "content") return
        val retriever = MediaMetadataRetriever()
        val metadata = try {
            if (scheme == "content") retriever.setDataSource(getAppContext(), item.uri) else retriever.setDataSource(item.uri.path ?: item.path)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            Pair(durationMs?.let(::formatDuration).orEmpty(), if (width != null && height != null) width + "x" + height else "")
        } catch (e: Exception) {
            Pair("", "")
        } finally {
            runCatching { retriever.release() }
        }
        synchronized(metadataCache) { metadataCache.put(key, metadata) }
        _playlistItems.update { items ->
            items.map { if (it.uri == item.uri) it.copy(duration = metadata.first, resolution = metadata.second) else it }
        }
    }

    companion object {
        const val METADATA_CACHE_SIZE = 500

        /** PlayerViewModelSpecialInject's branch that starts the media over. */
        const val START_OVER = 21

        /** Level (percent), charging and plugged-in state from the sticky battery broadcast. */
        @JvmStatic
        fun readAndroidBatteryState(context: Context): AndroidBatteryState {
            val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100)?.takeIf { it > 0 } ?: 100
            val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val plugged = (battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
            val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            return AndroidBatteryState(if (level < 0) -1 else level * 100 / scale, charging, plugged)
        }

        /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
        @JvmStatic
        fun `formatDuration$1`(millis: Long): String = Utils.prettyTime((millis / 1000).toInt())
        /** Whether Android's media retriever can open [source]: a local path or a file, content or http(s) address. */
        @JvmStatic
        fun isAndroidReadableMediaSource(source: String): Boolean = source.startsWith("/") || listOf("file://", "content://", "http://", "https://").any { source.startsWith(it, ignoreCase = true) }
        /** Where frames are sampled: spread over the middle of the file, fewer for a network source. */
        @JvmStatic
        fun autoCropSamplePositions(source: String, durationSeconds: Double): List<Double> = (if (source.startsWith("http", ignoreCase = true)) listOf(0.25, 0.5, 0.75) else listOf(0.1, 0.3, 0.5, 0.7, 0.9)).map { it * durationSeconds }
        /** Edges measured on a frame shown turned by [rotation] degrees clockwise, as edges of the stored picture. */
        @JvmStatic
        fun mapRotatedEdgesToSource(edges: AutoCropEdges, rotation: Int): AutoCropEdges = when (((rotation % 360) + 360) % 360) { 90 -> AutoCropEdges(edges.top, edges.right, edges.bottom, edges.left); 180 -> AutoCropEdges(edges.right, edges.bottom, edges.left, edges.top); 270 -> AutoCropEdges(edges.bottom, edges.left, edges.top, edges.right); else -> edges }
        /** The share of each side of [frame] taken by rows or columns that are black all across (luma below 24), each under half the frame. */
        @JvmStatic
        fun blackBarEdges(frame: android.graphics.Bitmap): AutoCropEdges {
            val w = frame.width
            val h = frame.height
            val dark = { x: Int, y: Int -> frame.getPixel(x, y).let { (299 * ((it shr 16) and 255) + 587 * ((it shr 8) and 255) + 114 * (it and 255)) / 1000 < 24 } }
            val row = { y: Int -> (0 until w).all { dark(it, y) } }
            val col = { x: Int -> (0 until h).all { dark(x, it) } }
            val top = (0 until h / 2).takeWhile { row(it) }.count()
            val bottom = (0 until h / 2).takeWhile { row(h - 1 - it) }.count()
            val left = (0 until w / 2).takeWhile { col(it) }.count()
            val right = (0 until w / 2).takeWhile { col(w - 1 - it) }.count()
            return AutoCropEdges(left.toFloat() / w, top.toFloat() / h, right.toFloat() / w, bottom.toFloat() / h)
        }
        /** A video height as a title names it ("1080p"): group 1 is the number. */
        @JvmField
        val QUALITY_HEIGHT_REGEX = Regex("(\\d{3,4})[pP]")
        /** Extensions of the subtitle files the local scan (MediaSearchTask.scanLocalSubtitles) adds. */
        @JvmField
        val VALID_SUBTITLE_EXTENSIONS = setOf("srt", "ass", "ssa", "vtt", "sub")
    }
    val decoderPreferences: DecoderPreferences by inject()
    val _abLoopState = MutableStateFlow(ABLoopState(null, null, false))
    val abLoopState: StateFlow<ABLoopState> = _abLoopState.asStateFlow()
    fun setLoopA() = _abLoopState.update { it.copy(a = PlaybackSession.getPropertyDouble("time-pos")) }
    fun setLoopB() = _abLoopState.update { it.copy(b = PlaybackSession.getPropertyDouble("time-pos")) }
    fun clearABLoop() = _abLoopState.update { it.copy(a = null, b = null) }
    fun toggleABLoopExpanded() = _abLoopState.update { it.copy(isExpanded = !it.isExpanded) }
    /** Hands the loop points to mpv, which plays from A to B over and over; an unset point is "no". */
    fun onAbLoopChanged(loop: Pair<Float, ABLoopState>) = listOf("ab-loop-a" to loop.second.a, "ab-loop-b" to loop.second.b).forEach { (name, point) -> PlaybackSession.setPropertyString(name, point?.toString() ?: "no") }
    init { viewModelScope.launch { kotlinx.coroutines.flow.combine(_preciseDuration, abLoopState) { duration, abLoop -> duration to abLoop }.collect { onAbLoopChanged(it) } } }
    typealias CustomButtonState = com.torrivex.app.ui.player.CustomButtonState
    val _customButtons = MutableStateFlow<List<CustomButtonState>>(emptyList())
    val customButtons: StateFlow<List<CustomButtonState>> = _customButtons.asStateFlow()
    val customButtonsCollector = viewModelScope.launch { combine(playerPreferences.customButtons.changes(), _isMpvCoreReady) { value, _ -> value }.collect { onCustomButtonsChanged(it) } }
    fun onCustomButtonsChanged(value: String) = setupCustomButtons(value)
    /** The enabled buttons become the player's pills; each language's handlers go to one script file that the core loads. */
    fun setupCustomButtons(value: String = playerPreferences.customButtons.get()) {
        val buttons = readCustomButtonSlots(value).filterNotNull().filter { it.enabled && it.content.isNotBlank() }
        _customButtons.value = buttons.map { CustomButtonState(it.id, it.label.ifBlank { it.title }, true) }
        for ((language, own) in buttons.groupBy { it.language }) {
            val file = File(getAppContext().filesDir, "custombuttons." + language.extension).apply { writeText(own.joinToString("") { it.scriptHandler() }) }
            PlaybackSession.command("load-script", file.path)
        }
    }
    fun callCustomButton(id: String) = PlaybackSession.command("script-message", "call_button_$id")
    /** Adds an audio file as an external track (selected); one that cannot be opened shows AddAudioErrorToastLambda's toast. */
    @Suppress("UNCHECKED_CAST") suspend fun addAudio(uri: Uri) { runCatching { PlaybackSession.command("audio-add", checkNotNull(resolveUri(uri, getAppContext(), true)) { "cannot open $uri" }, "cached") }.onFailure { viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main, block = AddAudioErrorToastLambda(this, it, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) } }
    val syncplayManager: com.torrivex.app.domain.syncplay.SyncplayManager by inject()
    /** A relative seek waiting to be sent as one (its job and the summed offset in seconds). */
    var seekCoalesceJob: Job? = null
    var pendingSeekOffset = 0
    /** Frame navigation: the frame the core shows, the file's frame count, and the frame panel's expanded state (collapses 10 s after the last step). */
    val _currentFrame = MutableStateFlow(0)
    val currentFrame: StateFlow<Int> = _currentFrame.asStateFlow()
    val _totalFrames = MutableStateFlow(0)
    val totalFrames: StateFlow<Int> = _totalFrames.asStateFlow()
    val _isFrameNavigationExpanded = MutableStateFlow(false)
    val isFrameNavigationExpanded: StateFlow<Boolean> = _isFrameNavigationExpanded.asStateFlow()
    var frameNavigationTimerJob: Job? = null
    var frameSeekJob: Job? = null
    val frameNavController: FrameNavController? by lazy { FrameNavController(this) }
    fun updateFrameInfo() { PlaybackSession.getPropertyInt("estimated-frame-number")?.let { _currentFrame.value = it }; PlaybackSession.getPropertyInt("estimated-frame-count")?.let { _totalFrames.value = it } }
    fun showFrameInfoOverlay() { _isFrameNavigationExpanded.value = true }
    fun resetFrameNavigationTimer() { frameNavigationTimerJob?.cancel(); frameNavigationTimerJob = viewModelScope.launch { kotlinx.coroutines.delay(10_000); _isFrameNavigationExpanded.value = false } }
    fun onFrameStepped() { PlayerViewModelAction(this, 5)() }
    fun frameStep() { PlayerViewModelLambda0(this, 19)() }
    fun frameBackStep() { PlayerViewModelLambda0(this, 18)() }
    fun cancelFrameSeek() { frameSeekJob?.cancel(); frameSeekJob = null }
    /** Playing stopped for a seek: the audio focus goes with it. */
    fun seekPauseSequence() { PlayerViewModelAction(this, 0)() }
    /** Waits (1 s at most) until the core has finished the seek it was sent. */
    suspend fun awaitFrameSeekSettled() { kotlinx.coroutines.withTimeoutOrNull(1_000) { PlaybackSession.propBoolean["seeking"].first { it != true } } }
    fun currentDurationSeconds(): Double = PlaybackSession.getPropertyDouble("duration") ?: _preciseDuration.value.toDouble()
    /** Seeks to the frame at [seconds] (frame-exact through seekToFrame when the frame count is known). */
    suspend fun seekActualVideoToFormattedTime(seconds: Double) { val duration = currentDurationSeconds(); val frames = PlaybackSession.getPropertyInt("estimated-frame-count") ?: 0; if (duration > 0 && frames > 0) seekToFrame(seconds, kotlin.math.round(seconds * frames / duration).toInt(), duration, frames) else PlaybackSession.command("seek", seconds.toString(), "absolute+exact") }
    /** Ambient Glow: the shader around the video is compiled from its spec and handed to the core; a newer update (token) supersedes a pending one. */
    var ambientUpdateJob: Job? = null
    var ambientUpdateToken = 0L
    var lastCompiledSpec: AmbientGlowShaderSpec? = null
    var thermalHeadroom = 1f
    val _isAmbientBatterySaver = MutableStateFlow(false)
    var ambientWasOnBattery = false
    val ambientShaderFile: File get() = File(getAppContext().cacheDir, "ambient_glow.glsl")
    fun scheduleAmbientUpdate(delayMs: Long) { ambientUpdateJob?.cancel(); val token = ++ambientUpdateToken; ambientUpdateJob = viewModelScope.launch { scheduleAmbientUpdate(delayMs, token) } }
    fun updateAmbientStretch(token: Long) { if (token != ambientUpdateToken) return; if (!_isAmbientEnabled.value || _ambientStyle.value != AmbientStyle.Glow) return disableAmbientShader(); val spec = ambientGlowSpec() ?: return; if (spec == lastCompiledSpec) return; ambientShaderFile.writeText(build(getAppContext(), spec)); PlaybackSession.command("change-list", "glsl-shaders", "remove", ambientShaderFile.path); PlaybackSession.command("change-list", "glsl-shaders", "append", ambientShaderFile.path); lastCompiledSpec = spec }
    /** The video's share of the output in each direction (from its aspect and the screen's); fewer blur samples on battery saver or with little thermal headroom. */
    fun ambientGlowSpec(): AmbientGlowShaderSpec? { val aspect = PlaybackSession.getPropertyDouble("video-params/aspect")?.takeIf { it > 0 } ?: return null; val metrics = getAppContext().resources.displayMetrics; val screen = metrics.widthPixels.toDouble() / metrics.heightPixels.coerceAtLeast(1); val context = if (aspect >= screen) AmbientRenderContext(1.0, screen / aspect) else AmbientRenderContext(aspect / screen, 1.0); val samples = if (_isAmbientBatterySaver.value || thermalHeadroom < 0.5f) 12 else 24; return AmbientGlowShaderSpec(context, AmbientSharedShaderConfig(0.35f, 0.9f), samples, 0.08f, 1.0f, 1.2f, 0.0f, 1.0f) }
    fun disableAmbientShader() { ambientUpdateJob?.cancel(); if (lastCompiledSpec != null) PlaybackSession.command("change-list", "glsl-shaders", "remove", ambientShaderFile.path); lastCompiledSpec = null }
    /** After a load or a renderer change the Glow shader is built again for the new video. */
    fun restartAmbientIfActive() { if (_isAmbientEnabled.value && _ambientStyle.value == AmbientStyle.Glow) { lastCompiledSpec = null; scheduleAmbientUpdate(0L) } }
    fun applyBatterySaverPolicy() { ambientWasOnBattery = true; restartAmbientIfActive() }
    fun restoreFromBatterySaver() { ambientWasOnBattery = false; restartAmbientIfActive() }
    val ambientLoadCollector = viewModelScope.launch { PlaybackSession.state.map { Pair(it.phase == PlaybackPhase.READY && it.surfaceAttached, it.generation) }.distinctUntilChanged().collect { (ready, _) -> if (ready) restartAmbientIfActive() } }
    val _torrentState = MutableStateFlow<com.torrivex.app.domain.torrent.TorrentStreamingState?>(null)
    private val videoHashState = MutableStateFlow<String?>(null)
    /** OpenSubtitles hash of the current local file (size plus the 64-bit sums of its first and last 64 KiB), for subtitle lookups; null for streams. */
    var videoHash: String? = null
        set(value) { field = value; videoHashState.value = value }
    fun calculateVideoHash(uri: Uri) { videoHash = runCatching { getAppContext().contentResolver.openFileDescriptor(uri, "r")!!.use { fd -> java.io.FileInputStream(fd.fileDescriptor).channel.use { ch -> val size = ch.size(); val chunk = minOf(65536L, size); fun sum(at: Long): Long { val buf = java.nio.ByteBuffer.allocate(chunk.toInt()).order(java.nio.ByteOrder.LITTLE_ENDIAN); ch.read(buf, at); buf.flip(); var h = 0L; while (buf.remaining() >= 8) h += buf.long; return h }; "%016x".format(size + sum(0) + sum(maxOf(0, size - chunk))) } } }.getOrNull() }
    /** Chapter-title keywords that mark an intro, outro, recap, credits or preview (custom intro/outro keywords replace the first two). */
    val introKeywordPatterns = listOf("intro", "opening", "op")
    val outroKeywordPatterns = listOf("outro", "ending", "ed")
    val recapKeywordPatterns = listOf("recap", "previously")
    val creditsKeywordPatterns = listOf("credits", "staff roll")
    val previewKeywordPatterns = listOf("preview", "next episode")
    /** The kind of skippable part a chapter title names; recap, credits and preview win over intro/outro, and outro only when no intro keyword matches. */
    fun chapterSkipType(title: String): SkipSegmentType? { val lower = title.lowercase(java.util.Locale.ROOT); val norm = lower.replace(Regex("[^a-z0-9]+"), " ").trim(); val fused = norm.replace(" ", ""); val strict = lower.replace(Regex("[\\s\\p{Punct}\u30fb_]+"), ""); val has = { keywords: List<String> -> classifyTitle_hasKeyword(norm, fused, strict, keywords) }; val intro = has(if (playerPreferences.customIntroKeywordsEnabled.get()) playerPreferences.customIntroKeywords.get().parseCustomKeywords() else introKeywordPatterns); val outro = has(if (playerPreferences.customOutroKeywordsEnabled.get()) playerPreferences.customOutroKeywords.get().parseCustomKeywords() else outroKeywordPatterns); return when { has(recapKeywordPatterns) -> SkipSegmentType.RECAP; has(creditsKeywordPatterns) -> SkipSegmentType.CREDITS; has(previewKeywordPatterns) -> SkipSegmentType.PREVIEW; outro && !intro -> SkipSegmentType.OUTRO; intro -> SkipSegmentType.INTRO; else -> null } }
    /** The online markers (IntroDB / AniSkip) of the playing file, shown and auto-skipped with the chapter ones. */
    val _introDbSegments = MutableStateFlow(emptyList<SkipSegment>())
    /** Counts keyword-setting changes: each one works the chapter segments out again (refreshChapterDerivedSegments). */
    val _chapterSegmentsRefresh = MutableStateFlow(0)
    /** The online markers, then the file's chapters that name a skippable part, each running to the next chapter (the last to the end of the file); no chapter ones while chapter detection is off. */
    val skipSegments: StateFlow<List<SkipSegment>> = combine(chapters, preciseDuration, _introDbSegments, _chapterSegmentsRefresh) { list, duration, online, _ -> online + if (!playerPreferences.detectIntroOutroFromChapters.get()) emptyList() else list.mapIndexedNotNull { i, chapter -> chapterSkipType(chapter.name)?.let { type -> SkipSegment(chapter.start, list.getOrNull(i + 1)?.start ?: duration, type, getAppContext().getString(type.label)) } } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /** The skippable part playback is in now (its skip button shows), or null. */
    val currentSkippableSegment: StateFlow<SkipSegment?> = combine(skipSegments, precisePosition) { segments, position -> segments.firstOrNull { position >= it.start && position < it.end } }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /** A press on the skip button: the controls' hide timer starts again and [pressed] takes the press time. */
    fun resetControlsTimestamp(pressed: androidx.compose.runtime.MutableState<Long>) { resetControlsTimestamp(); pressed.value = controlsTimestamp }
    /** Plays on from the end of [segment]. */
    fun skipSegment(segment: SkipSegment) = PlaybackSession.command("seek", segment.end.toString(), "absolute")
    /** Syncplay: while this player is open, the room's pauses and seeks reach it, and its pauses and resumes reach the room. */
    val syncplayPlayerLink = viewModelScope.launch { val manager = getKoin().getOrNull<com.torrivex.app.domain.syncplay.SyncplayManager>() ?: return@launch; manager.onRemotePause = { paused -> if (paused) pause() else unpause() }; manager.onRemoteSeek = { seconds -> PlaybackSession.command("seek", seconds.toString(), "absolute+exact") }; manager.playbackStateProvider = { com.torrivex.app.domain.syncplay.SyncplayPlaybackState(precisePosition.value.toDouble(), paused ?: true) }; val ownPause = manager.onRemotePause; try { PlaybackSession.propBoolean["pause"].collect { paused -> if (paused != null) manager.updatePlayerState(precisePosition.value.toDouble(), paused, false) } } finally { if (manager.onRemotePause === ownPause) { manager.onRemotePause = null; manager.onRemoteSeek = null; manager.playbackStateProvider = null } } }
    /** The skip-marker cache entry of a title (declared beside the model). */
    typealias IntroMarkerCacheEntry = com.torrivex.app.ui.player.IntroMarkerCacheEntry
    /** Online subtitles: the search sheet's results and busy flag, the providers and the file hash the search sends. */
    val onlineSubtitleOrchestrator: com.torrivex.app.repository.subtitle.OnlineSubtitleOrchestrator by inject()
    val _isSearchingSub = MutableStateFlow(false)
    val isSearchingSub: StateFlow<Boolean> = _isSearchingSub.asStateFlow()
    val _onlineSubtitleSearchResults = MutableStateFlow<List<com.torrivex.app.repository.subtitle.OnlineSubtitle>>(emptyList())
    val onlineSubtitleSearchResults: StateFlow<List<com.torrivex.app.repository.subtitle.OnlineSubtitle>> = _onlineSubtitleSearchResults.asStateFlow()
    /** The sheet's TMDB media search: its results, the show, season and episode picked from them, the online section's fold (PlayerViewModelLambda0 21 and 25). */
    val _mediaSearchResults = MutableStateFlow<List<com.torrivex.app.repository.wyzie.WyzieTmdbResult>>(emptyList())
    val _isSearchingMedia = MutableStateFlow(false)
    /** A file loaded with the autoload setting on: the subtitles saved for it in the subtitle folder are added (MediaSearchTask.scanLocalSubtitles). */
    val localSubtitleScan = viewModelScope.launch { PlaybackSession.state.filter { it.phase == PlaybackPhase.READY && it.currentItem != null }.distinctUntilChangedBy { it.generation }.collect { state -> val item = state.currentItem!!; if (subtitlesPreferences.autoloadMatchingSubtitles.get()) launch(Dispatchers.IO) { MediaSearchTask(this@PlayerViewModel, item.title ?: Uri.parse(item.originalUri).lastPathSegment.orEmpty()).scanLocalSubtitles() } } }
    val _selectedTvShow = MutableStateFlow<com.torrivex.app.repository.wyzie.WyzieTvShowDetails?>(null)
    val _selectedSeason = MutableStateFlow<com.torrivex.app.repository.wyzie.WyzieSeason?>(null)
    val _seasonEpisodes = MutableStateFlow<List<com.torrivex.app.repository.wyzie.WyzieEpisode>>(emptyList())
    val _selectedEpisode = MutableStateFlow<com.torrivex.app.repository.wyzie.WyzieEpisode?>(null)
    val _isOnlineSectionExpanded = MutableStateFlow(false)
    /** An AI subtitle translation under way: its job, track and progress (PlayerViewModelLambda0 24 cancels it). */
    var translationJob: Job? = null
    val _isTranslatingSub = MutableStateFlow(false)
    val _translatingTrackId = MutableStateFlow<Int?>(null)
    val _translatingTrackName = MutableStateFlow("")
    val _translationProgress = MutableStateFlow(0f)
    val _translationStatus = MutableStateFlow("")
    /** The content URI of a subtitle mpv was handed as a descriptor path (set as it is added), for the translation to read. */
    val mpvPathToUriMap = HashMap<String, String>()
    suspend fun translateSubtitleTrack(track: TrackNode, uri: Uri, language: String) = TranslateSubtitleRoutine(this, track, uri, language)()
    val _videoHash: StateFlow<String?> get() = videoHashState
    fun searchSubtitles(query: String, season: Int? = null, episode: Int? = null, year: Int? = null, tmdbId: Int? = null, includeWyzie: Boolean = true, includeSubtitleHub: Boolean = true) { viewModelScope.launch { runSubtitleSearch(query, year, tmdbId, season, episode, includeWyzie, includeSubtitleHub) } }
    fun subtitleSearchProgress(results: List<com.torrivex.app.repository.subtitle.OnlineSubtitle>) { _onlineSubtitleSearchResults.value = results }
    fun showProviderStatusToast(message: String) = showToast(message)
    /** Adds [uri] as an external subtitle track (selected unless [select] is false); a toast names it unless [silent]. */
    fun addSubtitle(uri: Uri, select: Boolean = true, silent: Boolean = false) { viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { AddSubtitleLambda.addSubtitle(this@PlayerViewModel, uri, select, silent) } }
    suspend fun addSubtitleSuspend(uri: Uri, select: Boolean, silent: Boolean) { val path = resolveUri(uri, getAppContext(), true) ?: return; if (uri.scheme == "content") mpvPathToUriMap[path] = uri.toString(); PlaybackSession.command("sub-add", path, if (select) "select" else "auto"); if (!silent) kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { AddSubtitleSuspendLambda.showAdded(this@PlayerViewModel, uri.lastPathSegment?.substringAfterLast('/') ?: path) } }
    /** The subtitle sheet's pick of a track's slot (PlayerSheetsReference 2): a shown track goes off; another becomes the secondary while a primary shows, else the primary. */
    fun toggleSubtitle(id: Int) { val primary = getTrackSelectionId("sid"); val secondary = getTrackSelectionId("secondary-sid"); when (id) { primary -> setTrackSelectionId("sid", null); secondary -> setTrackSelectionId("secondary-sid", null); else -> setTrackSelectionId(if (primary > 0) "secondary-sid" else "sid", id) } }
    /** Removes an added (external) subtitle track (PlayerSheetsReference 5). */
    fun removeSubtitle(id: Int) { PlaybackSession.command("sub-remove", id.toString()) }
    /** Lyrics: the lyrics sheet's state, the repository and translator behind it. */
    val lyricsRepository: com.torrivex.app.repository.lyrics.LyricsRepository by inject()
    val lyricsTranslationService: com.torrivex.app.data.lyrics.LyricsTranslationService by inject()
    val lyricsUiState = MutableStateFlow(LyricsUiState(false, false, false, "en", null, null, null, null, -1, com.torrivex.app.domain.lyrics.LyricsSourceType.EMBEDDED, emptyList(), 0, null))
    var lyricsTranslateJob: Job? = null
    /** The playing file's path as the core names it, or its stream URL. */
    fun currentLyricsPath(): String? = PlaybackSession.getPropertyString("path") ?: PlaybackSession.getPropertyString("stream-open-filename")
    fun switchLyricsSource(source: com.torrivex.app.domain.lyrics.LyricsSourceType) { val path = currentLyricsPath() ?: return; val current = lyricsUiState.value; if (source == com.torrivex.app.domain.lyrics.LyricsSourceType.ONLINE) { lyricsUiState.value = current.copy(isLoading = true); viewModelScope.launch { switchLyricsSource(path, current, audioPreferences.lyricsAutoTranslate.get(), audioPreferences.lyricsTargetLanguage.get().ifBlank { "en" }) } } else { val lyrics = current.embeddedLyrics; lyricsUiState.value = current.copy(lyrics = lyrics, originalLyrics = lyrics, isTranslationActive = false, selectedSource = source, activeLineIndex = com.torrivex.app.utils.media.LyricsUtils.getActiveLineIndex(lyrics?.synced, (precisePosition.value * 1000).toLong(), current.syncOffsetMs)) } }
    fun adjustLyricsSyncOffset(deltaMs: Int) = lyricsUiState.update { it.copy(syncOffsetMs = it.syncOffsetMs + deltaMs, activeLineIndex = com.torrivex.app.utils.media.LyricsUtils.getActiveLineIndex(it.lyrics?.synced, (precisePosition.value * 1000).toLong(), it.syncOffsetMs + deltaMs)) }
    /** Translates the original synced lines into [targetLanguage] with the AI of the settings; the lines keep their times. */
    fun translateLyrics(targetLanguage: String) { val original = lyricsUiState.value.let { it.originalLyrics ?: it.lyrics } ?: return; val lines = original.synced ?: return; lyricsTranslateJob?.cancel(); lyricsUiState.update { it.copy(isTranslating = true, targetLanguage = targetLanguage, errorMessage = null) }; lyricsTranslateJob = viewModelScope.launch { lyricsTranslationService.translate(lines, targetLanguage).onSuccess { translated -> lyricsUiState.update { it.copy(isTranslating = false, isTranslationActive = true, lyrics = original.copy(synced = translated)) } }.onFailure { e -> lyricsUiState.update { it.copy(isTranslating = false, errorMessage = e.message) } } } }
    /** AI subtitles: generation progress, the services, and where the results are saved. */
    val aiPreferences: com.torrivex.app.preferences.AiPreferences by inject()
    val subtitleGenerationService: com.torrivex.app.repository.ai.SubtitleGenerationService by inject()
    val _isGeneratingSubtitles = MutableStateFlow(false)
    val isGeneratingSubtitles: StateFlow<Boolean> = _isGeneratingSubtitles.asStateFlow()
    val _subtitleGenerationProgress = MutableStateFlow(0f)
    val subtitleGenerationProgress: StateFlow<Float> = _subtitleGenerationProgress.asStateFlow()
    val _subtitleGenerationStatus = MutableStateFlow("")
    val subtitleGenerationStatus: StateFlow<String> = _subtitleGenerationStatus.asStateFlow()
    /** The audio source of the playing item (its playable URI and headers) for speech to text; null when nothing plays. */
    fun currentRealtimeMediaInput(): com.torrivex.app.repository.ai.RealtimeMediaInput? = PlaybackSession.state.value.currentItem?.let { item -> com.torrivex.app.repository.ai.RealtimeMediaInput(Uri.parse(item.playableUri).let { if (it.scheme == "file") it.path!! else item.playableUri }, item.headers) }
    suspend fun generateSubtitlesInternal(input: com.torrivex.app.repository.ai.RealtimeMediaInput, durationMs: Long, language: String, outputFormat: String, outputSourceUri: Uri) = GenerateSubtitlesRoutine(this, input, durationMs, language, outputFormat, outputSourceUri)()
    /** Writes [content] as [fileName] beside the local video when its folder is writable, else in the app's files; returns the file's URI. */
    suspend fun saveTranslatedSubtitle(videoUri: Uri, fileName: String, extension: String, languageCode: String, content: String): Uri = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { val dir = videoUri.takeIf { it.scheme == "file" }?.path?.let { File(it).parentFile }?.takeIf { it.canWrite() } ?: File(getAppContext().filesDir, "generated_subtitles").apply { mkdirs() }; Uri.fromFile(File(dir, fileName).apply { writeText(content) }) }
    /** Live subtitles: the session (its id, the playback it belongs to, its SRT file and track) and its progress. */
    val realtimeSubtitleService: com.torrivex.app.repository.ai.RealtimeSubtitleService by inject()
    @Volatile var realtimeSubtitleSessionId = 0L
    var realtimeSubtitleJob: Job? = null
    var realtimeTargetLanguage: String? = null
    val realtimeSubtitleUpdateMutex = kotlinx.coroutines.sync.Mutex()
    var realtimeSrtFile: File? = null
    var realtimeSubtitleTrackId: Int? = null
    val _isRealtimeSubsActive = MutableStateFlow(false)
    val isRealtimeSubsActive: StateFlow<Boolean> = _isRealtimeSubsActive.asStateFlow()
    val _realtimeSubsProgress = MutableStateFlow(0f)
    val realtimeSubsProgress: StateFlow<Float> = _realtimeSubsProgress.asStateFlow()
    val _realtimeSubsStatus = MutableStateFlow("")
    val realtimeSubsStatus: StateFlow<String> = _realtimeSubsStatus.asStateFlow()
    val appCtx: PlayerActivity get() = host as PlayerActivity
    /** The id of the external subtitle track the core loaded from [path], or null while it has none. */
    fun findRealtimeSubtitleTrackId(path: String): Int? = (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0)).firstOrNull { PlaybackSession.getPropertyString("track-list/$it/type") == "sub" && PlaybackSession.getPropertyString("track-list/$it/external-filename") == path }?.let { PlaybackSession.getPropertyInt("track-list/$it/id") }
    suspend fun awaitRealtimeSubtitleTrackId(sessionId: Long, playbackGeneration: Long, path: String): Int? = AwaitRealtimeSubtitleTrackIdBlock(sessionId, playbackGeneration, this, path).run()
    /** Starts live subtitles from the playback position: each transcribed (and, for a [targetLanguage], translated) chunk rewrites the session's SRT file, shown as a track. */
    fun startRealtimeSubtitles(targetLanguage: String) { stopRealtimeSubtitles(false); val input = currentRealtimeMediaInput() ?: return showToast(appContext.getString(com.torrivex.app.R.string.subtitle_generation_audio_unavailable)); val sessionId = ++realtimeSubtitleSessionId; val generation = PlaybackSession.state.value.generation; realtimeTargetLanguage = targetLanguage.ifBlank { null }; realtimeSrtFile = File(appContext.cacheDir, "realtime_subs_$sessionId.srt"); realtimeSubtitleTrackId = null; _isRealtimeSubsActive.value = true; _realtimeSubsProgress.value = 0f; realtimeSubtitleService.onProgress = realtimeCallbacks(sessionId, generation, 0); val onContent = realtimeCallbacks(sessionId, generation, 2); val onFailure = realtimeCallbacks(sessionId, generation, 1); val request = com.torrivex.app.repository.ai.RealtimeSubtitleRequest(input, (_preciseDuration.value * 1000).toLong(), 0L, null, realtimeTargetLanguage); val position = (precisePosition.value * 1000).toLong(); realtimeSubtitleJob = viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { try { RealtimeSubtitleRoutine(realtimeSubtitleService, request, okhttp3.Headers.Builder(), { null }, { session -> onContent(com.torrivex.app.repository.ai.SubtitleGenerationService.toSrt(session.cues.map { com.torrivex.app.repository.ai.SpeechSegment(it.startMs, it.endMs, it.displayText) })) }, { error -> viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) { onFailure(error.message ?: error.toString()) } })(position) } catch (done: com.torrivex.app.repository.ai.RealtimeSubtitleService.SessionCompleted) { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { PlayerViewModelLambda10(sessionId, generation, this@PlayerViewModel)() } } } }
    /** Ends the live subtitle session; its track is removed when the user stopped it. */
    fun stopRealtimeSubtitles(isUserStopped: Boolean) { realtimeSubtitleSessionId++; realtimeSubtitleJob?.cancel(); realtimeSubtitleJob = null; realtimeSubtitleService.stop(); if (isUserStopped) realtimeSubtitleTrackId?.let { appCtx.removeSubtitleTrack(it) }; realtimeSubtitleTrackId = null; realtimeTargetLanguage = null; _isRealtimeSubsActive.value = false; _realtimeSubsProgress.value = 0f; _realtimeSubsStatus.value = "" }
    /** True while the audio screen's seek bar is dragged: its drag sets it, the seek it ends in clears it. */
    val isSeeking = MutableStateFlow(false)
    fun setSeeking(seeking: Boolean) { isSeeking.value = seeking }
    fun seekTo(position: Float) { isSeeking.value = false; seekTo(position.toInt(), true) }
    typealias AutoCropAnalysisResult = com.torrivex.app.ui.player.AutoCropAnalysisResult
    val autoCropResultCache = HashMap<String, com.torrivex.app.domain.autocrop.AutoCropEdges>()
    val _autoCropState = MutableStateFlow(AutoCropState.IDLE)
    val autoCropState: StateFlow<AutoCropState> = _autoCropState.asStateFlow()
    var autoCropApplied by PlaybackSession::autoCropApplied
    var autoCropAnalyzedGeneration = -1L
    var autoCropJob: Job? = null
    fun cancelAutoCropAnalysis() { autoCropJob?.cancel(); autoCropJob = null }
    /** The aspect sheet's auto-crop switch (PlayerSheetsReference 11): stores it, then analyses again or removes the crop. */
    fun setAutoCropBlackBars(enabled: Boolean) { playerPreferences.autoCropBlackBars.set(enabled); cancelAutoCropAnalysis(); autoCropAnalyzedGeneration = -1L; if (!enabled) { clearAutoCropProperty(); _autoCropState.value = AutoCropState.IDLE } else if (com.torrivex.app.preferences.MpvConfigOverridePolicy.ownsAny(com.torrivex.app.preferences.MpvConfigControlledFeatures.AUTO_CROP)) _autoCropState.value = AutoCropState.UNSUPPORTED else { clearAutoCropProperty(); scheduleAutoCropAnalysis(true) } }
    /** Removes a crop this model applied, leaving a crop set by anyone else alone. */
    fun clearAutoCropProperty() { if (autoCropApplied) PlaybackSession.setPropertyString("video-crop", ""); autoCropApplied = false }
    fun applyAutoCropResult(generation: Long, result: AutoCropAnalysisResult, width: Int, height: Int, cacheKey: String) = applyAutoCropResult(result, cacheKey, generation, width, height)
    /** Analyses the playing file for black bars once per playback generation ([force]: again), while the preference is on. */
    fun scheduleAutoCropAnalysis(force: Boolean) { val generation = PlaybackSession.state.value.generation; if (!playerPreferences.autoCropBlackBars.get() || (!force && autoCropAnalyzedGeneration == generation)) return; val width = PlaybackSession.getPropertyInt("width") ?: return; val height = PlaybackSession.getPropertyInt("height") ?: return; val source = PlaybackSession.getPropertyString("path"); val rotation = PlaybackSession.getPropertyInt("video-params/rotate") ?: 0; cancelAutoCropAnalysis(); autoCropAnalyzedGeneration = generation; _autoCropState.value = AutoCropState.ANALYZING; autoCropJob = viewModelScope.launch(Dispatchers.Default) { AutoCropAnalysisTask(generation, source.orEmpty(), this@PlayerViewModel, "$source|${width}x$height", source, PlaybackSession.getPropertyDouble("duration") ?: 0.0, width, height, rotation).run() } }
    /** Starts the analysis each time a file is ready to play. */
    suspend fun observeAutoCrop(): Unit = PlaybackSession.state.collect { if (it.phase == PlaybackPhase.READY) scheduleAutoCropAnalysis(false) }
    init { viewModelScope.launch { observeAutoCrop() } }
    /** Black-bar edges of frames decoded by Android's retriever at [sampleSeconds]; null when none could be read. */
    suspend fun extractAutoCropSamples(source: String, sampleSeconds: List<Double>): AutoCropSamples? = withContext(Dispatchers.IO) { val retriever = android.media.MediaMetadataRetriever(); try { if (source.startsWith("http://") || source.startsWith("https://")) retriever.setDataSource(source, emptyMap()) else if (source.contains("://")) retriever.setDataSource(appContext, android.net.Uri.parse(source)) else retriever.setDataSource(source); val rotation = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0; val edges = sampleSeconds.mapNotNull { second -> ensureActive(); retriever.getFrameAtTime((second * 1_000_000).toLong(), android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let(::blackBarEdges) }; if (edges.isEmpty()) null else AutoCropSamples(edges, rotation % 360 != 0) } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { null } finally { runCatching { retriever.release() } } }
    /** Analyses the frame at the playing position once this generation's file is ready; Unavailable when it can't be read. */
    suspend fun detectAutoCropFromActivePlayback(generation: Long, width: Int, height: Int): AutoCropAnalysisResult { kotlinx.coroutines.coroutineScope { (ActivePlaybackAutoCropLambda(generation, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this) }; if (!PlaybackSession.isCurrentGeneration(generation)) return Unavailable; val source = PlaybackSession.getPropertyString("path") ?: return Unavailable; val samples = extractAutoCropSamples(source, listOf(PlaybackSession.getPropertyDouble("time-pos") ?: 0.0)) ?: return Unavailable; return StringsShim.combine(samples.edges)?.let { Detected(if (samples.framesWereRotated) mapRotatedEdgesToSource(it, PlaybackSession.getPropertyInt("video-params/rotate") ?: 0) else it) } ?: NoBars }
    /** The media scopes overlay's state (shown or not), with the stored redraw rate and analysis width. */
    val _mediaScopesUiState = MutableStateFlow(com.torrivex.app.ui.player.scopes.MediaScopesUiState(analysisResolution = playerPreferences.mediaScopeAnalysisResolution.get(), frameRateLimit = playerPreferences.mediaScopeFrameRate.get()))
    fun setMediaScopesOverlayVisible(visible: Boolean) = _mediaScopesUiState.update { it.copy(overlayVisible = visible) }
    /** The scopes sheet's redraw rate (PlayerSheetsReference 17): clamped to 5..30 a second, stored and shown. */
    fun setMediaScopesFrameRate(fps: Int) { val clamped = fps.coerceIn(5, 30); playerPreferences.mediaScopeFrameRate.set(clamped); _mediaScopesUiState.update { it.copy(frameRateLimit = clamped) } }
    /** The scopes sheet's analysis width (PlayerSheetsReference 19): clamped to 256..720, stored and shown. */
    fun setMediaScopesAnalysisResolution(width: Int) { val clamped = width.coerceIn(256, 720); playerPreferences.mediaScopeAnalysisResolution.set(clamped); _mediaScopesUiState.update { it.copy(analysisResolution = clamped) } }
    /** The audio screen's track buttons: the next audio or subtitle track, after the last none (the core's cycle). */
    fun cycleAudio() = PlaybackSession.command("cycle", "audio")
    fun cycleSubtitle() = PlaybackSession.command("cycle", "sub")
    /** The synced lyrics line at the playing position (with the sync offset) is the active one. */
    fun updateLyricsActiveLine() = lyricsUiState.update { it.copy(activeLineIndex = com.torrivex.app.utils.media.LyricsUtils.getActiveLineIndex(it.lyrics?.synced, (precisePosition.value * 1000).toLong(), it.syncOffsetMs)) }
    /** Playback at [position] (seconds) inside an intro or outro is taken past it when its auto-skip setting is on. */
    fun maybeAutoSkipIntro(position: Double) { val segment = skipSegments.value.firstOrNull { position >= it.start && position < it.end } ?: return; if ((segment.type == SkipSegmentType.INTRO && playerPreferences.autoSkipIntro.get()) || (segment.type == SkipSegmentType.OUTRO && playerPreferences.autoSkipOutro.get())) skipSegment(segment) }
    /** The seek bar or the controls are on screen, so the position is polled more often. */
    val seekBarVisibleForPolling: Boolean get() = _seekBarShown.value
    val controlsVisibleForPolling: Boolean get() = _controlsShown.value
    /** The volume boost setting raises mpv's volume ceiling (VolumeMaxCollector), from when the core runs. */
    suspend fun applyVolumeBoostCap(boost: Int) = VolumeMaxCollector().emit(boost)
    init { viewModelScope.launch { pollPlaybackPosition() }; viewModelScope.launch { _isMpvCoreReady.first { it }; com.torrivex.app.ui.player.controls.AudioPreferenceSetter(audioPreferences, 2)(audioPreferences.audioPitchCorrection.get()); collectVolumeBoostCap() }; viewModelScope.launch { monitorThermalHeadroom() } }
    /** The audio screen shows the visualizer in place of the cover. */
    private val _audioVisualizerShown = MutableStateFlow(false)
    val audioVisualizerShown: StateFlow<Boolean> = _audioVisualizerShown.asStateFlow()
    fun toggleAudioVisualizer() = _audioVisualizerShown.update { !it }
    /** The media scopes overlay fills the player, or floats again. */
    fun toggleMediaScopesExpanded() = _mediaScopesUiState.update { it.copy(expanded = !it.expanded) }
    /** Hides the media scopes overlay. */
    fun closeMediaScopes() = setMediaScopesOverlayVisible(false)
    /** Zooms the video by [zoom] (mpv's video-zoom: 0 is the fitted size, 1 doubles it). */
    fun setVideoZoom(zoom: Float) = PlaybackSession.setPropertyDouble("video-zoom", zoom.toDouble())
    fun setVideoPan(x: Float, y: Float) {
        PlaybackSession.setPropertyDouble("video-pan-x", x.toDouble())
        PlaybackSession.setPropertyDouble("video-pan-y", y.toDouble())
    }
    /** Whether the video is mirrored and flipped upside down by the player's filters. */
    val _transformState = MutableStateFlow(TransformState(isMirrored = false, isVerticalFlipped = false))
    /** Sets a custom display aspect [ratio] (width / height) on the player; a user's choice is shown as text. */
    fun setCustomAspectRatio(ratio: Double, isByUser: Boolean) {
        PlaybackSession.setPropertyDouble("video-aspect-override", ratio)
        if (isByUser) playerUpdate.value = PlayerUpdates.ShowText(String.format(java.util.Locale.ROOT, "%.2f", ratio))
    }
    /** Title of the loaded file whose online skip markers are looked up once its duration is known (IntroDB setting on). */
    var pendingIntroLookupTitle: String? = null
    /** Looks up the playing file's markers with the provider setting (the hub's id 18); a Loaded outcome's markers become skip segments. */
    fun lookupIntroSegments(title: String) {
        val parsed = com.torrivex.app.utils.media.MediaInfoParser.parse(title)
        val request = com.torrivex.app.repository.IntroDbLookupRequest(title, parsed.title.ifBlank { null }, null, null, null, if (parsed.season != null) "tv" else null, parsed.season, parsed.episode, playerPreferences.introSegmentProvider.get())
        viewModelScope.launch {
            val outcome = PlayerActivityReorderQueueItemCoroutine(this@PlayerViewModel, request, request.provider, 18).invoke(this)
            _introDbSegments.value = (outcome as? com.torrivex.app.repository.IntroDbLookupOutcome.Loaded)?.segments.orEmpty().mapNotNull { segment ->
                val start = segment.startSec ?: segment.start ?: return@mapNotNull null
                val end = segment.endSec ?: segment.end ?: return@mapNotNull null
                chapterSkipType(segment.type)?.let { type -> SkipSegment(start.toFloat(), end.toFloat(), type, getAppContext().getString(type.label)) }
            }
        }
    }
    init {
        // Each newly loaded file drops the last one's markers; with the IntroDB setting on its title waits for the duration, then is looked up once.
        viewModelScope.launch {
            var loadedGeneration = -1L
            combine(PlaybackSession.state, PlaybackSession.propDouble["duration"]) { state, duration -> state to duration }.collect { (state, duration) ->
                val item = state.currentItem
                if (state.phase == PlaybackPhase.READY && state.generation != loadedGeneration && item != null) {
                    loadedGeneration = state.generation
                    _introDbSegments.value = emptyList()
                    if (playerPreferences.enableIntroDb.get()) pendingIntroLookupTitle = item.title ?: Uri.parse(item.originalUri).lastPathSegment.orEmpty()
                }
                val title = pendingIntroLookupTitle
                if (title != null && duration != null && duration > 0.0) {
                    pendingIntroLookupTitle = null
                    lookupIntroSegments(title)
                }
            }
        }
    }
    /** The model's property collectors (PlayerViewModelCollectors): each on…Changed handler hands its value to PlayerStateCollector's branch. */
    typealias ABLoopState = com.torrivex.app.ui.player.ABLoopState
    suspend fun onGpuNextChanged(enabled: Boolean) = PlayerStateCollector(this, 0).emit(enabled)
    suspend fun onCropOrStateChanged(value: Triple<String?, Long?, Boolean>) = PlayerStateCollector(this, 1).emit(value)
    suspend fun onChaptersChanged(chapters: List<Segment>) = PlayerStateCollector(this, 2).emit(chapters)
    suspend fun onKeywordsChanged(keywords: List<Any?>) = PlayerStateCollector(this, 3).emit(keywords)
    suspend fun onAudioChanged(settings: List<Any?>) = PlayerStateCollector(this, 4).emit(settings)
    suspend fun onAbLoopChanged(loop: Pair<Int?, ABLoopState>) = PlayerStateCollector(this, 5).emit(loop)
    suspend fun onAmbientBatterySaverChanged(enabled: Boolean) = PlayerStateCollector(this, 7).emit(enabled)
    suspend fun onSheetShownChanged(sheet: Sheets) = PlayerStateCollector(this, 8).emit(sheet)
    suspend fun onVulkanChanged(enabled: Boolean) = PlayerStateCollector(this, 9).emit(enabled)
    suspend fun onDurationChanged(duration: Int?) = PlayerStateCollector(this, 10).emit(duration)
    /** The core reports no pause state before a file loads: nothing is stored then. */
    suspend fun onPauseFlagChanged(paused: Boolean?) { if (paused != null) PlayerStateCollector(this, 11).emit(paused) }
    suspend fun onTimePosChanged(position: Int?) = PlayerStateCollector(this, 12).emit(position)
    suspend fun onDurationPropChanged(duration: Int?) = PlayerStateCollector(this, 13).emit(duration)
    suspend fun onVolumeMaxChanged(volumeMax: Int?) = PlayerStateCollector(this, 14).emit(volumeMax)
    suspend fun onAudioTracksChanged(count: Int) = PlayerStateCollector(this, 15).emit(count)
    /** A seek has ended: the frame counter shows the frame it landed on. */
    fun onSeekingChanged(seeking: Boolean?, wasSeeking: Boolean) { if (wasSeeking && seeking == false) updateFrameInfo() }
    /** Items joined or left the queue while the playlist sheet is open: its rows are built again with their durations. */
    suspend fun onQueueChanged(size: Int) { if (_sheetShown.value == Sheets.Playlist) startPlaylistProgressFlow(true) }
    /** Play state, position, duration and volume ceiling as the core reports them, and the queue's repeat mode. */
    val _paused = MutableStateFlow<Boolean?>(null)
    val _pos = MutableStateFlow<Int?>(null)
    val _duration = MutableStateFlow<Int?>(null)
    val _volumeBoostCap = MutableStateFlow<Int?>(null)
    val _repeatMode = MutableStateFlow(RepeatMode.OFF)
    /** The renderer settings: gpu-next and Vulkan. */
    val _isGpuNextEnabled = MutableStateFlow(false)
    val _isVulkanEnabled = MutableStateFlow(false)
    /** HDR passthrough (target-colorspace-hint) needs gpu-next on Vulkan: without them ON falls back to OFF; the mode in force goes to the core again. */
    fun reconcileHdrModeWithRenderer() {
        if (_hdrScreenMode.value == HdrScreenMode.ON && !(_isGpuNextEnabled.value && _isVulkanEnabled.value)) _hdrScreenMode.value = HdrScreenMode.OFF
        applyHdrScreenOutput(_hdrScreenMode.value)
    }
    /** The chapter segments are worked out again, with the keyword settings now in force. */
    fun refreshChapterDerivedSegments(chapters: List<Segment>) = _chapterSegmentsRefresh.update { it + 1 }
    /** The equalizer sheet's state. */
    val equalizerState = MutableStateFlow(com.torrivex.app.ui.player.controls.components.sheets.EqualizerState())
    /** The audio filters this model put in the core's chain, each under its own label so that other filters stay. */
    var appliedAudioFilters: List<String> = emptyList()
    /** The audio settings as filters: the reverse-stereo swap, normalisation, loudnorm, DRC and the equalizer's bands; an unchanged chain is sent again only when [force]d. */
    fun applyEqualizerMpvFilters(force: Boolean) {
        val eq = equalizerState.value
        val bands = com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset.BAND_FREQUENCIES.zip(eq.bandGains).joinToString(",") { (frequency, gain) -> "equalizer=f=$frequency:width_type=o:width=1:g=$gain" }
        val filters = listOfNotNull(
            ("@audio_swap:" + com.torrivex.app.preferences.AudioChannels.ReverseStereo.value).takeIf { audioPreferences.audioChannels.get() == com.torrivex.app.preferences.AudioChannels.ReverseStereo },
            "@audio_norm:lavfi=[dynaudnorm]".takeIf { audioPreferences.volumeNormalization.get() },
            "@audio_loudnorm:lavfi=[loudnorm]".takeIf { audioPreferences.loudnorm.get() },
            "@audio_drc:lavfi=[acompressor]".takeIf { audioPreferences.drcEnabled.get() },
            "@audio_eq:lavfi=[$bands]".takeIf { eq.enabled },
        )
        if (!force && filters == appliedAudioFilters) return
        appliedAudioFilters.forEach { PlaybackSession.command("af", "remove", it.substringBefore(':')) }
        filters.forEach { PlaybackSession.command("af", "add", it) }
        appliedAudioFilters = filters
    }
    /** The equalizer sheet's switch (`PlayerSheetsReference` 12): the other fields stay, the filters are sent again. */
    fun setEqualizerEnabled(enabled: Boolean) { equalizerState.value = equalizerState.value.copy(enabled = enabled); applyEqualizerMpvFilters(true) }
    /** A preset chip (`PlayerSheetsReference` 13): its gains become the bands'. */
    fun applyEqualizerPreset(preset: com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset) { equalizerState.value = equalizerState.value.copy(preset = preset, bandGains = preset.gains); applyEqualizerMpvFilters(false) }
    /** A band's slider (`RoomDatabaseConnectionManagerLambda` 11): the gain within -15..15 dB, the preset becomes CUSTOM. */
    fun setEqualizerBandGain(bandIndex: Int, newGain: Int) {
        val updatedGains = equalizerState.value.bandGains.toMutableList()
        if (bandIndex >= 0 && bandIndex < updatedGains.size && updatedGains[bandIndex] != newGain) {
            updatedGains[bandIndex] = newGain.coerceIn(-15, 15)
            equalizerState.value = equalizerState.value.copy(preset = com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset.CUSTOM, bandGains = updatedGains)
            applyEqualizerMpvFilters(false)
        }
    }
    /** The playlist sheet's rows are built again (the playing one with its progress); [readMetadata] reads the durations they lack. */
    suspend fun startPlaylistProgressFlow(readMetadata: Boolean) = syncPlaylistItems(readMetadata)
    /** The playing file as a Syncplay room compares it: name, duration and size; null while nothing plays. */
    fun currentSyncplayFileInfo(): com.torrivex.app.domain.syncplay.SyncplayManager.FileInfo? {
        if (PlaybackSession.state.value.currentItem == null) return null
        return com.torrivex.app.domain.syncplay.SyncplayManager.FileInfo(PlaybackSession.getPropertyString("filename") ?: currentMediaTitle, currentDurationSeconds(), PlaybackSession.getPropertyString("file-size")?.toLongOrNull() ?: 0L)
    }
    /** Live subtitles start again in [targetLanguage] (none: the spoken one), as when the audio tracks change. */
    fun setRealtimeSubs(targetLanguage: String?) = startRealtimeSubtitles(targetLanguage.orEmpty())
    /** The audio tracks of the loaded file. */
    val audioTracks: StateFlow<List<TrackNode>> = tracks.map { list -> list.filter { it.isAudio } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /** Seconds a double tap seeks (the gesture setting). */
    val doubleTapToSeekDuration: Int get() = gesturePreferences.doubleTapToSeekDuration.get()
    /** Playing on after an interruption needs the audio focus back. */
    fun shouldResumePlayback(): Boolean = PlayerViewModelAction(this, 9)() == true
    /** Paused by the player itself: the audio focus goes back, as when the user pauses. */
    fun onPlaybackPaused() { PlayerViewModelAction(this, 7)() }
    /** Seek-bar previews: the latest wanted position, and the job that seeks to it, one seek settled at a time. */
    val seekPreviewLock = Any()
    var seekPreviewJob: Job? = null
    var pendingSeekPreviewPosition: Float? = null
    suspend fun runSeekPreviewLoop() {
        while (true) {
            val target = synchronized(seekPreviewLock) { pendingSeekPreviewPosition.also { pendingSeekPreviewPosition = null } ?: run { seekPreviewJob = null; null } } ?: return
            PlaybackSession.command("seek", target.coerceAtLeast(0f).toString(), "absolute+keyframes")
            awaitFrameSeekSettled()
        }
    }
    init {
        // The property collectors run while the model lives (the custom buttons have their collector above); the queue's repeat mode and the battery properties too.
        val collectors = PlayerViewModelCollectors(this)
        listOf<suspend () -> Unit>(
            collectors::collectGpuNext, collectors::collectCropAndState, collectors::collectChapters, collectors::collectKeywords,
            collectors::collectVolumeNormalization, collectors::collectAbLoop, collectors::collectAmbientBatterySaver, collectors::collectSheetShown,
            collectors::collectVulkan, collectors::collectDuration, collectors::collectPauseFlag, collectors::collectTimePos, collectors::collectDurationProp,
            collectors::collectVolumeMax, collectors::collectSeeking, collectors::collectAudioTracks, collectors::collectQueue,
        ).forEach { collect -> viewModelScope.launch { collect() } }
        viewModelScope.launch { PlaybackSession.queue.collect(PlayerViewModelFlowCollector(PlayerStateCollector(this@PlayerViewModel, 16), 16)) }
        viewModelScope.launch { PlayerActivityReorderQueueItemCoroutine(null, this@PlayerViewModel, appContext, 19).invoke(this) }
    }
    /** Before the exact seek to [frame]: the keyframe before it is shown first, so the exact seek decodes on from frames already read. */
    fun preloadFramesAround(frame: Int) { val frames = PlaybackSession.getPropertyInt("estimated-frame-count") ?: 0; val duration = currentDurationSeconds(); if (frames > 0 && duration > 0) seekPreviewTo((frame * duration / frames).toFloat()) }
    /** The frame panel's pending auto-collapse (PlayerSheetsKtExternalSyntheticLambda6 5 cancels it on closing). */
    val frameNavigationCollapseJob: Job? get() = frameNavigationTimerJob
    /** The lyrics sync-offset row's middle button: the offset goes back to 0. */
    fun resetSyncOffset() = adjustLyricsSyncOffset(-lyricsUiState.value.syncOffsetMs)
    /** The custom buttons' script per language: the file setupCustomButtons writes and the core properties that mark it loaded and its version. */
    val customButtonScriptTargets: List<CustomButtonScriptTarget> get() = com.torrivex.app.ui.preferences.CustomButtonScriptLanguage.entries.map { CustomButtonScriptTarget(it, "custombuttons." + it.extension, "user-data/custombuttons/" + it.extension + "/loaded", "user-data/custombuttons/" + it.extension + "/version") }
    /** The custom buttons' script from before one script per language: its loaded flag is cleared, so it no longer answers the buttons (PlayerViewModelAction 10, 13, 14). */
    fun deactivateLegacyCustomButtonsScript() = PlaybackSession.setPropertyString("user-data/custombuttons/loaded", "0")
}

/** The form the player's HTTP lookups await an OkHttp call in. */
suspend fun Call.await(): Response = awaitResponse()

/** How a video track ranks among quality choices: its height in pixels (0 when unknown). */
fun PlayerViewModel.Companion.videoQualityDimension(track: TrackNode): Int = (track.demuxH ?: 0L).toInt()

/** Matches the first state in which playback [generation] is ready to show frames, failed, or was replaced. */
fun mediaPlaybackEventProperty(generation: Long): suspend (PlaybackSessionState) -> Boolean = { it.generation != generation || it.phase == PlaybackPhase.READY || it.phase == PlaybackPhase.ERROR }
