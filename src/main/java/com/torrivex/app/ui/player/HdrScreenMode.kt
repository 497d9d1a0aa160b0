package com.torrivex.app.ui.player

/** How HDR video is shown on the screen: tone-mapped to SDR (OFF) or passed through to an HDR display. */
enum class HdrScreenMode { OFF, ON }
