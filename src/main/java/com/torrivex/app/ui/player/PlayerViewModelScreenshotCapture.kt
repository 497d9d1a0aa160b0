package com.torrivex.app.ui.player

import android.content.Context
import android.net.Uri

import com.torrivex.app.ui.player.screenshot.ScreenshotSaver
import com.torrivex.app.ui.player.screenshot.ScreenshotSettings
import com.torrivex.app.ui.player.screenshot.ScreenshotTemplate

internal suspend fun PlayerViewModel.saveScreenshot(
    context: Context,
    settings: ScreenshotSettings,
    includeSubtitleHub: Boolean
): Result<Uri> = runCatching {
    // The mpv options must be applied before either capture so that it uses them.
    ScreenshotSaver.applyMpvScreenshotOptions(settings)
    val fileName = ScreenshotTemplate.buildFileName(
        template = settings.template,
        extension = settings.format.extension,
        filename = PlaybackSession.getPropertyString("filename"),
        filenameNoExtension = PlaybackSession.getPropertyString("filename/no-ext"),
        mediaTitle = PlaybackSession.getPropertyString("media-title"),
        filePath = PlaybackSession.getPropertyString("path"),
        timePosition = PlaybackSession.getPropertyDouble("time-pos") ?: 0.0
    )
    // Native capture first, then the Android fallback
    val capture = ScreenshotSaver.captureNative(context, settings, includeSubtitleHub)
        ?: ScreenshotSaver.captureWithAndroidFallback(context, settings, includeSubtitleHub)
        ?: throw IllegalStateException("mpv does not support ${settings.format.title} format on this device")
    // The capture file is removed once the copy to Pictures ends, whether or not it succeeded. Any throw here ends
    // up as a failed Result.
    val uri = try {
        ScreenshotSaver.saveToPictures(context, capture, fileName, settings.format)
    } finally {
        capture.delete()
    }
    uri
}
