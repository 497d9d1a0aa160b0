package com.torrivex.app.ui.player

import com.torrivex.app.R

/** Debanding of the video: none, mpv's deband shader (Gpu) or the gradfun filter (Cpu); [titleRes] names it. */
enum class Debanding(val titleRes: Int) {
    None(R.string.player_sheets_deband_none),
    Cpu(R.string.player_sheets_deband_cpu),
    Gpu(R.string.player_sheets_deband_gpu);

    companion object {
        /** Also called Off. */
        @JvmField
        val Off = None
    }
}
