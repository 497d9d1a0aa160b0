/*
 * Polls the view model for the realtime subtitle track matching path, waiting 50, then 100, then
 * 200 ms between tries. It returns null once the coroutine is cancelled, the realtime session id
 * changes or the playback generation moves on.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import kotlin.coroutines.coroutineContext

class AwaitRealtimeSubtitleTrackIdBlock(
    private val sessionId: Long,
    private val playbackGeneration: Long,
    private val model: PlayerViewModel,
    private val path: String,
) {
    suspend fun run(): Int? {
        var delayMs = 50L
        while (coroutineContext.isActive && sessionId == model.realtimeSubtitleSessionId) {
            if (PlaybackSession.state.value.generation != playbackGeneration) return null
            val trackId = model.findRealtimeSubtitleTrackId(path)
            if (trackId != null) return trackId
            delay(delayMs)
            delayMs = (delayMs * 2).coerceAtMost(200L)
        }
        return null
    }
}
