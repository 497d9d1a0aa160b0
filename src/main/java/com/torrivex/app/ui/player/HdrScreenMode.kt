package com.torrivex.app.ui.player

import com.torrivex.app.R

/** How HDR video is shown on the screen: tone-mapped to SDR (OFF) or passed through to an HDR display. */
enum class HdrScreenMode(val titleRes: Int, val descriptionRes: Int) {
    OFF(R.string.hdr_screen_output_off, R.string.hdr_screen_output_off_summary),
    ON(R.string.hdr_screen_output_on, R.string.hdr_screen_output_on_summary),
}
