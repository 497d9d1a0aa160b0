package com.torrivex.app.ui.player.controls.components

/** mpv's cache while buffering: `cache-buffering-state` in percent and `demuxer-cache-duration` in seconds. */
data class BufferingState(val cachePercent: Int? = null, val cacheSeconds: Double? = null)
