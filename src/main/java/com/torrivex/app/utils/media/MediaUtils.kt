package com.torrivex.app.utils.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torrivex.app.domain.media.model.Video

/** Hands local media on to other apps and to the player. */
object MediaUtils {
    /** Opens the system share sheet for [videos]; items that are not videos are left out. */
    fun shareVideos(context: Context, videos: List<*>) {
        val items = videos.filterIsInstance<Video>()
        if (items.isEmpty()) return
        val uris = ArrayList<Uri>(items.map { it.uri })
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.first())
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = items.map { it.mimeType }.distinct().singleOrNull() ?: "video/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
