package com.torrivex.app.ui.player

import com.torrivex.app.R
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.Preference

/** A setting of the core's deband shader: its saved [preference], the core's [mpvProperty] and its slider's [titleRes] and range [start]..[end] (mpv's bounds). */
enum class DebandSettings(val preference: (DecoderPreferences) -> Preference<Int>, val mpvProperty: String, val titleRes: Int, val start: Int, val end: Int) {
    Iterations({ it.debandIterations }, "deband-iterations", R.string.player_sheets_deband_iterations, 0, 16),
    Threshold({ it.debandThreshold }, "deband-threshold", R.string.player_sheets_deband_threshold, 0, 4096),
    Range({ it.debandRange }, "deband-range", R.string.player_sheets_deband_range, 1, 64),
    Grain({ it.debandGrain }, "deband-grain", R.string.player_sheets_deband_grain, 0, 4096),
}
