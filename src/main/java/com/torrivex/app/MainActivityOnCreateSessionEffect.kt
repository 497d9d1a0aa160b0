package com.torrivex.app

import com.torrivex.app.ui.player.PlaybackSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's session effect, relaunched whenever the playback state, the mini-player settings,
 * the track list or the bar's mini player change: it records whether the loaded media has a video
 * track and refreshes the picture-in-picture parameters.
 */
class MainActivityOnCreateSessionEffect(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") label: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = PlaybackSession.getPropertyInt("track-list/count") ?: 0
        activity.isCurrentMediaAudioOnly = count > 0 &&
            (0 until count).none { PlaybackSession.getPropertyString("track-list/$it/type") == "video" }
        @Suppress("UNCHECKED_CAST")
        (MainActivityOnCreateLambda(activity, null, 0) as suspend CoroutineScope.() -> Unit).invoke(scope)
    }
}
