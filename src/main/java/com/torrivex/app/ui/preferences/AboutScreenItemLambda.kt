package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.ui.player.TrackNode

/**
 * Lazy list keys: 4 a value of a list of numbers, 9 an equalizer preset, 23 a visualizer style, and the audio
 * sheet's rows: 5 an added track, 6 a channels chip, 7 one of the file's tracks.
 */
class AboutScreenItemLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        4 -> item as Double
        9 -> (item as com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset).name
        23 -> (item as com.torrivex.app.preferences.AudioVisualizerStyle).name
        5 -> "external_audio_" + (item as TrackNode).id
        6 -> (item as AudioChannels).name
        else -> "embedded_audio_" + (item as TrackNode).id
    }
}
