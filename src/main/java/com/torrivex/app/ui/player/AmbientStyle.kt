package com.torrivex.app.ui.player

import com.torrivex.app.R

/** Ambient mode: a blurred copy of the frame behind the video (YouTube) or the Glow shader. */
enum class AmbientStyle(val titleRes: Int) {
    YouTube(R.string.ambient_style_youtube),
    Glow(R.string.ambient_style_glow),
}
