package com.torrivex.app.ui.player

import android.util.Log
import com.torrivex.app.R

private fun PlayerViewModel.handleRealtimeSubtitleUpdateFailed(
    sessionId: Long,
    playbackGeneration: Long,
    error: Exception
) {
    // A failure from an earlier subtitle session or playback generation is dropped, so it cannot
    // stop a newer one.
    if (sessionId != realtimeSubtitleSessionId) return
    val currentGeneration = PlaybackSession.state.value.generation
    if (playbackGeneration != currentGeneration) return

    realtimeSubtitleService.stop()
    _isRealtimeSubsActive.value = false
    _realtimeSubsProgress.value = 0f
    _realtimeSubsStatus.value = ""
    realtimeTargetLanguage = null
    Log.e("PlayerViewModel", "Could not update live subtitles", error)
    showToast(appContext.getString(R.string.realtime_subtitles_update_failed))
}

/** A live subtitle update failed: the session ends with a toast, unless it is no longer the current one. */
internal fun PlayerViewModel.reportRealtimeSubtitleError(sessionId: Long, playbackGeneration: Long, error: Exception) =
    handleRealtimeSubtitleUpdateFailed(sessionId, playbackGeneration, error)
