package com.torrivex.app.ui.player.screenshot

/** What a screenshot is saved as, read from the player preferences at the moment it is taken. */
data class ScreenshotSettings(
    val format: ScreenshotFormat,
    val fileNameTemplate: String,
    val jpegQuality: Int,
    val pngCompression: Int,
    val webpLossless: Boolean,
) {
    /** The file name template (see [ScreenshotTemplate.buildFileName]). */
    val template: String get() = fileNameTemplate
}
