package com.torrivex.app.ui.cast

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Cast volume job `MpvHelpScreenLambda14` 15 launches (debounced by the caller). Its body is held by no
 * file and no screen in the build launches it: running it fails.
 */
@Suppress("UNUSED_PARAMETER")
class CastPlaybackControllerSetVolume1(controller: CastPlaybackController, volume: Double, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for CastPlaybackControllerSetVolume1")
}
