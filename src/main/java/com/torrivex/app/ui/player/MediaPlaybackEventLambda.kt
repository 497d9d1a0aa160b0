/*
 * Coroutine block that runs one fixed service reaction chosen by classId. Ids 0 and 1 both call
 * handleDetachedEndOfFile. Any other id saves playback state, then refreshes the media session
 * playback state and the notification.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.CoroutineScope

internal class MediaPlaybackEventLambda(
    private val service: MediaPlaybackService,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored, and the work runs directly on the caller's coroutine.
        invokeSuspend(Unit)
    }

    fun invokeSuspend(unit: Unit) {
        when (classId) {
            0 -> {
                service.handleDetachedEndOfFile()
            }

            1 -> {
                service.handleDetachedEndOfFile()
            }

            else -> {
                service.schedulePlaybackStateSave(false)
                service.updateMediaSessionPlaybackState()
                service.updateNotification()
            }
        }
    }
}
