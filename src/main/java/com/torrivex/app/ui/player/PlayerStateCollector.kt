/*
 * Defines a FlowCollector whose classId picks one handler from cases 0 to 15, or the else branch
 * for every higher id. Each handler casts the emitted value to the type it expects and writes it
 * into PlayerViewModel state or into mpv properties through PlaybackSession. Some handlers use the
 * value only as a trigger and read current state from the model instead. Cases 4, 5 and 10 do
 * nothing unless _isMpvCoreReady is true. Emitting a value of the wrong type for the id throws
 * ClassCastException.
 */
package com.torrivex.app.ui.player

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collector shared by the player's state flows; [classId] selects which flow's values it handles.
 */
class PlayerStateCollector(val model: PlayerViewModel, val classId: Int) : FlowCollector<Any?> {

    /**
     * Handlers run in the collector's context. The exceptions are case 8, which launches on
     * Dispatchers.IO, and case 15, which switches to Dispatchers.Main.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The flag is stored before HDR mode is reconciled, the same order as case 9.
                model._isGpuNextEnabled.value = value as Boolean
                model.reconcileHdrModeWithRenderer()
            }
            1 -> {
                val triple = value as Triple<*, *, *>
                // The handler acts only when the third component is true and the second is
                // non-null. The first component is never read.
                val second = triple.second as Long?
                if (triple.third as Boolean && second != null) {
                    // Stretch is reapplied, with false as the second argument, only when the saved
                    // custom ratio is not positive (0f, for example) and the last aspect is
                    // Stretch.
                    if (!(model.playerPreferences.lastCustomAspectRatio.get() > 0f)) {
                        val aspect = VideoAspect.Stretch
                        if (model.playerPreferences.lastVideoAspect.get() == aspect) {
                            model.changeVideoAspect(aspect, false)
                        }
                    }
                    // Ambient is restarted whenever the condition holds, even if the aspect was
                    // left alone.
                    model.restartAmbientIfActive()
                }
            }
            2 -> {
                model.refreshChapterDerivedSegments(value as List<Nothing>)
            }
            3 -> {
                // The emitted value is ignored, and segments are rebuilt from the current
                // chapters.
                model.refreshChapterDerivedSegments(model.chapters.value)
            }
            4 -> {
                if (model._isMpvCoreReady.value) {
                    // The emitted value is ignored. Filters and channels are read from
                    // preferences, and only once the core is ready.
                    model.applyEqualizerMpvFilters(true)
                    // The channel layout; reverse stereo keeps the safe automatic layout, its swap is among the filters.
                    val channels = model.audioPreferences.audioChannels.get()
                    PlaybackSession.setPropertyString("audio-channels", if (channels == com.torrivex.app.preferences.AudioChannels.ReverseStereo) "auto-safe" else channels.value)
                }
            }
            5 -> {
                val pair = value as Pair<*, *>
                // This unpacks the Pair that PlaybackLambda case 0 builds.
                val duration = pair.first as Int?
                val loopState = pair.second as PlayerViewModel.ABLoopState
                if (model._isMpvCoreReady.value) {
                    // For example, duration null counts as 0 and forces precise seeking. Duration
                    // 300 with no loop and the preference off gives "no".
                    val durationValue = duration ?: 0
                    val hasLoop = loopState.a != null || loopState.b != null
                    // Precise seeking for short files, active A-B loops, or when the user asks for it
                    val preciseSeek = model.playerPreferences.usePreciseSeeking.get() || durationValue < 120 || hasLoop
                    PlaybackSession.setPropertyString("hr-seek", if (preciseSeek) "yes" else "no")
                    // Frame dropping during seeks is always the opposite of hr-seek.
                    PlaybackSession.setPropertyString("hr-seek-framedrop", if (!preciseSeek) "yes" else "no")
                }
            }
            6 -> {
                model.setupCustomButtons()
            }
            7 -> {
                val onBattery = value as Boolean
                // The flag is stored before branching, whatever happens after.
                model._isAmbientBatterySaver.value = onBattery
                if (onBattery && model._isAmbientEnabled.value) {
                    // Going onto battery with ambient disabled changes nothing apart from the
                    // stored flag. Coming off battery restores only if ambient was on battery and
                    // is still enabled.
                    model.applyBatterySaverPolicy()
                } else if (!onBattery && model.ambientWasOnBattery && model._isAmbientEnabled.value) {
                    model.restoreFromBatterySaver()
                }
            }
            8 -> {
                // The Playlist sheet starts the progress flow on IO. Any other sheet cancels the
                // metadata job, and nothing happens when there is no job.
                if (value as Sheets == Sheets.Playlist) {
                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.startPlaylistProgressFlow(true)
                    }
                } else {
                    model.playlistMetadataJob?.cancel()
                }
            }
            9 -> {
                model._isVulkanEnabled.value = value as Boolean
                model.reconcileHdrModeWithRenderer()
            }
            10 -> {
                // Only whether the value is positive matters. The duration itself is read from
                // mpv.
                val integer = value as Int?
                if (model._isMpvCoreReady.value) {
                    if (integer != null && integer > 0) {
                        val duration = PlaybackSession.getPropertyDouble("duration")
                        // A missing or non-positive mpv duration leaves every dependent state
                        // untouched.
                        if (duration != null && duration > 0.0) {
                            model._preciseDuration.value = duration.toFloat()
                            model.refreshChapterDerivedSegments(model.chapters.value)
                            val pendingIntroLookupTitle = model.pendingIntroLookupTitle
                            if (pendingIntroLookupTitle != null && !(model.currentDurationSeconds() <= 0.0)) {
                                // The pending title is cleared before the lookup, so each title is
                                // looked up at most once.
                                model.pendingIntroLookupTitle = null
                                model.lookupIntroSegments(pendingIntroLookupTitle)
                            }
                            model.syncplayManager.updateFileInfo(model.currentSyncplayFileInfo())
                            if (model._isAmbientEnabled.value) {
                                model.scheduleAmbientUpdate(250L)
                            }
                        }
                    } else {
                        // A null, zero or negative value resets the precise duration to 0f.
                        model._preciseDuration.value = 0f
                    }
                }
            }
            11 -> {
                // Cases 11 to 14 copy the value straight into model state without checking it.
                model._paused.value = value as Boolean
            }
            12 -> {
                model._pos.value = value as Int?
            }
            13 -> {
                model._duration.value = value as Int?
            }
            14 -> {
                model._volumeBoostCap.value = value as Int?
            }
            15 -> {
                // The value is checked only for non-null. The target language is read before the
                // switch to Main.
                val integer = value as Int?
                val realtimeTargetLanguage = model.realtimeTargetLanguage
                if (model._isRealtimeSubsActive.value && integer != null) {
                    withContext(Dispatchers.Main) {
                        model.setRealtimeSubs(realtimeTargetLanguage)
                    }
                }
            }
            else -> {
                // Every classId above 15 stores a RepeatMode here.
                model._repeatMode.value = value as RepeatMode
            }
        }
    }
}
