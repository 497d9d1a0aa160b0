/*
 * Runs one of two coroutine steps of a torrent media load, chosen by the constructor that built
 * the instance. The 0 form copies a resolved torrent stream into the PlayerActivity and its
 * intent. The 1 form fills caller-owned Ref holders from PlaybackSession, and the caller reads
 * them after the step. The four Serializable fields are shared slots whose real types depend on
 * classId, so every read casts them back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import android.net.Uri
import com.torrivex.app.domain.torrent.TorrentStreamResult
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * classId 0：应用 Torrent 解析结果；其余：读取媒体时长、文件大小与画面尺寸
 */
class StartMediaLoadTorrentBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Holds the PlayerActivity in the 0 form. In the 1 form, create stores the passed
     * CoroutineScope here, and invokeSuspend never reads it.
     */
    private var target: Any? = null
    private val requestGeneration: Long
    /**
     * Despite their names, in the 1 form these four slots carry duration in ms, file size, width
     * and height, in that order.
     */
    private val resolvedFileName: Serializable
    private val resolvedMediaIdentifier: Serializable
    private val resolvedPlayableUri: Serializable
    private val result: Any?
    private val classId: Int

    constructor(t: PlayerActivity, g: Long, f: Ref.ObjectRef<String>, m: Ref.ObjectRef<String>, p: Ref.ObjectRef<String>, r: TorrentStreamResult, c: Continuation<Any?>?) : super(2, c) {
        this.classId = 0
        this.target = t
        this.requestGeneration = g
        this.resolvedFileName = f
        this.resolvedMediaIdentifier = m
        this.resolvedPlayableUri = p
        this.result = r
    }
    constructor(g: Long, f: Ref.LongRef, m: Ref.LongRef, w: Ref.IntRef, h: Ref.IntRef, c: Continuation<Any?>?) : super(2, c) {
        this.classId = 1
        this.requestGeneration = g
        this.resolvedFileName = f
        this.resolvedMediaIdentifier = m
        this.resolvedPlayableUri = w
        this.result = h
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        return when(classId) {
            0 -> StartMediaLoadTorrentBlock(target as PlayerActivity, requestGeneration, resolvedFileName as Ref.ObjectRef<String>, resolvedMediaIdentifier as Ref.ObjectRef<String>, resolvedPlayableUri as Ref.ObjectRef<String>, result as TorrentStreamResult, c)
            else -> StartMediaLoadTorrentBlock(requestGeneration, resolvedFileName as Ref.LongRef, resolvedMediaIdentifier as Ref.LongRef, resolvedPlayableUri as Ref.IntRef, result as Ref.IntRef, c).also { it.target = value }
        }
    }

    /**
     * For classId 0 the value of invokeSuspend is returned as it is; the other form returns Unit.
     */
    override fun invoke(value: Any?, completion: Any?) = when(classId) {
        0 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as StartMediaLoadTorrentBlock).invokeSuspend(Result.success(Unit))
        else -> (create(value as CoroutineScope, completion as Continuation<Any?>) as StartMediaLoadTorrentBlock).invokeSuspend(Result.success(Unit)).let { Unit }
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any?= when(classId) {
        0 -> {
            outcome.getOrThrow()
            val activity = target as PlayerActivity
            activity.ensureCurrentMediaRequest(requestGeneration)
            activity.setFileName((resolvedFileName as Ref.ObjectRef<String>).element)
            // Clears the legacy identifier, leaving mediaIdentifier from the resolved ref as the
            // only one set here.
            activity.legacyMediaIdentifier = null
            activity.mediaIdentifier = (resolvedMediaIdentifier as Ref.ObjectRef<String>).element
            activity.currentPlayableUri = (resolvedPlayableUri as Ref.ObjectRef<String>).element
            // Points the intent at the torrent stream source with the selected file's MIME type.
            // The file's name and index are then stored as extras.
            activity.intent.setDataAndType(Uri.parse((result as TorrentStreamResult).source), result.selectedFile.mimeType)
            activity.intent.putExtra("title", result.selectedFile.name)
            activity.intent.putExtra("torrent_file_index", result.selectedFile.index)
            // Follows the MIME prefix, e.g. audio/flac gives true and video/mp4 gives false.
            activity.intent.putExtra("is_audio", result.selectedFile.mimeType.startsWith("audio/"))
        }
        else -> {
            outcome.getOrThrow()
            // If the generation has moved on, nothing is written and the refs keep their prior
            // values. Each read is wrapped in runCatching, so an exception or a missing property
            // yields 0. Duration in seconds becomes ms, e.g. 12.5 becomes 12500. File size falls
            // back to stream-end, and width and height fall back to video-params/w and
            // video-params/h.
            if (PlaybackSession.isCurrentGeneration(requestGeneration)) {
                (resolvedFileName as Ref.LongRef).element = runCatching { ((PlaybackSession.getPropertyDouble("duration") ?: 0.0) * 1000.0).toLong() }.getOrDefault(0L)
                (resolvedMediaIdentifier as Ref.LongRef).element = runCatching { PlaybackSession.getPropertyDouble("file-size")?.toLong() ?: PlaybackSession.getPropertyDouble("stream-end")?.toLong() ?: 0L }.getOrDefault(0L)
                (resolvedPlayableUri as Ref.IntRef).element = runCatching { (PlaybackSession.getPropertyInt("width") ?: PlaybackSession.getPropertyInt("video-params/w") ?: 0) }.getOrDefault(0)
                (result as Ref.IntRef).element = runCatching { (PlaybackSession.getPropertyInt("height") ?: PlaybackSession.getPropertyInt("video-params/h") ?: 0) }.getOrDefault(0)
            }
            Unit
        }
    }
}
