/*
 * Restores the video compressor's UI state from SharedPreferences and resets parts of it to
 * defaults. Loading reads simple flags and a saved-bytes total, then parses stored presets and
 * configs, using defaults when data is missing or unreadable. It writes them into the model's
 * `_uiState` flow, then probes encoders to build the codec list and settle the selected codec.
 * Each reset removes its preference keys first and then puts the matching defaults into state, so
 * stored and shown values agree.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.SharedPreferences

import kotlinx.coroutines.flow.update

import org.json.JSONArray
import org.json.JSONObject

internal class VideoCompressorViewModelInitializer(private val model: VideoCompressorViewModel) {
    fun loadSavedState() {
        // When a key is missing, the first three flags default to false, the two show flags
        // default to true, and the saved-bytes total defaults to 0.
        val showBitrate = model.prefs.getBoolean("show_bitrate", false)
        val useMbps = model.prefs.getBoolean("use_mbps", false)
        val preserveMetadata = model.prefs.getBoolean("preserve_metadata", false)
        val showStorageSaved = model.prefs.getBoolean("show_storage_saved", true)
        val showTargetSizePreset = model.prefs.getBoolean("show_target_size_preset", true)
        val totalSavedBytes = model.prefs.getLong("total_saved_bytes", 0L)
        // `update` can rerun its lambda if the state changes concurrently, so the preset and
        // config parsing below may run more than once.
        model._uiState.update {
            it.copy(
                showBitrate = showBitrate,
                useMbps = useMbps,
                preserveMetadata = preserveMetadata,
                showStorageSaved = showStorageSaved,
                showTargetSizePreset = showTargetSizePreset,
                totalSavedBytes = totalSavedBytes,
                targetSizePresets = loadTargetSizePresets(model.prefs, defaultTargetSizePresets),
                highPresetConfig = loadQualityPresetConfig(model.prefs, "preset_high", defaultHighPresetConfig),
                mediumPresetConfig = loadQualityPresetConfig(model.prefs, "preset_medium", defaultMediumPresetConfig),
                lowPresetConfig = loadQualityPresetConfig(model.prefs, "preset_low", defaultLowPresetConfig),
                defaultVideoConfig = loadDefaultVideoConfig(model.prefs),
                defaultAudioConfig = loadDefaultAudioConfig(model.prefs)
            )
        }
        // AVC is always added without probing, so the list is never empty and the final fallback
        // below always names a listed codec.
        val availableVideoCodecs = buildList {
            add("video/avc")
            if (VideoCompressorViewModel.hasEncoder("video/hevc")) add("video/hevc")
            if (VideoCompressorViewModel.hasEncoder("video/av01")) add("video/av01")
        }
        // Keep the current codec if it can be encoded, otherwise fall back to HEVC, then AVC.
        model._uiState.update {
            it.copy(
                availableVideoCodecs = availableVideoCodecs,
                videoCodec = if (it.videoCodec in availableVideoCodecs) {
                    it.videoCodec
                } else if ("video/hevc" in availableVideoCodecs) {
                    "video/hevc"
                } else {
                    "video/avc"
                }
            )
        }
    }

    fun resetDefaultAudioConfig() {
        // `apply()` changes the in-memory preferences at once and writes to disk in the
        // background, so a later read already sees the key gone.
        model.prefs.edit().remove("default_audio_config").apply()
        model._uiState.update {
            it.copy(
                defaultAudioConfig = DefaultAudioConfig()
            )
        }
    }

    fun resetDefaultVideoConfig() {
        model.prefs.edit().remove("default_video_config").apply()
        model._uiState.update {
            it.copy(
                defaultVideoConfig = DefaultVideoConfig()
            )
        }
    }

    /**
     * All three quality preset keys are removed in one editor, so they are cleared together by a
     * single `apply()`.
     */
    fun resetQualityPresets() {
        model.prefs.edit()
            .remove("preset_high")
            .remove("preset_medium")
            .remove("preset_low")
            .apply()
        model._uiState.update {
            it.copy(
                highPresetConfig = defaultHighPresetConfig,
                mediumPresetConfig = defaultMediumPresetConfig,
                lowPresetConfig = defaultLowPresetConfig
            )
        }
    }

    /**
     * The defaults go into state in their declared order, whereas `loadTargetSizePresets` would
     * sort them.
     */
    fun resetTargetSizePresets() {
        model.prefs.edit().remove("target_size_presets").apply()
        model._uiState.update {
            it.copy(
                targetSizePresets = defaultTargetSizePresets
            )
        }
    }

    /**
     * Accepts either a JSON array (text starting with '[') or the plain-text format. Every path
     * returns a list with non-custom presets first (false sorts before true), each group ordered
     * by ascending size: custom 50, 8, 25 becomes 8, 25, custom 50.
     */
    private fun loadTargetSizePresets(prefs: SharedPreferences, defaults: List<TargetSizePreset>): List<TargetSizePreset> {
        val saved = prefs.getString("target_size_presets", null) ?: return defaults.sortedWith(
            compareBy<TargetSizePreset> { it.isCustom }.thenBy { it.sizeMb }
        )
        return try {
            if (saved.startsWith("[")) {
                val json = JSONArray(saved)
                buildList {
                    for (i in 0 until json.length()) {
                        // A missing id or label, or a non-numeric sizeMb, throws and discards the
                        // whole saved list in favor of the defaults. A missing isCustom just reads
                        // as false.
                        val item = json.getJSONObject(i)
                        add(
                            TargetSizePreset(
                                id = item.getString("id"),
                                sizeMb = item.getDouble("sizeMb").toFloat(),
                                label = item.getString("label"),
                                isCustom = item.optBoolean("isCustom", false)
                            )
                        )
                    }
                }.ifEmpty { defaults }
                    .sortedWith(compareBy<TargetSizePreset> { it.isCustom }.thenBy { it.sizeMb })
            } else {
                // Plain-text format: entries separated by ';', fields "id|sizeMb|label|isCustom".
                saved.split(";\n", ";")
                    .mapNotNull { line ->
                        val parts = line.trim().split("|")
                        // Entries with fewer than four fields are dropped quietly. For example, in
                        // "a|8|A|false;" the empty piece after the last ';' has one field and is
                        // dropped. The fourth field counts as true only if it reads "true",
                        // ignoring case.
                        if (parts.size >= 4) {
                            TargetSizePreset(
                                id = parts[0],
                                sizeMb = parts[1].toFloat(),
                                label = parts[2],
                                isCustom = parts[3].trim().toBoolean()
                            )
                        } else {
                            null
                        }
                    }
                    .ifEmpty { defaults }
                    .sortedWith(compareBy<TargetSizePreset> { it.isCustom }.thenBy { it.sizeMb })
            }
        } catch (e: Exception) {
            // A single malformed entry lands here, so no partial list is ever kept.
            defaults.sortedWith(compareBy<TargetSizePreset> { it.isCustom }.thenBy { it.sizeMb })
        }
    }

    /**
     * A missing key or invalid JSON gives `DefaultVideoConfig()`. Fields absent from otherwise
     * valid JSON fall back one by one to the literals below, so a partly written object still
     * loads.
     */
    private fun loadDefaultVideoConfig(prefs: SharedPreferences): DefaultVideoConfig {
        val saved = prefs.getString("default_video_config", null) ?: return DefaultVideoConfig()
        return try {
            val json = JSONObject(saved)
            DefaultVideoConfig(
                defaultVideoCodec = json.optString(
                    "defaultVideoCodec",
                    "video/hevc"
                ),
                defaultTargetResolutionHeight = json.optInt(
                    "defaultTargetResolutionHeight",
                    0
                ),
                defaultTargetFps = json.optInt(
                    "defaultTargetFps",
                    0
                ),
                defaultSizeRatio = json.optDouble(
                    "defaultSizeRatio",
                    0.7
                ).toFloat()
            )
        } catch (e: Exception) {
            DefaultVideoConfig()
        }
    }

    /**
     * Follows the same rules as the video config: a missing key or invalid JSON gives
     * `DefaultAudioConfig()`, and each absent field takes the literal fallback below.
     */
    private fun loadDefaultAudioConfig(prefs: SharedPreferences): DefaultAudioConfig {
        val saved = prefs.getString("default_audio_config", null) ?: return DefaultAudioConfig()
        return try {
            val json = JSONObject(saved)
            DefaultAudioConfig(
                defaultAudioBitrate = json.optInt(
                    "defaultAudioBitrate",
                    128000
                ),
                defaultRemoveAudio = json.optBoolean("defaultRemoveAudio", false),
                defaultAudioVolume = json.optDouble(
                    "defaultAudioVolume",
                    1.0
                ).toFloat()
            )
        } catch (e: Exception) {
            DefaultAudioConfig()
        }
    }

}
