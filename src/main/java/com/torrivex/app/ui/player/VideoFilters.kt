package com.torrivex.app.ui.player

import com.torrivex.app.R
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.Preference

/** A video equaliser filter: its saved [preference], the core's [mpvProperty] and the slider's range. */
enum class VideoFilters(
    val titleRes: Int,
    val preference: (DecoderPreferences) -> Preference<Int>,
    val mpvProperty: String,
    val min: Int = -100,
    val max: Int = 100,
) {
    Brightness(R.string.player_filters_brightness, { it.brightnessFilter }, "brightness"),
    Saturation(R.string.player_filters_saturation, { it.saturationFilter }, "saturation"),
    Contrast(R.string.player_filters_contrast, { it.contrastFilter }, "contrast"),
    Gamma(R.string.player_filters_gamma, { it.gammaFilter }, "gamma"),
    Hue(R.string.player_filters_hue, { it.hueFilter }, "hue"),
    Sharpness(R.string.player_filters_sharpness, { it.sharpnessFilter }, "sharpen", 0),
}
