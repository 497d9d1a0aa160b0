package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import com.torrivex.app.domain.media.model.Video
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched by the compress button: runs the queue with the settings captured in [template]. */
class VideoCompressorStartCompression internal constructor(
    private val queue: List<Video>,
    private val viewModel: VideoCompressorViewModel,
    private val template: CompressionTemplate,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.compressQueue(queue, template, context)
    }
}
