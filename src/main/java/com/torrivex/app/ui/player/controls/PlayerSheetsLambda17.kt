package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.LyricsTranslationDisplayMode

/**
 * R8's merged setter class `PlayerSheetsKt$$ExternalSyntheticLambda17`: stores the value it is
 * given into one audio preference, picked by [classId]. Ids 3 to 6 are the audio settings' player
 * card (AudioPreferencesLambda20): visualizer style, orientation, ambient mode, wavy seek bar.
 * Ids 7 to 16 are its main card (AudioPreferencesScreenLambda21): preferred languages, volume boost
 * cap (slider value and slider), lyrics auto translate, target language, display mode, pitch
 * correction, volume normalization, DRC, audio channels.
 */
class PlayerSheetsLambda17(private val preferences: AudioPreferences, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            3 -> preferences.audioVisualizerStyle.set(value as AudioVisualizerStyle)
            4 -> preferences.audioOrientation.set(value as AudioPlayerOrientation)
            5 -> preferences.audioAmbientMode.set(value as Boolean)
            6 -> preferences.audioWavySeekbar.set(value as Boolean)
            7 -> preferences.preferredLanguages.set(value as String)
            8, 9 -> preferences.volumeBoostCap.set((value as Float).toInt())
            10 -> preferences.lyricsAutoTranslate.set(value as Boolean)
            11 -> preferences.lyricsTargetLanguage.set(value as String)
            12 -> preferences.lyricsTranslationDisplayMode.set(value as LyricsTranslationDisplayMode)
            13 -> preferences.audioPitchCorrection.set(value as Boolean)
            14 -> preferences.volumeNormalization.set(value as Boolean)
            15 -> preferences.drcEnabled.set(value as Boolean)
            16 -> preferences.audioChannels.set(value as AudioChannels)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
