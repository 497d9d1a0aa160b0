/*
 * Runs the compressor behind the overlay. loadVideos measures the first video and applies the
 * selected preset. planFor settles the codec, falling back to H.264 when the device lacks an
 * encoder. compressSingleVideo drives a media3 Transformer to a cache file while polling its
 * progress into the state flow. publishCompressedFile or saveCompressedResult then copies that
 * cache file to its destination. The running transformer and job are kept in fields so
 * cancelCompression, also run from onCleared, can stop them from outside the coroutine.
 */
package com.torrivex.app.ui.browser.dialogs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.torrivex.app.domain.media.model.Video
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Compresses one video or a queue of them with media3's Transformer to a target size, codec,
 * resolution and frame rate, and saves the results beside the source or in Movies/Compressor.
 * Settings persist in the "video_compressor" preferences.
 */
class VideoCompressorViewModel(application: Application) : AndroidViewModel(application) {
    internal typealias CompressionTemplate = com.torrivex.app.ui.browser.dialogs.CompressionTemplate
    typealias CompressionPlan = com.torrivex.app.ui.browser.dialogs.CompressionPlan

    /**
     * The application context, so work that outlives a screen never holds an activity.
     */
    val appContext: Context get() = getApplication()
    val prefs: SharedPreferences = application.getSharedPreferences("video_compressor", Context.MODE_PRIVATE)
    /**
     * Public and mutable: the overlay writes setting changes into it directly through update.
     */
    val _uiState = MutableStateFlow(VideoCompressorUiState())
    val uiState: StateFlow<VideoCompressorUiState> = _uiState.asStateFlow()
    /**
     * The whole selection, including the first video already shown as the source.
     */
    var queuedVideos: List<Video> = emptyList()
    var compressionJob: Job? = null
    /**
     * Set for the length of one export, so cancelCompression can stop it from outside the
     * suspended call.
     */
    var activeTransformer: Transformer? = null

    init {
        // Runs during construction, before any loadVideos call can read the state.
        VideoCompressorViewModelInitializer(this).loadSavedState()
    }

    /** Opens the compressor for [videos]: the first is shown as the source, the rest wait in the queue. */
    fun loadVideos(context: Context, videos: List<Video>) {
        // The queue is replaced even when the list is empty; in that case nothing loads, and the
        // previous UI state stays.
        queuedVideos = videos
        val first = videos.firstOrNull() ?: return
        viewModelScope.launch {
            // Metadata is read on the IO dispatcher, then the selected preset is applied, so the
            // target size and caps come from the freshly loaded size and dimensions.
            val loaded = withContext(Dispatchers.IO) { loadVideoState(context, first) }
            // queueTotal is at least 1, so isBatch only turns on for two or more videos.
            _uiState.value = applyPresetToState(loaded, loaded.selectedPreset).copy(queueTotal = videos.size.coerceAtLeast(1))
        }
    }

    /** The current settings with [video]'s name, size, dimensions, frame rate and duration. */
    fun loadVideoState(context: Context, video: Video): VideoCompressorUiState {
        // The Video's own values are the starting point; the retriever replaces only the fields it
        // manages to parse.
        var width = video.width
        var height = video.height
        var durationMs = video.duration
        var fps = video.fps
        // Any failure opening or reading the retriever is swallowed, which keeps the Video's
        // values.
        runCatching {
            MediaMetadataRetriever().run {
                try {
                // A readable file path is preferred; otherwise the content Uri is opened through
                // the context.
                if (video.path.isNotEmpty() && File(video.path).exists()) setDataSource(video.path) else setDataSource(context, video.uri)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()?.let { width = it }
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()?.let { height = it }
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { durationMs = it }
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull()?.let { fps = it }
                } finally {
                // release() sits in finally, so the retriever is freed even when reading fails.
                release()
                }
            }
        }
        // With no size from the Video, the file's length is used. File.length() gives 0 for a
        // missing file, and then the size line is hidden.
        val size = video.size.takeIf { it > 0 } ?: File(video.path).length()
        // The current settings are kept, while the run flags, progress and errors are reset, so a
        // reloaded source starts on the CONFIG stage.
        return _uiState.value.copy(
            sourceVideo = video,
            originalName = video.nameWithExtension.ifEmpty { video.displayName },
            originalSize = size,
            originalWidth = width,
            originalHeight = height,
            originalFps = fps,
            durationMs = durationMs,
            isCompressing = false,
            isCompleted = false,
            progress = 0f,
            smoothProgress = 0f,
            errorMessage = null,
            error = null,
            errorDetails = null,
            destinationDisplayPath = resolveDestinationDisplayPath(_uiState.value.saveMode, video),
        )
    }

    /** Resolves the output settings for [state]; a blocking error means the device cannot encode it. */
    internal fun planFor(state: VideoCompressorUiState, forceRemoveAudio: Boolean): CompressionPlan {
        val warnings = ArrayList<String>()
        var mime = state.videoCodec
        // An unsupported codec falls back to H.264 with a warning. Only when even H.264 has no
        // encoder does the plan carry a blocking error.
        if (!hasEncoder(mime)) {
            warnings += "No encoder for $mime on this device; using H.264."
            mime = MimeTypes.VIDEO_H264
        }
        val blocking = if (!hasEncoder(mime)) "This device has no video encoder." else null
        // Audio is dropped if either the user chose it or the caller forces it.
        return CompressionPlan(mime, state.targetResolutionHeight, state.targetFps, state.removeAudio || forceRemoveAudio, warnings, blocking)
    }

    /**
     * Compresses [state]'s source to a cache file and returns it, or null on failure (the error
     * is then in the UI state). Progress is published as overall and per-item fractions.
     */
    suspend fun compressSingleVideo(
        context: Context,
        state: VideoCompressorUiState,
        queueIndex: Int,
        queueSize: Int,
        showDestinationStage: Boolean = true,
        forceRemoveAudio: Boolean = false,
    ): File? {
        // Without a source, this returns null at once and leaves the state untouched.
        val source = state.sourceVideo ?: return null
        val plan = planFor(state, forceRemoveAudio)
        if (plan.blockingError != null) {
            // errorMessage is what moves the overlay to its ERROR stage.
            _uiState.update { it.copy(isCompressing = false, errorMessage = plan.blockingError, error = plan.blockingError) }
            return null
        }
        // Warnings accumulate, so in a queue each item's fallback warning is added to the earlier
        // ones.
        if (plan.warnings.isNotEmpty()) _uiState.update { it.copy(warnings = it.warnings + plan.warnings) }
        // The cache name comes from the source file name. The same source always maps to the same
        // file, which is why any previous copy is deleted first.
        val output = File(context.cacheDir, "compressor/${File(source.path).nameWithoutExtension}_compressed.mp4")
        output.parentFile?.mkdirs()
        output.delete()
        // A bitrate of 0, when the duration is unknown, requests no encoder bitrate and leaves the
        // choice to the encoder.
        val bitrate = state.videoBitrate().toInt()
        // Scaling is added only when a target short side is set; Presentation.createForShortSide
        // keeps the aspect ratio.
        val effects = if (plan.outputHeight > 0) Effects(emptyList(), listOf(Presentation.createForShortSide(plan.outputHeight))) else Effects.EMPTY
        val edited = EditedMediaItem.Builder(MediaItem.fromUri(if (File(source.path).exists()) Uri.fromFile(File(source.path)) else source.uri))
            .setRemoveAudio(plan.removeAudio)
            .setEffects(effects)
            .apply { if (plan.outputFps > 0) setFrameRate(plan.outputFps) }
            .build()
        val encoderFactory = DefaultEncoderFactory.Builder(context)
            .apply { if (bitrate > 0) setRequestedVideoEncoderSettings(VideoEncoderSettings.Builder().setBitrate(bitrate).build()) }
            .build()
        // Media3's Transformer must be used from the thread it was built on. Building, listening,
        // polling and cancelling all happen on the main thread.
        return withContext(Dispatchers.Main) {
            val transformer = Transformer.Builder(context)
                .setVideoMimeType(plan.outputVideoMimeType)
                .setEncoderFactory(encoderFactory)
                .build()
            activeTransformer = transformer
            // Every 200 ms, while progress is available, the per-item fraction and the overall
            // fraction are published. For example, item index 1 of 3 at 50% gives (1 + 0.5) / 3 =
            // 0.5 overall.
            val poll = launch {
                val holder = ProgressHolder()
                while (isActive) {
                    if (transformer.getProgress(holder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                        val item = holder.progress / 100f
                        _uiState.update {
                            it.copy(
                                progressAvailable = true,
                                currentItemProgress = item,
                                smoothProgress = item,
                                progress = (queueIndex + item) / queueSize.coerceAtLeast(1),
                                currentOutputSize = output.length(),
                            )
                        }
                    }
                    delay(200)
                }
            }
            try {
                // Suspends until the continuation given to CompressionTransformerListener is
                // resumed, and the file or null that it receives becomes the result. Cancelling
                // the coroutine cancels the transformer.
                suspendCancellableCoroutine { continuation ->
                    transformer.addListener(
                        CompressionTransformerListener(this@VideoCompressorViewModel, continuation, output, plan, forceRemoveAudio, context, state, queueIndex, queueSize),
                    )
                    // The cancellation hook is registered before start(), so a cancel arriving at
                    // any point after start reaches the transformer.
                    continuation.invokeOnCancellation { transformer.cancel() }
                    transformer.start(edited, output.absolutePath)
                }
            } finally {
                // The poller stops however the export ends, including cancellation.
                poll.cancel()
            }
        }.also { file ->
            // A single video waits on the destination stage with its result; a queue goes on to publish it.
            // A failed export ends the compressing stage and shows the listener's error.
            if (file == null) _uiState.update { it.copy(isCompressing = false, errorMessage = it.error ?: it.errorMessage) }
            else _uiState.update { it.copy(compressedUri = Uri.fromFile(file), isCompleted = showDestinationStage || it.isCompleted) }
        }
    }

    /** Copies [compressed] to where [state.saveMode] says (the cache file stays for the result's share and save); returns the saved file. */
    fun publishCompressedFile(context: Context, compressed: File, state: VideoCompressorUiState): File {
        // The output name is the source's name without its extension plus "_compressed.mp4", or
        // the cache file's name when the source has no name.
        val name = (state.originalName?.substringBeforeLast('.') ?: compressed.nameWithoutExtension) + "_compressed.mp4"
        val dir = when (state.saveMode) {
            // A source without a path, or a path with no parent folder, falls through to
            // Movies/Compressor.
            VideoCompressorSaveMode.CURRENT_FOLDER -> state.sourceVideo?.path?.let { File(it).parentFile }
            VideoCompressorSaveMode.MOVIES_COMPRESSOR -> null
        } ?: File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Compressor")
        dir.mkdirs()
        var target = File(dir, name)
        var n = 1
        // Existing names are never overwritten. For example, "clip_compressed.mp4" becomes
        // "clip_compressed (1).mp4", then "(2)", and so on.
        while (target.exists()) target = File(dir, name.removeSuffix(".mp4") + " (${n++}).mp4")
        // The file is copied, not moved, so the cache copy stays available for later share or
        // save.
        compressed.copyTo(target)
        // Scanning registers the new file with the media store, so galleries list it without
        // waiting for a rescan.
        android.media.MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf("video/mp4"), null)
        return target
    }

    /**
     * The result's Save from API 29 (SaveResultAction, through CrashActivity.ShareLogsTask id 2): copies the
     * compressed file [compressed] where [state]'s save mode says; the saved path joins the result's paths,
     * a failure shows as the error.
     */
    fun saveCompressedResult(context: Context, compressed: Uri, state: VideoCompressorUiState) {
        try {
            // compressed is a file Uri made by Uri.fromFile, so its path names the cache file
            // directly.
            val saved = publishCompressedFile(context, File(compressed.path!!), state)
            // Each save appends its path, so saving twice lists both copies. A successful save
            // also clears an earlier error.
            _uiState.update { it.copy(outputPaths = it.outputPaths + saved.absolutePath, errorMessage = null) }
        } catch (error: Exception) {
            _uiState.update { it.copy(errorMessage = context.getString(com.torrivex.app.R.string.toast_failed_to_save_reason, error.message ?: error.toString())) }
        }
    }

    fun cancelCompression() {
        // The job is cancelled first, which also reaches a suspended export through its
        // cancellation hook. The transformer is then cancelled directly for an export running
        // outside that job.
        compressionJob?.cancel()
        compressionJob = null
        activeTransformer?.cancel()
        activeTransformer = null
        // The progress values are zeroed and isCompressing is cleared, so the overlay leaves the
        // COMPRESSING stage at once.
        _uiState.update { it.copy(isCompressing = false, progress = 0f, smoothProgress = 0f, currentItemProgress = 0f) }
    }

    override fun onCleared() {
        // Stops any export when the view model is discarded, so nothing keeps writing to the cache
        // afterwards.
        cancelCompression()
    }

    companion object {
        /** Applies [preset]'s size ratio, resolution, frame rate and audio bitrate; CUSTOM keeps the state's own values. */
        @JvmStatic
        fun applyPresetToState(state: VideoCompressorUiState, preset: VideoCompressionPreset): VideoCompressorUiState {
            val config = when (preset) {
                VideoCompressionPreset.HIGH -> state.highPresetConfig
                VideoCompressionPreset.MEDIUM -> state.mediumPresetConfig
                VideoCompressionPreset.LOW -> state.lowPresetConfig
                // CUSTOM returns early, keeping the state's own target size, resolution, frame
                // rate and audio bitrate.
                VideoCompressionPreset.CUSTOM -> return state.copy(selectedPreset = preset)
            }
            val shortSide = minOf(state.originalWidth, state.originalHeight)
            // A preset scales only below the source's short side. For example, 720 on 1920×1080
            // gives 720, but on 640×480 gives 0, so no upscaling. Unknown dimensions (0) also give
            // 0.
            val height = if (config.resolutionShortSide in 1 until shortSide) config.resolutionShortSide else 0
            // A frame-rate cap applies only when the source is faster. For example, 30 on a 60 fps
            // source gives 30, and on a 24 fps source gives 0.
            val fps = if (config.targetFps > 0 && state.originalFps > config.targetFps) config.targetFps else 0
            return state.copy(
                selectedPreset = preset,
                targetSizeMb = state.originalSize * config.sizeRatio / (1024f * 1024f),
                targetResolutionHeight = height,
                targetFps = fps,
                audioBitrate = config.audioBitrate,
            )
        }

        /** The folder shown as the destination: the source's folder, or Movies/Compressor. */
        @JvmStatic
        fun resolveDestinationDisplayPath(saveMode: VideoCompressorSaveMode, sourceVideo: Video?): String = when (saveMode) {
            // This returns display text only: the source's folder, or the relative
            // "Movies/Compressor" name when the source has no path.
            VideoCompressorSaveMode.CURRENT_FOLDER -> sourceVideo?.path?.let { File(it).parent } ?: "${Environment.DIRECTORY_MOVIES}/Compressor"
            VideoCompressorSaveMode.MOVIES_COMPRESSOR -> "${Environment.DIRECTORY_MOVIES}/Compressor"
        }

        /** Whether the device has an encoder for [mimeType]. */
        @JvmStatic
        fun hasEncoder(mimeType: String): Boolean = runCatching {
            // Scans the regular codec list for an encoder that names the MIME type, ignoring case.
            // Any exception from the codec list counts as no encoder.
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
                info.isEncoder && info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) }
            }
        }.getOrDefault(false)
    }
}
