/*
 * Handles callbacks from a real-time subtitle session, picked by classId: progress, failure, or
 * new subtitle content. Each instance captures the session id and playback generation at creation,
 * and progress and failure updates are dropped unless both still match the model and
 * PlaybackSession. Content updates are queued on a single-thread IO dispatcher and handed to
 * updateRealtimeSubtitleContent with those ids. Instances are built through realtimeCallbacks.
 */
package com.torrivex.app.ui.player

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.R
import com.torrivex.app.repository.ai.RealtimeSubtitleService.RealtimeProgress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/** Runs subtitle content updates one at a time, in the order they arrive. */
@OptIn(ExperimentalCoroutinesApi::class)
private val realtimeContentDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

/**
 * The media field holds the playback generation given to realtimeCallbacks as playbackGeneration.
 */
private class PlayerViewModelRealtimeCallbacks(
    val realtimeSessionId: Long,
    val model: PlayerViewModel,
    val media: Long,
    val classId: Int,
) : (Any?) -> Unit {

    // This constructor takes its arguments in a different order and fixes classId at 2, the
    // content branch.
    constructor(realtimeSessionId: Long, media: Long, model: PlayerViewModel) :
        this(realtimeSessionId, model, media, 2)

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val progress = value as RealtimeProgress
                // Ignore updates from a stale real-time session or an earlier playback generation.
                if (realtimeSessionId != model.realtimeSubtitleSessionId || media != PlaybackSession.state.value.generation) {
                    return
                }
                model._realtimeSubsProgress.value =
                    progress.chunkIndex.toFloat() / progress.totalChunks.coerceAtLeast(1).toFloat()
                model._realtimeSubsStatus.value = progress.stage
            }

            1 -> {
                val error = value as String
                // Same staleness check as progress, so a failure from an old session cannot shut
                // down a newer one.
                if (realtimeSessionId != model.realtimeSubtitleSessionId || media != PlaybackSession.state.value.generation) {
                    return
                }
                // The failure resets the active flag, progress, status and target language before
                // logging and showing the toast.
                model._isRealtimeSubsActive.value = false
                model._realtimeSubsProgress.value = 0.0f
                model._realtimeSubsStatus.value = ""
                model.realtimeTargetLanguage = null
                Log.e("PlayerViewModel", "Real-time subtitles failed: $error")
                model.showToast(model.appContext.getString(R.string.realtime_subtitles_failed))
            }

            else -> {
                val content = value as String
                // No staleness check is made here; the session id and generation are passed on
                // with the content.
                model.viewModelScope.launch(realtimeContentDispatcher) {
                    updateRealtimeSubtitleContent(model, realtimeSessionId, media, content)
                }
            }
        }
    }
}

/** The live subtitle session's callbacks: 0 progress, 1 failure message, 2 subtitle content. */
internal fun PlayerViewModel.realtimeCallbacks(realtimeSessionId: Long, playbackGeneration: Long, classId: Int): (Any?) -> Unit =
    PlayerViewModelRealtimeCallbacks(realtimeSessionId, this, playbackGeneration, classId)
