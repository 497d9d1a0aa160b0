package com.torrivex.app.ui.preferences

import android.content.res.Resources
import androidx.compose.ui.text.AnnotatedString
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioVisualizerStyle

/**
 * R8's merged class `AudioPreferencesScreen$$ExternalSyntheticLambda34`: a list preference's
 * value shown as its title, picked by [classId]. Id 0 names an audio visualizer style, id 2 an
 * audio player orientation (the audio settings' player card, AudioPreferencesLambda20).
 */
class AudioPreferencesScreenLambda34(private val resources: Resources, private val classId: Int) : (Any?) -> AnnotatedString {
    override fun invoke(value: Any?): AnnotatedString =
        when (classId) {
            0 -> AnnotatedString(resources.getString((value as AudioVisualizerStyle).title))
            2 -> AnnotatedString(resources.getString((value as AudioPlayerOrientation).titleRes))
            else -> throw IllegalArgumentException("no lambda $classId")
        }
}
