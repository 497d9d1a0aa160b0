package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.AudioVisualizerStyle

/**
 * R8's merged setter class `PlayerSheetsKt$$ExternalSyntheticLambda17`: stores the value it is
 * given into one audio preference, picked by [classId]. Ids 3 to 6 are the audio settings' player
 * card (AudioPreferencesLambda20): visualizer style, orientation, ambient mode, wavy seek bar.
 */
class PlayerSheetsLambda17(private val preferences: AudioPreferences, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            3 -> preferences.audioVisualizerStyle.set(value as AudioVisualizerStyle)
            4 -> preferences.audioOrientation.set(value as AudioPlayerOrientation)
            5 -> preferences.audioAmbientMode.set(value as Boolean)
            6 -> preferences.audioWavySeekbar.set(value as Boolean)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
