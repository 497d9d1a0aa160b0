package com.torrivex.app.ui.player

import com.torrivex.app.R

/** A set of video equaliser values the filter presets card applies at once (sharpness is left at 0). */
enum class FilterPreset(val titleRes: Int, val brightness: Int, val saturation: Int, val contrast: Int, val gamma: Int, val hue: Int) {
    Default(R.string.player_filter_preset_default, 0, 0, 0, 0, 0),
    Vivid(R.string.player_filter_preset_vivid, 0, 30, 10, 0, 0),
    Cinema(R.string.player_filter_preset_cinema, -5, -10, 15, -5, 0),
    Bright(R.string.player_filter_preset_bright, 15, 5, 0, 10, 0),
    Grayscale(R.string.player_filter_preset_grayscale, 0, -100, 0, 0, 0),
}
