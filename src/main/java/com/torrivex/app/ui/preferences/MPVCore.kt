package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.AudioChannels

/** The output channel layouts the audio settings offer, as the [AudioChannels] values mpv is given. */
object MPVCore {
    val OUT_AUTO = AudioChannels.Auto
    val OUT_MONO = AudioChannels.Mono
    val OUT_STEREO = AudioChannels.Stereo
    val OUT_7POINT1 = AudioChannels.Surround71
}
