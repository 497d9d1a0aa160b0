/*
 * Runs a Media3 Transformer export of one clipped and optionally cropped segment of a local or
 * HTTP source to H.264 video and AAC audio, then suspends until it ends. The headers configure the
 * HTTP data source behind the asset loader. The clip range and crop go into a MediaItem, then an
 * EditedMediaItem, then a single-sequence Composition. The listener completes a
 * CompletableDeferred with null or an error message, and a child coroutine polls progress until
 * that deferred resolves.
 */
package com.torrivex.app.ui.player.clip

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.effect.Crop
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import com.google.android.gms.cast.zzbbShim as zzbb
import com.google.android.gms.tasks.zzrShim as zzr
import com.torrivex.app.ui.player.ProgressCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import org.fenrorio.NodeOptInfo
import java.io.File
import kotlin.math.roundToLong

/**
 * Launches its progress job as a child of the receiver scope and cancels and joins it before
 * returning, so no child outlives the call.
 */
internal suspend fun CoroutineScope.exportBody(
    outputPath: String,
    context: Context,
    headers: Map<String, String>,
    source: String,
    startSeconds: Double,
    endSeconds: Double,
    // The crop rectangle (frame px, origin top-left) and the frame size it was measured against.
    visibleCrop: ClipCrop?,
    viewportWidth: Int,
    viewportHeight: Int,
    onProgressUpdated: ProgressCallback?,
): String? {
    // Any earlier output file is removed first; delete just returns false when no file exists.
    File(outputPath).delete()
    val completion = CompletableDeferred<String?>()

    // The User-Agent header (matched case-insensitively) becomes the HTTP user agent; all other headers are sent
    // as default request properties.
    val dataChannelFactory =
        DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().apply {
            // Only the first key matching case-insensitively is used, and a blank value leaves the
            // factory's default user agent in place.
            headers.entries
                .firstOrNull { it.key.equals("User-Agent", ignoreCase = true) }
                ?.value
                ?.takeUnless { it.isBlank() }
                ?.let { setUserAgent(it) }
            // Default request properties are set only when at least one non-User-Agent header
            // remains.
            headers
                .filterKeys { !it.equals("User-Agent", ignoreCase = true) }
                .takeIf { it.isNotEmpty() }
                ?.let { setDefaultRequestProperties(it) }
        })

    val assetLoaderFactory = NodeOptInfo(
        context,
        zzbb(zzr(context).apply {
            zzc = true
        }),
        DefaultMediaSourceFactory(dataChannelFactory, DefaultExtractorsFactory()),
        null,
    )

    val transformer = Transformer.Builder(context)
        .setAssetLoaderFactory(assetLoaderFactory)
        .setVideoMimeType(MimeTypes.VIDEO_H264)
        .setAudioMimeType(MimeTypes.AUDIO_AAC)
        .addListener(CompletionListener(completion))
        .build()

    // A bare absolute path without a scheme is opened as a local file.
    val sourceUri = Uri.parse(source).let { uri ->
        if (uri.scheme.isNullOrBlank() && source.startsWith('/')) Uri.fromFile(File(source)) else uri
    }

    // Start is clamped to at least zero and end to at least start, so start 2.5 s and end 1.0 s
    // give a zero-length 2500..2500 ms clip.
    val mediaItem = MediaItem.fromUri(sourceUri).buildUpon()
        .setClippingConfiguration(
            MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs((startSeconds.coerceAtLeast(0.0) * 1000.0).roundToLong())
                .setEndPositionMs(
                    (endSeconds.coerceAtLeast(startSeconds) * 1000.0).roundToLong(),
                )
                .build()
        )
        .build()

    // The crop rectangle is mapped to normalized device coordinates (-1..1, y pointing up); an empty or invalid
    // rectangle leaves the video uncropped.
    val cropEffects =
        if (visibleCrop != null && visibleCrop.width > 0 && visibleCrop.height > 0 &&
            viewportWidth > 0 && viewportHeight > 0
        ) {
            // Example: in a 1920x1080 frame, crop x=480, y=270, w=960, h=540 gives left -0.5,
            // right 0.5, top 0.5, bottom -0.5.
            val left = (visibleCrop.x * 2f / viewportWidth - 1f).coerceIn(-1f, 1f)
            val right = ((visibleCrop.x + visibleCrop.width) * 2f / viewportWidth - 1f).coerceIn(-1f, 1f)
            val top = (1f - visibleCrop.y * 2f / viewportHeight).coerceIn(-1f, 1f)
            val bottom = (1f - (visibleCrop.y + visibleCrop.height) * 2f / viewportHeight).coerceIn(-1f, 1f)
            // Clamping can collapse a crop lying outside the frame (left and right both 1), which
            // this check turns into no crop.
            if (right > left && top > bottom) {
                // Audio processors stay empty, and Crop takes its edges in left, right, bottom,
                // top order.
                Effects(emptyList(), listOf(Crop(left, right, bottom, top)))
            } else {
                Effects.EMPTY
            }
        } else {
            Effects.EMPTY
        }

    val croppedMediaItem =
        EditedMediaItem.Builder(mediaItem)
            .setEffects(cropEffects).build()

    val composition = Composition.Builder(
        EditedMediaItemSequence.Builder(croppedMediaItem).build()
    ).build()

    transformer.start(composition, outputPath)

    val pollingJob = launch {
        onProgressUpdated?.emitProgressUpdates(completion, transformer)
    }
    try {
        // If the caller is cancelled, await throws and the finally block still runs.
        return completion.await()
    } finally {
        pollingJob.cancelAndJoin()
        // A still-active deferred means the export never reported an outcome, so the running
        // transformer is cancelled; after a normal outcome this step is skipped.
        if (completion.isActive) transformer.cancel()
    }
}
