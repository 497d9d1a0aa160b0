package com.torrivex.app.ui.player

/** Debanding of the video: none, mpv's deband shader (Gpu) or the gradfun filter (Cpu). */
enum class Debanding {
    None,
    Cpu,
    Gpu;

    companion object {
        /** Also called Off. */
        @JvmField
        val Off = None
    }
}
