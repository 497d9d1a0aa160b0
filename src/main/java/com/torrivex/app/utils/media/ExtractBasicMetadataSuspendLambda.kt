/*
 * Reads basic video metadata for a content URI through MediaInfo, packaged as a two-argument
 * suspend lambda whose invoke builds a fresh instance through create and runs invokeSuspend at
 * once. invokeSuspend first checks the shared basicMetadataCache under its lock. On a miss it
 * opens the URI, hands the detached fd to MediaInfo, reads general, video and text stream fields,
 * and fills gaps from extractRetrieverMetadata or the descriptor's stat size. A result with any
 * non-zero field goes into basicMetadataCache, and also into videoCodecCache when it has a codec
 * label; ExtractVideoCodecSuspendLambda reads videoCodecCache with the same key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.utils.media

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import net.mediaarea.mediainfo.lib.MediaInfo

// SuspendLambda is internal to the standard library, hence the file-level suppression.
class ExtractBasicMetadataSuspendLambda(
    private val context: Context,
    private val uri: Uri,
    private val fileName: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var scope: Any? = null

    /**
     * Returns a Result rather than throwing for errors raised during extraction: success wraps a
     * cached or freshly built VideoMetadata, failure carries whatever runCatching caught.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the lambda was resumed with a failure; the Unit success passes through.
        result.getOrThrow()
        val cacheKey = MediaInfoOps.basicMetadataCacheKey(uri, fileName)
        // The lock is held only for the lookup, so two callers that miss at the same time can both
        // run the extraction and both store a value.
        synchronized(MediaInfoOps.basicMetadataCache) {
            MediaInfoOps.basicMetadataCache.get(cacheKey)
        }?.let { return Result.success(it) }
        val metadataResult = runCatching {
            // A null descriptor yields an all-zero VideoMetadata; it counts as success but is not
            // cached by the check further down.
            val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
                ?: return@runCatching MediaInfoOps.VideoMetadata(0L, 0L, 0, 0, 0f, false)
            val statSize = descriptor.statSize
            // detachFd moves ownership of the raw fd out of the ParcelFileDescriptor, so
            // descriptor.close in finally does not close the fd passed to MediaInfo.
            val fd = descriptor.detachFd()
            val mediaInfo = MediaInfo()
            try {
                mediaInfo.Open(fd, fileName)
                val sizeFromMediaInfo = MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.General, 0, "FileSize").toLongOrNull() ?: 0L
                // Duration is parsed as a double and truncated, so 1234.5 becomes 1234; an empty
                // or non-numeric string gives 0.
                val durationFromMediaInfo = MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.General, 0, "Duration").toDoubleOrNull()?.toLong() ?: 0L
                val width = MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "Width").toIntOrNull() ?: 0
                val height = MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "Height").toIntOrNull() ?: 0
                val fps = MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "FrameRate").toFloatOrNull() ?: 0f
                val videoCodecDescriptor = VideoCodecSupportInspector.descriptor(
                    MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "Format"),
                    MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "CodecID"),
                )
                val textTrackCount = mediaInfo.Count_Get(MediaInfo.Stream.Text)
                val hasEmbeddedSubtitles = textTrackCount > 0
                // Duplicate labels collapse in the set, kept in first-seen order: tracks SRT, PGS,
                // SRT give "SRT PGS".
                val embeddedSubtitleFormats = if (!hasEmbeddedSubtitles) {
                    ""
                } else {
                    buildSet {
                        repeat(textTrackCount) { index ->
                            val codecId = MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Text, index, "CodecID")
                            // The first matching branch wins, so an id containing both ASS and SSA
                            // is labelled ASS, and "S_TEXT/UTF8" becomes SRT.
                            val label = when {
                                codecId.contains("PGS", ignoreCase = true) -> "PGS"
                                codecId.contains("ASS", ignoreCase = true) -> "ASS"
                                codecId.contains("SSA", ignoreCase = true) -> "SSA"
                                codecId.contains("SRT", ignoreCase = true) -> "SRT"
                                codecId.contains("SUBRIP", ignoreCase = true) -> "SRT"
                                codecId.contains("VOBSUB", ignoreCase = true) -> "DVD"
                                codecId.contains("WEBVTT", ignoreCase = true) -> "VTT"
                                codecId.contains("UTF8", ignoreCase = true) -> "SRT"
                                codecId.contains("HDMV", ignoreCase = true) -> "PGS"
                                codecId.contains("DVB", ignoreCase = true) -> "DVB"
                                codecId.contains("MOV_TEXT", ignoreCase = true) -> "TX3G"
                                // Unmatched ids keep the text after the last slash, then after the
                                // last underscore, upper-cased: "x/foo_bar" becomes "BAR".
                                codecId.isNotEmpty() -> codecId.substringAfterLast("/", codecId).let { it.substringAfterLast("_", it) }.uppercase()
                                else -> ""
                            }
                            if (label.isNotEmpty()) {
                                add(label)
                            }
                        }
                    }.joinToString(" ")
                }
                // The file size is not part of this check; it has its own fallback below.
                val needsRetrieverFallback = durationFromMediaInfo <= 0L ||
                    width <= 0 ||
                    height <= 0 ||
                    fps <= 0f

                // When duration, width, height and fps are all positive, no retriever call is
                // made.
                val retrieverFallback = if (needsRetrieverFallback) {
                    MediaInfoOps.extractRetrieverMetadata(context, uri)
                } else {
                    null
                }

                // Each field takes MediaInfo's value when positive, else the retriever's value if
                // it ran and returned non-null, else 0; size alone has statSize before 0. Example:
                // MediaInfo size 0, no retriever run, statSize 5000 gives 5000.
                val resolvedSize = sizeFromMediaInfo.takeIf { it > 0L }
                    ?: retrieverFallback?.sizeBytes
                    ?: statSize.takeIf { it > 0L }
                    ?: 0L
                val resolvedDuration = durationFromMediaInfo.takeIf { it > 0L }
                    ?: retrieverFallback?.durationMs
                    ?: 0L
                val resolvedWidth = width.takeIf { it > 0 }
                    ?: retrieverFallback?.width
                    ?: 0
                val resolvedHeight = height.takeIf { it > 0 }
                    ?: retrieverFallback?.height
                    ?: 0
                val resolvedFps = fps.takeIf { it > 0f } ?: retrieverFallback?.fps ?: 0f

                MediaInfoOps.VideoMetadata(
                    sizeBytes = resolvedSize,
                    durationMs = resolvedDuration,
                    width = resolvedWidth,
                    height = resolvedHeight,
                    fps = resolvedFps,
                    hasEmbeddedSubtitles = hasEmbeddedSubtitles,
                    subtitleCodec = embeddedSubtitleFormats,
                    videoCodec = videoCodecDescriptor.label,
                    videoCodecMimeType = videoCodecDescriptor.mimeType,
                )
            } finally {
                // Runs even when a read throws; the exception then reaches runCatching and becomes
                // the failed Result.
                mediaInfo.Close()
                descriptor.close()
            }
        }
        val metadata = metadataResult.getOrNull()
        // Failures and results with no positive field and no subtitles are not cached, so the next
        // call for this key tries again.
        if (metadata != null && (metadata.sizeBytes > 0L || metadata.durationMs > 0L || metadata.width > 0 || metadata.height > 0 || metadata.fps > 0f || metadata.hasEmbeddedSubtitles)) {
            synchronized(MediaInfoOps.basicMetadataCache) {
                MediaInfoOps.basicMetadataCache.put(cacheKey, metadata)
            }
            // Seeding the codec cache under the same key lets ExtractVideoCodecSuspendLambda skip
            // its own MediaInfo pass.
            if (metadata.videoCodec.isNotBlank()) {
                synchronized(MediaInfoOps.videoCodecCache) {
                    MediaInfoOps.videoCodecCache.put(
                        cacheKey,
                        VideoCodecDescriptor(metadata.videoCodec, metadata.videoCodecMimeType)
                    )
                }
            }
        }
        return metadataResult
    }

    /**
     * invokeSuspend here has no suspension points, so this returns the Result built there
     * directly.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(
        p1,
        p2
    ) as ExtractBasicMetadataSuspendLambda).invokeSuspend(
        Result.success(
            Unit
        )
    )

    /**
     * Each call gets a new instance with the same captured context, uri and fileName; the scope
     * argument is stored in scope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ExtractBasicMetadataSuspendLambda(
        context,
        uri,
        fileName,
        completion as Continuation<Any?>
    ).let {
        it.scope = value
        it
    }
}
