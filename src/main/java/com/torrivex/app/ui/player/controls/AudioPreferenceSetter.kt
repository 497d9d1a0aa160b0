/*
 * Writes one audio or lyrics preference from a single untyped value, with the preference chosen by
 * the classId fixed at construction. Each branch casts value to the type it expects and stores it,
 * so a value of the wrong type throws ClassCastException. Only id 2 also pushes the value to
 * PlaybackSession; id 13 stores the same preference without doing so.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.LyricsTranslationDisplayMode
import com.torrivex.app.ui.player.PlaybackSession
import kotlin.jvm.functions.Function1

class AudioPreferenceSetter(
    val preferences: AudioPreferences,
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any
    {
        // Ids 0 to 15 each pick a named preference; any other id, negative ones included, falls to
        // the audioChannels branch.
        when (classId) {
            0 -> {
                (value as String?)?.let { preferences.pickerPath.set(it) }
            }

            1 -> preferences.audioVisualizerStyle.set(value as AudioVisualizerStyle)
            2 -> {
                val enabled: Boolean = value as Boolean
                // The stored setting and the live "audio-pitch-correction" property are set
                // together, so the session and the preference agree.
                preferences.audioPitchCorrection.set(enabled)
                PlaybackSession.setPropertyBoolean("audio-pitch-correction", enabled)
            }

            3 -> preferences.audioVisualizerStyle.set(value as AudioVisualizerStyle)
            4 -> preferences.audioOrientation.set(value as AudioPlayerOrientation)
            5 -> preferences.audioAmbientMode.set(value as Boolean)
            6 -> preferences.audioWavySeekbar.set(value as Boolean)
            7 -> preferences.preferredLanguages.set(value as String)
            // The Float is truncated toward zero, so 1.9 is stored as 1 and -0.5 as 0.
            8 -> preferences.volumeBoostCap.set((value as Float).toInt())
            9 -> preferences.volumeBoostCap.set((value as Float).toInt())
            10 -> preferences.lyricsAutoTranslate.set(value as Boolean)
            11 -> preferences.lyricsTargetLanguage.set(value as String)
            12 -> preferences.lyricsTranslationDisplayMode.set(value as LyricsTranslationDisplayMode)
            13 -> preferences.audioPitchCorrection.set(value as Boolean)
            14 -> preferences.volumeNormalization.set(value as Boolean)
            15 -> preferences.drcEnabled.set(value as Boolean)
            else -> preferences.audioChannels.set(value as AudioChannels)
        }
        return Unit
    }
}
