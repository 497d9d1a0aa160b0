/*
 * Combine function that picks which of two background-playback preferences governs this service.
 * It is re-run on every emission from either flow.
 */
package com.torrivex.app.ui.player

internal class MediaPlaybackOnCreateCombineLambda(
    private val service: MediaPlaybackService,
) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(
        backgroundPlayback: Boolean,
        audioBackgroundPlayback: Boolean,
    ): Boolean {
        return invokeSuspend(backgroundPlayback, audioBackgroundPlayback)
    }

    fun invokeSuspend(
        backgroundPlayback: Boolean,
        audioBackgroundPlayback: Boolean,
    ): Boolean {
        // The flag is read on every call, so it reflects the service's state at that moment.
        // Example: if it is true, inputs (false, true) give true and the service keeps running.
        return if (service.usesAudioBackgroundPlayback) {
            audioBackgroundPlayback
        } else {
            backgroundPlayback
        }
    }
}
