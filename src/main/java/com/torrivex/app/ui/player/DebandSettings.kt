package com.torrivex.app.ui.player

import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.Preference

/** A setting of the core's deband shader: its saved [preference] and the core's [mpvProperty]. */
enum class DebandSettings(val preference: (DecoderPreferences) -> Preference<Int>, val mpvProperty: String) {
    Iterations({ it.debandIterations }, "deband-iterations"),
    Threshold({ it.debandThreshold }, "deband-threshold"),
    Range({ it.debandRange }, "deband-range"),
    Grain({ it.debandGrain }, "deband-grain"),
}
