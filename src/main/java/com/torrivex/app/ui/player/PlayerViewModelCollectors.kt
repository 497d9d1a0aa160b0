/*
 * Turns playback-session properties, preference changes and view-model flows into calls on
 * PlayerViewModel handlers, and also runs one-shot playback actions: coalesced and absolute seeks,
 * frame steps, and pause or resume. The collect-based methods suspend inside collect and pass each
 * emitted value to the matching on… handler. The one-shot methods send commands through
 * PlaybackSession and then report the resulting position and pause state to syncplayManager. Seek
 * methods share pendingSeekOffset, seekCoalesceJob and the A-B loop state with the view model.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.coerceIn

/**
 * Holds nothing but the view model, and every method is a suspend function run in a coroutine the
 * caller owns. Collect-based methods return only when their source completes or that coroutine is
 * cancelled.
 */
internal class PlayerViewModelCollectors(private val viewModel: PlayerViewModel) {

    suspend fun collectGpuNext() {
        viewModel.decoderPreferences.gpuNext.changes().collect {
            viewModel.onGpuNextChanged(it)
        }
    }

    suspend fun collectCropAndState() {
        // combine emits only after all three sources have produced a value. The generation is
        // mapped to null outside READY and BACKGROUND, so moving between other phases causes no
        // new emission, and distinctUntilChanged on the Triple drops repeats.
        combine(
            PlaybackSession.propString["video-crop"],
            PlaybackSession.state.map { state -> state.generation.takeIf { state.phase == PlaybackPhase.READY || state.phase == PlaybackPhase.BACKGROUND } }.distinctUntilChanged(),
            viewModel._isMpvCoreReady
        ) { crop, state, isMpvCoreReady ->
            Triple(crop, state, isMpvCoreReady)
        }
        .distinctUntilChanged()
        .collect {
            viewModel.onCropOrStateChanged(it)
        }
    }

    suspend fun collectChapters() {
        viewModel.chapters.collect {
            viewModel.onChaptersChanged(it)
        }
    }

    suspend fun collectKeywords() {
        // The four values reach onKeywordsChanged by position, in this order: intro enabled, intro
        // keywords, outro enabled, outro keywords.
        combine(
            viewModel.playerPreferences.customIntroKeywordsEnabled.changes(),
            viewModel.playerPreferences.customIntroKeywords.changes(),
            viewModel.playerPreferences.customOutroKeywordsEnabled.changes(),
            viewModel.playerPreferences.customOutroKeywords.changes()
        ) { introEnabled, introKeywords, outroEnabled, outroKeywords ->
            listOf(introEnabled, introKeywords, outroEnabled, outroKeywords)
        }.collect {
            viewModel.onKeywordsChanged(it)
        }
    }

    suspend fun collectVolumeNormalization() {
        // The handler gets a list ordered as normalization, DRC, channels, core readiness, and is
        // called again whenever any one of them changes.
        combine(
            viewModel.audioPreferences.volumeNormalization.changes(),
            viewModel.audioPreferences.drcEnabled.changes(),
            viewModel.audioPreferences.audioChannels.changes(),
            // The core's readiness too: the stored settings are applied once the core runs.
            viewModel._isMpvCoreReady
        ) { a1, a2, a3, ready ->
            listOf(a1, a2, a3, ready)
        }.collect {
            viewModel.onAudioChanged(it)
        }
    }

    suspend fun collectAbLoop() {
        // Emits the pair again when either the duration or the A-B loop changes.
        combine(viewModel._duration, viewModel.abLoopState) { duration, abLoop -> duration to abLoop }
            .collect { viewModel.onAbLoopChanged(it) }
    }

    suspend fun collectCustomButtons() {
        viewModel.playerPreferences.customButtons.changes()
            .drop(1)
            .collect {
                viewModel.onCustomButtonsChanged(it)
            }
    }

    suspend fun collectAmbientBatterySaver() {
        viewModel.playerPreferences.ambientBatterySaver.changes()
            .collect {
                viewModel.onAmbientBatterySaverChanged(it)
            }
    }

    suspend fun collectSheetShown() {
        viewModel.sheetShown.collect {
            viewModel.onSheetShownChanged(it)
        }
    }

    suspend fun collectVulkan() {
        viewModel.decoderPreferences.useVulkan.changes()
            .collect {
                viewModel.onVulkanChanged(it)
            }
    }

    suspend fun collectDuration() {
        viewModel._duration.collect {
            viewModel.onDurationChanged(it)
        }
    }

    /**
     * pendingSeekOffset is read only after 60 ms, so anything added to it during that time is sent
     * as a single seek. Zeroing it before the early return means an offset of zero never issues a
     * command.
     */
    suspend fun collectPendingSeek() {
        delay(60)
        val pendingDelta = viewModel.pendingSeekOffset
        viewModel.pendingSeekOffset = 0
        if (pendingDelta == 0) return

        // A duration that is not finite or not positive counts as unknown. In that case targetSec
        // stays null and the seek is not clamped.
        val duration = PlaybackSession.getPropertyDouble("duration")?.takeIf { it.isFinite() && it > 0 }
            ?: viewModel.currentDurationSeconds().takeIf { it.isFinite() && it > 0 }
        // When the property is missing, the position falls back to the view model's whole-second
        // pos, or 0.
        val currentPos = PlaybackSession.getPropertyDouble("time-pos")?.takeIf { it.isFinite() && it >= 0 }
            ?: (viewModel.pos ?: 0).toDouble().coerceAtLeast(0.0)
        val exactOnSeek = viewModel.playerPreferences.usePreciseSeeking.get()
        val rawTarget = (currentPos + pendingDelta).coerceAtLeast(0.0)
        var targetSec: Double? = null
        if (duration != null) {
            val endSafetyMargin = 0.25
            val maxEnd = (duration - endSafetyMargin).coerceAtLeast(0.0)
            // Keep forward seeks from landing right at the end of the file
            var limit = if (!exactOnSeek && pendingDelta > 0 && rawTarget >= duration - 0.05) {
                // Example in keyframe mode: duration 100, pos 80, delta +30,
                // doubleTapToSeekDuration 10. rawTarget 110 is at least 99.95, so avOffset =
                // min(30, 10) = 10 and limit = 90.
                val avOffset = min(abs(pendingDelta), viewModel.doubleTapToSeekDuration).toDouble().coerceAtLeast(0.25)
                (duration - avOffset).coerceAtLeast(0.0)
            } else {
                maxEnd
            }
            // In exact mode, once the position is within 0.05 s of maxEnd the limit becomes the
            // full duration. For example, with duration 100 and pos 99.72 (at least 99.70), a
            // forward seek may reach 100.
            if (exactOnSeek && pendingDelta > 0 && currentPos >= maxEnd - 0.05) {
                limit = duration
            }
            targetSec = rawTarget.coerceAtMost(limit)
        }
        // A forward seek whose clamped target does not move past the current position is dropped
        val shouldSkip = pendingDelta > 0 && targetSec != null && targetSec <= currentPos
        if (shouldSkip) return
        // A relative seek is used only in keyframe mode when clamping did not shorten the target.
        // Exact mode is absolute when the duration is known and relative+exact when it is not.
        val isRelative = !exactOnSeek && !(targetSec != null && targetSec < rawTarget)
        val mode = if (isRelative) {
            "relative+keyframes"
        } else if (targetSec != null) {
            if (exactOnSeek) "absolute+exact" else "absolute+keyframes"
        } else {
            if (exactOnSeek) "relative+exact" else "relative+keyframes"
        }
        // Relative modes send the raw delta; absolute modes send the clamped seconds as a Double
        // string. In the 110 → 90 example, mode is absolute+keyframes and seekTime is "90.0".
        val seekTime = if (isRelative || targetSec == null) {
            pendingDelta.toString()
        } else {
            targetSec.toString()
        }
        // The position reported to sync is the clamped target, or the unclamped one when the
        // duration is unknown.
        val localPos = targetSec ?: rawTarget
        PlaybackSession.command("seek", seekTime, mode)
        viewModel.syncplayManager.updatePlayerState(localPos, PlaybackSession.getPropertyBoolean("pause") ?: false, true)
    }

    suspend fun collectFrameBack() {
        // pauseUnpause runs when paused is false or null. The 50 ms wait comes before the step,
        // and 100 ms passes before frame info is read.
        if (viewModel.paused != true) {
            viewModel.pauseUnpause()
            delay(50)
        }
        PlaybackSession.command("no-osd", "frame-back-step")
        delay(100)
        viewModel.updateFrameInfo()
        withContext(Dispatchers.Main) {
            // onFrameStepped runs on the main dispatcher after the frame info update.
            viewModel.onFrameStepped()
        }
    }

    suspend fun collectFrameStep() {
        // Same sequence as collectFrameBack, but steps one frame forward.
        if (viewModel.paused != true) {
            viewModel.pauseUnpause()
            delay(50)
        }
        PlaybackSession.command("no-osd", "frame-step")
        delay(100)
        viewModel.updateFrameInfo()
        withContext(Dispatchers.Main) {
            viewModel.onFrameStepped()
        }
    }

    suspend fun collectPauseAndSync() {
        // Pauses unconditionally and reports the precise position to sync, with false as the third
        // argument, where the seek methods pass true.
        PlaybackSession.setPropertyBoolean("pause", true)
        val targetTime = viewModel.precisePosition.value.toDouble()
        viewModel.syncplayManager.updatePlayerState(targetTime, true, false)
        withContext(Dispatchers.Main) {
            viewModel.onPlaybackPaused()
        }
    }

    suspend fun collectResumeOnPause() {
        // When the property read gives null, the pause state is taken from the session state
        // instead.
        val isPaused = PlaybackSession.getPropertyBoolean("pause") ?: PlaybackSession.state.value.paused
        if (!isPaused) {
            PlaybackSession.setPropertyBoolean("pause", true)
            viewModel.syncplayManager.updatePlayerState(viewModel.precisePosition.value.toDouble(), true, false)
            withContext(Dispatchers.Main) {
                viewModel.onPlaybackPaused()
            }
        } else {
            // When already paused, playback resumes only if shouldResumePlayback, evaluated on the
            // main dispatcher, returns true.
            val shouldResume = withContext(Dispatchers.Main) {
                viewModel.shouldResumePlayback()
            }
            if (shouldResume) {
                PlaybackSession.setPropertyBoolean("pause", false)
                viewModel.syncplayManager.updatePlayerState(viewModel.precisePosition.value.toDouble(), false, false)
            }
        }
    }

    suspend fun collectFrameNavigationCollapse() {
        val flowRef = viewModel._isFrameNavigationExpanded
        // If the coroutine is cancelled during the 10-second delay, the expanded flag is left
        // unchanged.
        delay(10000)
        if (flowRef.value) {
            flowRef.value = false
        }
    }

    suspend fun collectSeekPreviewLoop() {
        viewModel.runSeekPreviewLoop()
    }

    suspend fun collectSeekToPosition(targetSeconds: Int) {
        // Duration comes from the session, then the view model's duration, then the truncated
        // precise duration.
        var durationSec = PlaybackSession.getPropertyInt("duration") ?: viewModel.duration ?: viewModel._preciseDuration.value.toInt()
        durationSec = if (durationSec > 0) durationSec.coerceAtLeast(0) else durationSec.coerceAtLeast(0)
        var clampedTarget = targetSeconds
        // With a known duration the target is clamped to [0, duration]; otherwise it is only kept
        // non-negative.
        if (durationSec > 0) {
            clampedTarget = clampedTarget.coerceIn(0, durationSec)
        } else {
            clampedTarget = clampedTarget.coerceAtLeast(0)
        }

        val loopStart = viewModel._abLoopState.value.a
        val loopEnd = viewModel._abLoopState.value.b
        // The target is also clamped inside the A-B loop. min and max allow the points to be in
        // reversed order, and toInt truncates. Example: a = 30.7, b = 10.2 gives the range 10..30,
        // so a target of 45 becomes 30.
        if (loopStart != null && loopEnd != null) {
            val loopMin = min(loopStart.toInt(), loopEnd.toInt())
            val loopMax = max(loopStart.toInt(), loopEnd.toInt())
            clampedTarget = clampedTarget.coerceIn(loopMin, loopMax)
        }

        // Any pending coalesced seek is cancelled and its accumulated offset discarded, so it
        // cannot run after this absolute seek.
        viewModel.seekCoalesceJob?.cancel()
        viewModel.pendingSeekOffset = 0
        val exactOnSeek = viewModel.playerPreferences.usePreciseSeeking.get()
        val mode = if (exactOnSeek) "absolute+exact" else "absolute+keyframes"
        PlaybackSession.command("seek", clampedTarget.toString(), mode)
        viewModel.syncplayManager.updatePlayerState(clampedTarget.toDouble(), PlaybackSession.getPropertyBoolean("pause") ?: false, true)
    }

    suspend fun collectPauseFlag() {
        PlaybackSession.propBoolean["pause"]
            .collect {
                viewModel.onPauseFlagChanged(it)
            }
    }

    suspend fun collectTimePos() {
        PlaybackSession.propInt["time-pos"]
            .collect {
                viewModel.onTimePosChanged(it)
            }
    }

    suspend fun collectDurationProp() {
        PlaybackSession.propInt["duration"]
            .collect {
                viewModel.onDurationPropChanged(it)
            }
    }

    suspend fun collectVolumeMax() {
        PlaybackSession.propInt["volume-max"]
            .collect {
                viewModel.onVolumeMaxChanged(it)
            }
    }

    suspend fun collectSeeking() {
        // wasSeeking holds the previous emission, so the handler receives both the new value and
        // the old one. A null value counts as not seeking.
        var wasSeeking = false
        PlaybackSession.propBoolean["seeking"]
            .collect {
                viewModel.onSeekingChanged(it, wasSeeking)
                wasSeeking = it == true
            }
    }

    suspend fun collectAudioTracks() {
        // The handler gets only track counts, only when the count changes, and the initial count
        // is skipped.
        viewModel.audioTracks
            .map { it.size }
            .distinctUntilChanged()
            .drop(1)
            .collect {
                viewModel.onAudioTracksChanged(it)
            }
    }

    suspend fun collectQueue() {
        // Unlike collectAudioTracks, the first queue size is passed on, and afterwards only
        // changes in size.
        PlaybackSession.queue.map { it.size }.distinctUntilChanged().collect {
            viewModel.onQueueChanged(it)
        }
    }

    suspend fun collectResumeAfterDelay() {
        // Does nothing when shouldResumePlayback returns false; otherwise it unpauses and reports
        // the unpaused state to sync.
        val shouldResume = withContext(Dispatchers.Main) {
            viewModel.shouldResumePlayback()
        }
        if (shouldResume) {
            PlaybackSession.setPropertyBoolean("pause", false)
            viewModel.syncplayManager.updatePlayerState(viewModel.precisePosition.value.toDouble(), false, false)
        }
    }

    suspend fun collectPlayerUpdateReset() {
        delay(300)
        // Resets playerUpdate to None 300 ms after the call.
        viewModel.playerUpdate.update { PlayerUpdates.None }
    }

    suspend fun collectPlayerUpdateResetAndHide() {
        delay(300)
        viewModel.playerUpdate.update { PlayerUpdates.None }
        // Same as collectPlayerUpdateReset, and then also hides the seek bar.
        viewModel.hideSeekBar()
    }
}
