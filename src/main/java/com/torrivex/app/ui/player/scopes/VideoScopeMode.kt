package com.torrivex.app.ui.player.scopes

/** What the video scope draws: luma waveform, RGB + luma parade (four columns), or vectorscope. */
enum class VideoScopeMode {
    Waveform,
    RgbyParade,
    Vectorscope,
}
