/*
 * Carries an output video MIME type, height, frame rate, audio-removal flag, warning list and
 * nullable blocking error.
 */
package com.torrivex.app.ui.browser.dialogs

data class CompressionPlan(
    val outputVideoMimeType: String,
    val outputHeight: Int,
    val outputFps: Int,
    val removeAudio: Boolean,
    val warnings: ArrayList<String>,
    val blockingError: String?
)
