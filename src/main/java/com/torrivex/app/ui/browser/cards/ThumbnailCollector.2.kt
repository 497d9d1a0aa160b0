package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ThumbnailCollector(
    private val thumbnailRepository: ThumbnailRepository,
    private val video: Video,
    private val resolvedThumbWidthPx: Int,
    private val resolvedThumbHeightPx: Int,
    private val state: MutableState<Bitmap?>,
    private val classId: Int
) : FlowCollector<String> {
    /**
     * The emitted string is not read; each emission just triggers a reload. The result, null
     * included, always overwrites the state.
     */
    override suspend fun emit(value: String) {
        val loaded = withContext(Dispatchers.IO) {
            ThumbnailDiskLoadTask(
                thumbnailRepository, video,
                resolvedThumbWidthPx, resolvedThumbHeightPx,
                if (classId == 0) 1 else 2
            )()
        }
        state.value = loaded
    }
}
