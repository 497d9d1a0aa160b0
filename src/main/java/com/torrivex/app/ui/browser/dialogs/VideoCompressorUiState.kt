/*
 * Holds the compressor's state and its size arithmetic. VideoCompressorUiState carries the
 * source's measurements and the chosen settings. From these it derives the video bitrate needed to
 * hit a target size, the smallest target the audio allows, and a lowered resolution and frame rate
 * for small targets. The default presets and their SharedPreferences JSON load and save helpers
 * sit beside it. Every change produces a new copy of the state rather than mutating it.
 */
package com.torrivex.app.ui.browser.dialogs

import android.net.Uri
import com.torrivex.app.domain.media.model.Video
import java.util.Locale
import kotlin.math.max

/** Video settings a new compression starts from. */
data class DefaultVideoConfig(
    val defaultVideoCodec: String = "video/hevc",
    val defaultTargetResolutionHeight: Int = 0,
    val defaultTargetFps: Int = 0,
    val defaultSizeRatio: Float = 0.7f,
)

/**
 * Ready-made target sizes in megabytes, none of them marked custom.
 */
val defaultTargetSizePresets: List<TargetSizePreset> = listOf(
    TargetSizePreset("discord_10", 10f, "10 MB", false),
    TargetSizePreset("email_25", 25f, "25 MB", false),
    TargetSizePreset("messenger_50", 50f, "50 MB", false),
    TargetSizePreset("share_100", 100f, "100 MB", false),
)
/**
 * Arguments in order are size ratio, short-side resolution, frame rate and audio bitrate in
 * bits/s. High keeps 70% of the original size, caps the short side at 1080 and leaves the frame
 * rate unchanged (0).
 */
val defaultHighPresetConfig = QualityPresetConfig(0.7f, 1080, 0, 192000)
/**
 * Medium keeps 45% of the size at up to 720 lines and 30 fps, with 128 kbps audio.
 */
val defaultMediumPresetConfig = QualityPresetConfig(0.45f, 720, 30, 128000)
val defaultLowPresetConfig = QualityPresetConfig(0.25f, 480, 30, 96000)

/** Reads a preset stored as JSON under [key]; missing or unreadable text gives [fallback]. */
fun loadQualityPresetConfig(prefs: android.content.SharedPreferences, key: String, fallback: QualityPresetConfig): QualityPresetConfig =
    runCatching {
        /**
         * With no stored text, the return leaves the whole function with the fallback, since
         * runCatching is inline. Malformed JSON throws, and getOrDefault then returns the
         * fallback. A key missing from valid JSON falls back only for that field.
         */
        val json = org.json.JSONObject(prefs.getString(key, null) ?: return fallback)
        QualityPresetConfig(
            json.optDouble("sizeRatio", fallback.sizeRatio.toDouble()).toFloat(),
            json.optInt("resolutionShortSide", fallback.resolutionShortSide),
            json.optInt("targetFps", fallback.targetFps),
            json.optInt("audioBitrate", fallback.audioBitrate),
        )
    }.getOrDefault(fallback)

fun saveQualityPresetConfig(prefs: android.content.SharedPreferences, key: String, config: QualityPresetConfig) {
    val json = org.json.JSONObject()
        .put("sizeRatio", config.sizeRatio.toDouble())
        .put("resolutionShortSide", config.resolutionShortSide)
        .put("targetFps", config.targetFps)
        .put("audioBitrate", config.audioBitrate)
    // apply() writes in the background, so the stored preset is visible to later reads at once,
    // before it reaches disk.
    prefs.edit().putString(key, json.toString()).apply()
}

/** Stores [presets] as the JSON array the compressor reads back under "target_size_presets". */
fun saveTargetSizePresets(prefs: android.content.SharedPreferences, presets: List<TargetSizePreset>) {
    val json = org.json.JSONArray()
    presets.forEach {
        // Each preset becomes one object with its id, size as a double, label and custom flag.
        json.put(org.json.JSONObject().put("id", it.id).put("sizeMb", it.sizeMb.toDouble()).put("label", it.label).put("isCustom", it.isCustom))
    }
    prefs.edit().putString("target_size_presets", json.toString()).apply()
}

/** Everything the compressor overlay shows: the source, the chosen settings, and the run's progress and results. */
data class VideoCompressorUiState(
    val sourceVideo: Video? = null,
    val originalName: String? = null,
    val originalSize: Long = 0L,
    val originalWidth: Int = 0,
    val originalHeight: Int = 0,
    val originalFps: Float = 0f,
    val durationMs: Long = 0L,
    val selectedPreset: VideoCompressionPreset = VideoCompressionPreset.MEDIUM,
    val targetSizeMb: Float = 0f,
    val videoCodec: String = "video/avc",
    val targetResolutionHeight: Int = 0,
    val targetFps: Int = 0,
    val showBitrate: Boolean = false,
    val useMbps: Boolean = false,
    val preserveMetadata: Boolean = false,
    val removeAudio: Boolean = false,
    val audioBitrate: Int = 128000,
    val audioVolume: Float = 1f,
    val saveMode: VideoCompressorSaveMode = VideoCompressorSaveMode.CURRENT_FOLDER,
    val destinationDisplayPath: String? = null,
    val isCompressing: Boolean = false,
    val progress: Float = 0f,
    val smoothProgress: Float = 0f,
    val currentItemProgress: Float = 0f,
    val progressAvailable: Boolean = false,
    val isCompleted: Boolean = false,
    val outputUri: Uri? = null,
    val compressedUri: Uri? = null,
    val newFileSize: Long = 0L,
    val compressedTotalSize: Long = 0L,
    val currentOutputSize: Long = 0L,
    val errorMessage: String? = null,
    val error: String? = null,
    val errorDetails: String? = null,
    val queueTotal: Int = 1,
    val queueCurrentIndex: Int = 0,
    val queueCompletedCount: Int = 0,
    val outputPaths: List<String> = emptyList(),
    val warnings: List<String> = emptyList(),
    val totalSavedBytes: Long = 0L,
    val showStorageSaved: Boolean = true,
    val showTargetSizePreset: Boolean = true,
    val targetSizePresets: List<TargetSizePreset> = defaultTargetSizePresets,
    val highPresetConfig: QualityPresetConfig = defaultHighPresetConfig,
    val mediumPresetConfig: QualityPresetConfig = defaultMediumPresetConfig,
    val lowPresetConfig: QualityPresetConfig = defaultLowPresetConfig,
    val defaultVideoConfig: DefaultVideoConfig = DefaultVideoConfig(),
    val defaultAudioConfig: DefaultAudioConfig = DefaultAudioConfig(),
    val availableVideoCodecs: List<String> = listOf("video/avc"),
    /** The preset and skip-rules switch the compressor's settings sheet shows as its defaults. */
    val defaultPreset: VideoCompressionPreset = VideoCompressionPreset.MEDIUM,
    val defaultSkipRules: Boolean = false,
) {
    // These getters are read-only aliases; they share their value with the field they return.
    val activePreset: VideoCompressionPreset get() = selectedPreset
    // A batch means more than one queued video; queueTotal is at least 1 once a video has loaded.
    val isBatch: Boolean get() = queueTotal > 1
    val queueSize: Int get() = queueTotal
    val currentQueueIndex: Int get() = queueCurrentIndex
    val supportedCodecs: List<String> get() = availableVideoCodecs

    /** Audio alone takes this much, so no target below it (plus a 10% margin) can be met. */
    fun getMinimumSizeMb(): Float {
        // Audio bits equal bitrate times duration in seconds. For example, 128000 b/s over 60000
        // ms gives 7,680,000 bits.
        val audioBits = if (removeAudio) 0L else audioBitrate.toLong() * durationMs / 1000
        // Bits become bytes and then binary megabytes, plus 10% and a 0.5 MB floor. The 60 s
        // example gives 0.92 × 1.1 + 0.5 ≈ 1.51 MB; with audio removed the minimum is 0.5 MB.
        return (audioBits / 8f / MB) * 1.1f + 0.5f
    }

    /** Video bitrate (bits/s) that makes the output [targetSizeMb], after the audio share. */
    fun videoBitrate(): Long {
        // An unknown duration gives 0, which compressSingleVideo treats as "request no bitrate".
        if (durationMs <= 0) return 0L
        // A target below the audio minimum is raised to that minimum before the audio share is
        // taken out.
        val totalBits = targetSizeMb.coerceAtLeast(getMinimumSizeMb()) * MB * 8
        val audioBits = if (removeAudio) 0f else audioBitrate.toFloat() * durationMs / 1000
        // The bitrate is spread over the duration with a floor of 100 kbps. For example, 10 MB
        // over 60 s with 128 kbps audio gives (83,886,080 − 7,680,000) × 1000 / 60000 ≈ 1,270,101
        // b/s.
        return max(100_000L, ((totalBits - audioBits) * 1000 / durationMs).toLong())
    }

    fun getFormattedBitrate(): String = formatBitrate(videoBitrate())

    // The source's average bitrate comes from file size over duration. For example, 50 MB over 100
    // s is about 4.19 Mbps.
    fun getFormattedOriginalBitrate(): String =
        formatBitrate(if (durationMs > 0) originalSize * 8 * 1000 / durationMs else 0L)

    private fun formatBitrate(bitsPerSecond: Long): String = when {
        // A zero or negative bitrate shows as an empty string rather than "0 kbps".
        bitsPerSecond <= 0 -> ""
        // Locale.US keeps the decimal point a dot. Otherwise the kbps value is truncated, so
        // 1,270,101 b/s shows as "1270 kbps".
        useMbps -> String.format(Locale.US, "%.1f Mbps", bitsPerSecond / 1_000_000f)
        else -> "${bitsPerSecond / 1000} kbps"
    }

    /** Sets the target size and lowers resolution and frame rate for small targets, as the presets do. */
    fun autoAdjust(targetSizeMb: Float): VideoCompressorUiState {
        // The ratio compares target to original. An unknown original size gives 1, which leaves
        // resolution and frame rate alone.
        val ratio = if (originalSize > 0) targetSizeMb * MB / originalSize else 1f
        val shortSide = minOf(originalWidth, originalHeight).takeIf { it > 0 } ?: 0
        // Lower ratios cap the short side harder. For example, a 20 MB target for a 100 MB
        // 1920×1080 file gives a ratio of 0.2, which selects 720.
        val height = when {
            ratio >= 0.6f || shortSide == 0 -> 0
            ratio >= 0.3f -> minOf(shortSide, 1080)
            ratio >= 0.15f -> minOf(shortSide, 720)
            else -> minOf(shortSide, 480)
        }.let { if (it == shortSide) 0 else it }
        // The frame rate drops to 30 only for the smallest targets (ratio under 0.15), and only
        // when the source runs faster than 30 fps.
        val fps = if (ratio < 0.15f && originalFps > 30f) 30 else 0
        return copy(targetSizeMb = targetSizeMb, targetResolutionHeight = height, targetFps = fps)
    }

    private companion object {
        /**
         * Megabytes here are binary: 1,048,576 bytes.
         */
        const val MB = 1024f * 1024f
    }
}

/** Kotlin-named form of the Java constructor (which takes volume first), for callers that name the arguments. */
fun DefaultAudioConfig(defaultAudioBitrate: Int, defaultRemoveAudio: Boolean, defaultAudioVolume: Float): DefaultAudioConfig =
    DefaultAudioConfig(defaultAudioVolume, defaultAudioBitrate, defaultRemoveAudio)
