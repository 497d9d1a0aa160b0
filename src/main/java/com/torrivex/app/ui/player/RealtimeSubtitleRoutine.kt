/*
 * Starts realtime subtitle processing from a playback position through the injected service and
 * forwards its session and error callbacks unchanged. The stream URL is read through the provider
 * each time the service asks for it, not captured once. A started session ends this call with a
 * SessionCompleted exception, while a session that did not start returns normally.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.repository.ai.RealtimeSubtitleRequest
import com.torrivex.app.repository.ai.RealtimeSubtitleService
import kotlinx.coroutines.awaitCancellation
import okhttp3.Headers

// ---------------------------------------------------------------------------
// Realtime subtitle capture
// Starts realtime subtitle processing from a playback position. A position of
// -1 means none is known yet, so the routine waits until it is cancelled.
// ---------------------------------------------------------------------------

internal class RealtimeSubtitleRoutine(
    private val requestService: RealtimeSubtitleService,
    private val sessionRequest: RealtimeSubtitleRequest,
    private val headerBuilder: Headers.Builder,
    private val streamMediaUrl: () -> String?,
    private val onSession: (SubtitleRequestSession) -> Unit,
    private val onError: (Exception) -> Unit
) {
    suspend operator fun invoke(currentPositionMillis: Long) {
        // A position of -1 means no position is known yet. awaitCancellation never returns, so the
        // service is only called with a real position.
        if (currentPositionMillis == -1L) {
            awaitCancellation()
        }
        val startedTranslation = requestService.processFromPosition(
            sessionRequest,
            currentPositionMillis,
            headerBuilder,
            streamMediaUrlProvider = { streamMediaUrl() },
            onSession = onSession,
            onError = { error ->
                onError(error)
            }
        )
        // Throwing SessionCompleted rather than returning lets the caller tell a started session
        // apart from one that never started.
        if (startedTranslation) throw RealtimeSubtitleService.SessionCompleted()
    }
}
