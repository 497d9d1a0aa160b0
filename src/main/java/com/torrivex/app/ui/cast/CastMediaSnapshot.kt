package com.torrivex.app.ui.cast

import android.net.Uri
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import java.io.File
import java.util.Locale

/** What the player hands a Cast receiver: the media [uri], its [title] and MIME type, the length and position in ms, and whether it plays. */
data class CastMediaSnapshot(
    val uri: Uri,
    val title: String,
    val mimeType: String?,
    val durationMs: Long,
    val positionMs: Long,
    val isPlaying: Boolean,
)

/**
 * The media [PlayerActivity] plays, as a Cast receiver can take it (`androidx/room/CloseBarrierFunction` 28).
 * A null result means there is nothing to cast: either the player is not ready or it has no file name.
 */
fun PlayerActivity.castMediaSnapshot(): CastMediaSnapshot? {
    val playerActivity = this
    if (!playerActivity.isReady) {
        return null
    }
    if (playerActivity.fileName.isBlank()) {
        return null
    }
    val staticCastUri = playerActivity.currentPlayableUri
    val path = runCatching { PlaybackSession.getPropertyString("path") }.getOrNull()
    val dataString = playerActivity.intent?.dataString
    // Candidates are tried in order: the current playable URI, the player's path
    // property, then the intent data. Nulls and blank strings are dropped, and a
    // failed property read counts as missing.
    val seqFilter = arrayOf(staticCastUri, path, dataString).asSequence()
        .filterNotNull()
        .filter { string -> !string.isBlank() }
    // First candidate that is a local file, a content URI or a non-loopback http(s) URL
    var uriResolveMediaUri: Uri? = null
    val iterator = seqFilter.iterator()
    while (iterator.hasNext()) {
        val stringName = iterator.next()
        var uri = Uri.parse(stringName)
        val scheme = uri.scheme
        if (scheme == null || scheme.isBlank()) {
            uri = Uri.fromFile(File(stringName))
        }
        val playable = when (uri.scheme?.lowercase(Locale.ROOT)) {
            "file", "content" -> true
            "http", "https" -> uri.host !in setOf("127.0.0.1", "localhost", "0.0.0.0")
            else -> false
        }
        if (playable) {
            uriResolveMediaUri = uri
            break
        }
    }
    if (uriResolveMediaUri == null) {
        return null
    }
    val preferredCurrentTitle = playerActivity.getPreferredCurrentTitle()
    // Falls back to the file name when the preferred title is blank.
    val castTitle = if (preferredCurrentTitle.isBlank()) playerActivity.fileName else preferredCurrentTitle
    // The intent's MIME type wins. Otherwise the resolver is asked, and if it throws,
    // the type is null.
    val str = playerActivity.intent?.type
        ?: runCatching { playerActivity.contentResolver.getType(uriResolveMediaUri) }.getOrNull()
    // Seconds become milliseconds, for example 93.5 becomes 93500. A missing value
    // becomes 0.
    val duration = ((PlaybackSession.getPropertyDouble("duration") ?: 0.0) * 1000.0).toLong()
    val timePos = ((PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) * 1000.0).toLong()
    // Playing is true only when pause reads exactly false, so an unknown pause state
    // counts as not playing.
    return CastMediaSnapshot(uriResolveMediaUri, castTitle, str, duration, timePos, PlaybackSession.getPropertyBoolean("pause") == false)
}
