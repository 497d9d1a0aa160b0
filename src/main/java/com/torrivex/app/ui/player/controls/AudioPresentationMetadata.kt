/*
 * Pairs optional artwork and an optional artist name for presenting audio playback.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap

data class AudioPresentationMetadata(

    val artwork: Bitmap?,

    val artist: String?
)
