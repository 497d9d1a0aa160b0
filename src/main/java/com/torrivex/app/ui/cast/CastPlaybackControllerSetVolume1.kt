package com.torrivex.app.ui.cast

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The Cast volume job `MpvHelpScreenLambda14` 15 launches from the remote's volume slider: the caller
 * cancels the previous job, so only a volume the slider rests on for a moment goes to the receiver.
 */
@Suppress("UNUSED_PARAMETER")
class CastPlaybackControllerSetVolume1(
    private val controller: CastPlaybackController,
    private val volume: Double,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        controller.setVolume(volume)
    }
}
