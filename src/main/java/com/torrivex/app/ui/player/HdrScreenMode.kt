package com.torrivex.app.ui.player

/** How HDR video is shown on the screen: tone-mapped to SDR (OFF) or passed through to an HDR display. */
enum class HdrScreenMode {
    OFF, ON;

    /** The option's title in the HDR output list. */
    val titleRes: Int get() = if (this == OFF) com.torrivex.app.R.string.hdr_screen_mode_off else com.torrivex.app.R.string.hdr_screen_mode_on

    /** The option's description in the HDR output list. */
    val descriptionRes: Int get() = if (this == OFF) com.torrivex.app.R.string.hdr_screen_mode_off_summary else com.torrivex.app.R.string.hdr_screen_mode_on_summary
}
