/*
 * Fills a Compose bitmap state with one video's thumbnail, loading it on the IO dispatcher. invoke
 * first uses classId and the two permission flags to decide whether to run at all. It then loads
 * only while the state is empty and thumbnails are shown. classIds 1 and 3 use
 * ThumbnailDiskLoadTask and any other value uses ThumbnailLoadTask, and the result is written back
 * into state.
 */
package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThumbnailEffect(
    private val allowThumbnailGeneration: Boolean,
    private val allowThumbnailLoading: Boolean,
    private val showThumbnails: Boolean,
    private val state: MutableState<Bitmap?>,
    private val thumbnailRepository: ThumbnailRepository,
    private val video: Video,
    private val resolvedThumbWidthPx: Int,
    private val resolvedThumbHeightPx: Int,
    private val classId: Int
) {
    suspend operator fun invoke() {
        // isFix picks both the skip rule below and which loader runs.
        val isFix = classId == 1 || classId == 3
        // Variants 1 and 3 run only when generation is allowed; the others only when it is not.
        val shouldSkip = if (isFix) {
            !allowThumbnailGeneration || !allowThumbnailLoading
        } else {
            allowThumbnailGeneration || !allowThumbnailLoading
        }
        if (shouldSkip) return
        // A non-null state is never reloaded, so calls after a successful load do nothing.
        if (state.value == null && showThumbnails) {
            val loaded = withContext(Dispatchers.IO) {
                if (isFix) {
                    // classId 1 passes 0 to the disk task and classId 3 passes 3.
                    ThumbnailDiskLoadTask(
                        thumbnailRepository, video,
                        resolvedThumbWidthPx, resolvedThumbHeightPx,
                        if (classId == 1) 0 else 3
                    )()
                } else {
                    // classId 0 is passed, so ThumbnailLoadTask takes its memory-lookup branch.
                    ThumbnailLoadTask(
                        thumbnailRepository, video,
                        resolvedThumbWidthPx, resolvedThumbHeightPx, 0
                    )()
                }
            }
            // Assigned after withContext returns, so a null result leaves the state empty and a
            // later call tries again.
            state.value = loaded
        }
    }
}
