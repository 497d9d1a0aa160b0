package com.torrivex.app.ui.player.controls.components.sheets

import androidx.annotation.StringRes
import com.torrivex.app.R

/** Gains in dB (-15..15) for the equalizer's ten bands, 31 Hz to 16 kHz; CUSTOM holds the user's own. */
enum class EqualizerPreset(@StringRes val titleRes: Int, val gains: List<Int>) {
    FLAT(R.string.eq_preset_flat, listOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
    BASS_BOOST(R.string.eq_preset_bass_boost, listOf(6, 5, 4, 2, 0, 0, 0, 0, 0, 0)),
    TREBLE_BOOST(R.string.eq_preset_treble_boost, listOf(0, 0, 0, 0, 0, 1, 2, 4, 5, 6)),
    VOCAL(R.string.eq_preset_vocal, listOf(-2, -2, -1, 1, 3, 3, 2, 1, 0, -1)),
    ROCK(R.string.eq_preset_rock, listOf(4, 3, 2, 0, -1, -1, 0, 2, 3, 4)),
    POP(R.string.eq_preset_pop, listOf(-1, 0, 2, 3, 4, 3, 1, 0, -1, -1)),
    CLASSICAL(R.string.eq_preset_classical, listOf(3, 2, 1, 0, 0, 0, -1, 0, 2, 3)),
    CUSTOM(R.string.eq_preset_custom, listOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0));

    companion object {
        /** Centre frequencies of the ten bands in Hz. */
        val BAND_FREQUENCIES = listOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)
    }
}

/** The equalizer sheet's state: whether it is on, the chosen preset and the gains in use. */
data class EqualizerState(
    val enabled: Boolean = false,
    val preset: EqualizerPreset = EqualizerPreset.FLAT,
    val bandGains: List<Int> = EqualizerPreset.FLAT.gains,
) {
    val isEnabled: Boolean get() = enabled

    /** The preset the chips show as selected. */
    val currentPreset: EqualizerPreset get() = preset
}
