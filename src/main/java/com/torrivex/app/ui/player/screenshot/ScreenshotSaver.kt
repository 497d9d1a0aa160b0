/*
 * Captures the current video frame through mpv's screenshot command and stores it as an image in
 * the shared Pictures collection. save runs on the IO dispatcher. It pushes the screenshot options
 * to mpv and builds the file name from the template and playback properties. It then tries a
 * capture in the chosen format and, when mpv writes nothing, a PNG capture that Android
 * re-encodes. The temporary capture sits in the cache's screenshots folder and is deleted after
 * the MediaStore copy, whether the copy worked or not. Failures come back as a failed Result
 * rather than a thrown exception.
 */
package com.torrivex.app.ui.player.screenshot

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.torrivex.app.ui.player.PlaybackSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Takes the player's screenshot through mpv and saves it under Pictures. */
object ScreenshotSaver {
    /** Applies [settings], captures the current frame and saves it; the Result holds its Uri. */
    suspend fun save(context: Context, settings: ScreenshotSettings, includeSubtitles: Boolean): Result<Uri> =
        withContext(Dispatchers.IO) {
            // Any exception from the steps below becomes Result.failure, including the one thrown
            // when both capture paths return null; on success the Result carries the MediaStore
            // Uri.
            runCatching {
                // Options are set before capturing so mpv writes with the selected format and
                // quality; the name uses the current playback properties, with the position
                // falling back to 0.0 seconds when mpv reports none.
                applyMpvScreenshotOptions(settings)
                val fileName = ScreenshotTemplate.buildFileName(
                    template = settings.template,
                    extension = settings.format.extension,
                    filename = PlaybackSession.getPropertyString("filename"),
                    filenameNoExtension = PlaybackSession.getPropertyString("filename/no-ext"),
                    mediaTitle = PlaybackSession.getPropertyString("media-title"),
                    filePath = PlaybackSession.getPropertyString("path"),
                    timePosition = PlaybackSession.getPropertyDouble("time-pos") ?: 0.0,
                )
                // The native capture comes first; null there moves to the PNG-plus-re-encode path,
                // and null from both ends the attempt with an exception naming the format.
                val capture = captureNative(context, settings, includeSubtitles)
                    ?: captureWithAndroidFallback(context, settings, includeSubtitles)
                    ?: throw IllegalStateException("mpv does not support ${settings.format.title} format on this device")
                // The cache file is removed in finally so that a failed MediaStore copy does not
                // leave it behind.
                try {
                    saveToPictures(context, capture, fileName, settings.format)
                } finally {
                    capture.delete()
                }
            }
        }

    /** The screenshot-* options mpv writes with. */
    fun applyMpvScreenshotOptions(settings: ScreenshotSettings) {
        // Values are clamped before mpv sees them, so a jpegQuality of 120 is sent as 100 and a
        // pngCompression of 12 as 9; the WebP quality reuses the jpegQuality setting.
        PlaybackSession.setPropertyString("screenshot-format", settings.format.extension)
        PlaybackSession.setPropertyInt("screenshot-jpeg-quality", settings.jpegQuality.coerceIn(0, 100))
        PlaybackSession.setPropertyInt("screenshot-png-compression", settings.pngCompression.coerceIn(0, 9))
        PlaybackSession.setPropertyBoolean("screenshot-webp-lossless", settings.webpLossless)
        PlaybackSession.setPropertyInt("screenshot-webp-quality", settings.jpegQuality.coerceIn(0, 100))
    }

    /** mpv writes the frame in the chosen format to a cache file; null when it wrote nothing. */
    fun captureNative(context: Context, settings: ScreenshotSettings, includeSubtitles: Boolean): File? =
        capture(context, settings.format.extension, includeSubtitles)

    /** mpv writes a PNG, which Android re-encodes to the chosen format; null when that fails too. */
    fun captureWithAndroidFallback(context: Context, settings: ScreenshotSettings, includeSubtitles: Boolean): File? {
        // A PNG is always captured here; when PNG itself was requested it is returned as is, and
        // the finally block keeps it.
        val png = capture(context, ScreenshotFormat.PNG.extension, includeSubtitles) ?: return null
        try {
            if (settings.format == ScreenshotFormat.PNG) return png
            // decodeFile gives null for unreadable data, which makes this path return null too;
            // the PNG is still deleted by the finally block.
            val bitmap = BitmapFactory.decodeFile(png.path) ?: return null
            val out = File(png.parentFile, png.nameWithoutExtension + "." + settings.format.extension)
            // Lossless WebP is encoded at quality 100; every other case uses jpegQuality, clamped
            // to 0..100 below.
            val quality = if (settings.format == ScreenshotFormat.WEBP && settings.webpLossless) 100 else settings.jpegQuality
            val written = out.outputStream().use { bitmap.compress(settings.format.compressFormat(settings.webpLossless), quality.coerceIn(0, 100), it) }
            bitmap.recycle()
            // An encoder failure or an empty output counts as failure, and the output file is
            // removed.
            return if (written && out.length() > 0) out else null.also { out.delete() }
        } finally {
            if (settings.format != ScreenshotFormat.PNG) png.delete()
        }
    }

    /** Copies [file] into Pictures/<app name> as [fileName] and returns its content Uri. */
    fun saveToPictures(context: Context, file: File, fileName: String, format: ScreenshotFormat): Uri {
        val resolver = context.contentResolver
        // Gives a relative folder such as Pictures/<app label>; it is only stored on Android 10
        // and later, where RELATIVE_PATH exists.
        val folder = Environment.DIRECTORY_PICTURES + File.separator + context.applicationInfo.loadLabel(context.packageManager)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, format.mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, folder)
                // IS_PENDING 1 keeps the entry hidden from other apps until the bytes are written;
                // it is reset to 0 after the copy.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("Could not create $fileName in Pictures")
        try {
            // A null output stream is turned into an exception so the catch below deletes the
            // half-created entry.
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                ?: throw IllegalStateException("Could not write $fileName")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
        } catch (e: Exception) {
            // Removes the MediaStore row on any failure and rethrows, so save reports the error.
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }

    /**
     * Each capture gets a nanoTime-based name so repeated shots do not collide; the last argument
     * makes mpv include rendered subtitles or only the video, and a missing or zero-length file is
     * deleted and yields null.
     */
    private fun capture(context: Context, extension: String, includeSubtitles: Boolean): File? {
        val dir = File(context.cacheDir, "screenshots").apply { mkdirs() }
        val file = File(dir, "capture_${System.nanoTime()}.$extension")
        PlaybackSession.command("screenshot-to-file", file.absolutePath, if (includeSubtitles) "subtitles" else "video")
        return file.takeIf { it.isFile && it.length() > 0 } ?: null.also { file.delete() }
    }
}
