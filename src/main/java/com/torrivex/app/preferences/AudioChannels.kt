/*
 * Each channel-layout choice carries a title resource plus the mpv property and value that select
 * it.
 */
package com.torrivex.app.preferences

import androidx.annotation.StringRes
import com.torrivex.app.R

/** Audio output channel layout, applied to mpv as [property] = [value]. */
enum class AudioChannels(@StringRes val title: Int, val property: String, val value: String) {
    Auto(R.string.audio_channels_auto, "audio-channels", "auto-safe"),
    AutoAll(R.string.audio_channels_auto_all, "audio-channels", "auto"),
    Mono(R.string.audio_channels_mono, "audio-channels", "mono"),
    Stereo(R.string.audio_channels_stereo, "audio-channels", "stereo"),
    /**
     * Uses the af filter rather than audio-channels; pan builds a stereo output with the left and
     * right inputs swapped.
     */
    ReverseStereo(R.string.audio_channels_reverse_stereo, "af", "lavfi=[pan=stereo|c0=c1|c1=c0]"),
    Surround71(R.string.stream_ch_71, "audio-channels", "7.1"),
}
