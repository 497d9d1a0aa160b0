/*
 * A suspend lambda over a coroutine scope whose classId picks the body that runs; id 9 plays a
 * history entry through playRecentVideo.
 */
package com.torrivex.app.ui.player

import android.content.Context
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel
import com.torrivex.app.ui.browser.recentlyplayed.playRecentVideo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Merged coroutine bodies; 9 plays a history entry (`playRecentVideo`). */
@Suppress("UNUSED_PARAMETER")
class `PlayerActivity$reorderQueueItem$4$1`(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any id but 9 throws IllegalArgumentException naming the id.
        when (classId) {
            // The constructor order differs from the call: second is the Video, first the view
            // model and third the Context, so swapping them fails the casts.
            9 -> playRecentVideo(second as Video, first as RecentlyPlayedViewModel, third as Context)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
