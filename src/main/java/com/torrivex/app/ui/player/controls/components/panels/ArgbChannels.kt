package com.torrivex.app.ui.player.controls.components.panels

/** This ARGB colour with the given channels (0..255) replaced. */
fun Int.copyAsArgb(
    red: Int = (this shr 16) and 0xFF,
    green: Int = (this shr 8) and 0xFF,
    blue: Int = this and 0xFF,
    opacity: Int = (this ushr 24) and 0xFF,
): Int = (opacity.coerceIn(0, 255) shl 24) or (red.coerceIn(0, 255) shl 16) or
    (green.coerceIn(0, 255) shl 8) or blue.coerceIn(0, 255)
