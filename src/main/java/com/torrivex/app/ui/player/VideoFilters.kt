package com.torrivex.app.ui.player

import com.torrivex.app.R
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.Preference

/** A video equaliser filter: its saved [preference], the core's [mpvProperty] and the slider's range (fields for the Java filters card). */
enum class VideoFilters(
    @JvmField val titleRes: Int,
    @JvmField val preference: (DecoderPreferences) -> Preference<Int>,
    @JvmField val mpvProperty: String,
    @JvmField val min: Int = -100,
    @JvmField val max: Int = 100,
) {
    Brightness(R.string.player_filters_brightness, { it.brightnessFilter }, "brightness"),
    Saturation(R.string.player_filters_saturation, { it.saturationFilter }, "saturation"),
    Contrast(R.string.player_filters_contrast, { it.contrastFilter }, "contrast"),
    Gamma(R.string.player_filters_gamma, { it.gammaFilter }, "gamma"),
    Hue(R.string.player_filters_hue, { it.hueFilter }, "hue"),
    Sharpness(R.string.player_filters_sharpness, { it.sharpnessFilter }, "sharpen", 0),
}
