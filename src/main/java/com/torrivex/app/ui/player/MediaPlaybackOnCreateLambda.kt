/*
 * Long-running coroutine body started from the service, with classId choosing which flow it
 * follows. Each collect suspends until its flow ends or the coroutine is cancelled, so each id
 * holds its own coroutine. Id 0 reacts to background-playback settings, id 1 reacts to the shared
 * playback queue, and any other id reacts to the notification style.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class MediaPlaybackOnCreateLambda(
    private val classId: Int,
    private val service: MediaPlaybackService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    suspend fun invokeSuspend() {
        when (classId) {
            0 -> {
                // combine emits only after both preference flows have emitted at least once.
                combine(
                    service.audioPreferences.backgroundPlayback.changes(),
                    service.audioPreferences.audioBackgroundPlayback.changes(),
                    MediaPlaybackOnCreateCombineLambda(service),
                ).collect(MediaPlaybackOnCreateCollector(0, service))
            }

            1 -> {
                // The queue is a global object on PlaybackSession, not owned by this service.
                PlaybackSession.queue.collect(MediaPlaybackQueueCollector(service, 0))
            }

            else -> {
                service.advancedPreferences.notificationStyle
                    .changes()
                    .collect(MediaPlaybackOnCreateCollector(1, service))
            }
        }
    }
}
