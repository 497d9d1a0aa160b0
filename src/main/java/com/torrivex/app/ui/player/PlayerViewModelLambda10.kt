/*
 * Clears the realtime subtitle state and shows a completion toast, but only for the session and
 * playback generation it was created with.
 */
package com.torrivex.app.ui.player

internal class PlayerViewModelLambda10(private val sessionId: Long, private val expectedGeneration: Long, private val model: PlayerViewModel) : () -> Any? {
    override fun invoke(): Any? {
        // If either value differs, a newer session or playback has begun, so the callback leaves
        // the state as it is and returns Unit.
        if (sessionId == model.realtimeSubtitleSessionId && expectedGeneration == PlaybackSession.state.value.generation) {
            model._isRealtimeSubsActive.value = false
            model._realtimeSubsProgress.value = 0f
            model._realtimeSubsStatus.value = ""
            model.realtimeTargetLanguage = null
            model.showToast(model.appContext.getString(com.torrivex.app.R.string.realtime_subtitles_complete))
        }
        return Unit
    }
}
