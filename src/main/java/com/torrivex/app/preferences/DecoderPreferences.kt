/*
 * Declares the player core's video settings as typed preferences in one PreferenceStore, each
 * under its own key with the default given beside it. There is no logic here: callers read and
 * write through the returned preference objects, so a setting lives only under its key, and
 * changing a key string leaves values already saved behind.
 */
package com.torrivex.app.preferences

import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.player.Debanding

/** Video output and decoding of the player core. */
class DecoderPreferences(preferenceStore: PreferenceStore) {
    val gpuNext = preferenceStore.getBoolean("pref_gpu_next", false)
    val useVulkan = preferenceStore.getBoolean("pref_use_vulkan", false)
    /**
     * The six picture adjustments all start at 0, and nothing here limits the range they accept.
     */
    val brightnessFilter = preferenceStore.getInt("pref_brightness_filter", 0)
    val saturationFilter = preferenceStore.getInt("pref_saturation_filter", 0)
    val contrastFilter = preferenceStore.getInt("pref_contrast_filter", 0)
    val gammaFilter = preferenceStore.getInt("pref_gamma_filter", 0)
    val hueFilter = preferenceStore.getInt("pref_hue_filter", 0)
    val sharpnessFilter = preferenceStore.getInt("pref_sharpness_filter", 0)
    val debanding = preferenceStore.getEnum("pref_debanding", Debanding.None)
    val debandIterations = preferenceStore.getInt("pref_deband_iterations", 1)
    val debandThreshold = preferenceStore.getInt("pref_deband_threshold", 48)
    val debandRange = preferenceStore.getInt("pref_deband_range", 16)
    val debandGrain = preferenceStore.getInt("pref_deband_grain", 32)
    val enableAnime4K = preferenceStore.getBoolean("pref_enable_anime4k", false)
    /**
     * Unlike quality below, the mode is kept as a plain string that defaults to the OFF constant's
     * name, so readers map it back to a Mode themselves.
     */
    val anime4kMode = preferenceStore.getString("pref_anime4k_mode", Anime4KManager.Mode.OFF.name)
    val anime4kQuality = preferenceStore.getEnum("pref_anime4k_quality", Anime4KManager.Quality.BALANCED)
    val anime4kIn4k = preferenceStore.getBoolean("pref_anime4k_in_4k", false)
    val anime4kDarken = preferenceStore.getBoolean("pref_anime4k_darken", false)
    val anime4kThin = preferenceStore.getBoolean("pref_anime4k_thin", false)
    val anime4kDeblur = preferenceStore.getBoolean("pref_anime4k_deblur", false)
}
