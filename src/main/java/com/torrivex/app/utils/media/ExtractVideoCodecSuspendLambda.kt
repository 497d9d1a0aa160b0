/*
 * Resolves only the video codec label and MIME type for a URI, sharing its key scheme and
 * videoCodecCache with ExtractBasicMetadataSuspendLambda. invokeSuspend returns a cached
 * descriptor when one exists; otherwise it opens the URI with MediaInfo, builds the descriptor
 * from the first video stream's Format and CodecID, and caches it on success. invoke creates a
 * fresh instance through create and runs it directly.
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
class ExtractVideoCodecSuspendLambda(
    private val context: Context,
    private val uri: Uri,
    private val fileName: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var scope: Any? = null

    /**
     * Unlike the basic-metadata lambda, this returns the descriptor itself rather than a Result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val cacheKey = MediaInfoOps.basicMetadataCacheKey(uri, fileName)
        synchronized(MediaInfoOps.videoCodecCache) {
            MediaInfoOps.videoCodecCache.get(cacheKey)
        }?.let { return it }
        val outcome = runCatching {
            val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
                ?: return@runCatching VideoCodecDescriptor("UNKNOWN", "")
            val fd = descriptor.detachFd()
            val mediaInfo = MediaInfo()
            try {
                mediaInfo.Open(fd, fileName)
                VideoCodecSupportInspector.descriptor(
                    MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "Format"),
                    MediaInfoOps.getInfo(mediaInfo, MediaInfo.Stream.Video, 0, "CodecID"),
                )
            } finally {
                mediaInfo.Close()
                descriptor.close()
            }
        }
        // Any caught failure yields UNKNOWN with an empty MIME type.
        val codec = outcome.getOrDefault(VideoCodecDescriptor("UNKNOWN", ""))
        // Caught failures are not cached, so a read error is retried on the next call.
        if (outcome.isSuccess) synchronized(MediaInfoOps.videoCodecCache) {
            MediaInfoOps.videoCodecCache.put(cacheKey, codec)
        }
        return codec
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(
        p1,
        p2
    ) as ExtractVideoCodecSuspendLambda).invokeSuspend(
        Result.success(
            Unit
        )
    )

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ExtractVideoCodecSuspendLambda(
        context,
        uri,
        fileName,
        completion as Continuation<Any?>
    ).let {
        it.scope = value
        it
    }
}
