package com.torrivex.app.ui.player.clip

import android.content.Context
import com.torrivex.app.ui.player.ProgressCallback
import kotlinx.coroutines.coroutineScope

object Media3ClipExporter {
    /** Exports the clip to [output]; returns null on success or an error message on failure. */
    suspend fun export(
        output: String,
        context: Context,
        headers: Map<String, String>,
        source: String,
        startSeconds: Double,
        endSeconds: Double,
        crop: ClipCrop?,
        cropFrameWidth: Int,
        cropFrameHeight: Int,
        onProgress: ProgressCallback?,
    ): String? = coroutineScope {
        // coroutineScope gives the progress poller a parent scope, so export returns only after
        // that poller has been cancelled and joined.
        exportBody(
            output, context, headers, source, startSeconds, endSeconds, crop, cropFrameWidth,
            cropFrameHeight, onProgress,
        )
    }
}
