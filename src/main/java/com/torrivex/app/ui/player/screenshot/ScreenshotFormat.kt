package com.torrivex.app.ui.player.screenshot

import android.graphics.Bitmap

/** Image format of saved screenshots: mpv's `screenshot-format` value is the [extension]. */
enum class ScreenshotFormat(val extension: String, val title: String, val mimeType: String) {
    JPG("jpg", "JPEG", "image/jpeg"),
    PNG("png", "PNG", "image/png"),
    WEBP("webp", "WebP", "image/webp");

    /** The Android encoder used when mpv cannot write this format itself. */
    fun compressFormat(lossless: Boolean): Bitmap.CompressFormat = when (this) {
        JPG -> Bitmap.CompressFormat.JPEG
        PNG -> Bitmap.CompressFormat.PNG
        @Suppress("DEPRECATION")
        WEBP -> if (android.os.Build.VERSION.SDK_INT >= 30) {
            if (lossless) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP_LOSSY
        } else Bitmap.CompressFormat.WEBP
    }
}
