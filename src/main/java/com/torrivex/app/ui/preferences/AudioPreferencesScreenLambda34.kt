package com.torrivex.app.ui.preferences

import android.content.res.Resources
import androidx.compose.ui.text.AnnotatedString
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.LyricsTranslationDisplayMode
import com.torrivex.app.ui.player.PlayerOrientation
import com.torrivex.app.ui.player.ResumePlaybackMode

/**
 * R8's merged class `AudioPreferencesScreen$$ExternalSyntheticLambda34`: a list preference's
 * value shown as its title, picked by [classId]. Id 0 names an audio visualizer style, id 2 an
 * audio player orientation (the audio settings' player card, AudioPreferencesLambda20); 3 audio
 * channels and 4 a lyrics translation display mode (its main card, AudioPreferencesScreenLambda21);
 * 11 a player orientation, 12 a resume mode (the player settings' playback card).
 */
class AudioPreferencesScreenLambda34(private val resources: Resources, private val classId: Int) : (Any?) -> AnnotatedString {
    override fun invoke(value: Any?): AnnotatedString =
        when (classId) {
            0 -> AnnotatedString(resources.getString((value as AudioVisualizerStyle).title))
            2 -> AnnotatedString(resources.getString((value as AudioPlayerOrientation).titleRes))
            3 -> AnnotatedString(resources.getString((value as AudioChannels).title))
            4 -> AnnotatedString(resources.getString((value as LyricsTranslationDisplayMode).title))
            11 -> AnnotatedString(resources.getString((value as PlayerOrientation).titleRes))
            12 -> AnnotatedString(resources.getString((value as ResumePlaybackMode).titleRes))
            else -> throw IllegalArgumentException("no lambda $classId")
        }
}
