/*
 * Runs one of five short coroutine steps of a media load against a PlayerActivity. The step is
 * picked by classId and tied to the requestGeneration the instance was built with. A caller hands
 * in the scope through invoke, which builds a fresh copy via create and runs invokeSuspend at once
 * with a successful Unit result. Steps 1 to 3 check the generation before acting, and steps 0 and
 * 4 call the activity's ensureCurrentMediaRequest first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import com.torrivex.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class StartMediaLoadBlock(
    @JvmField val requestGeneration: Long,
    @JvmField val activity: PlayerActivity,
    completion: Continuation<Any?>?,
    private val classId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Takes the activity first but only reorders arguments into the primary constructor, so both
     * orders give the same state.
     */
    constructor(
        activity: PlayerActivity,
        requestGeneration: Long,
        completion: Continuation<Any?>?,
        classId: Int
    ) : this(requestGeneration, activity, completion, classId)

    /**
     * Builds a new instance with the same activity, generation and classId, bound to the new
     * completion. Any classId outside 0 to 3 becomes 4, which runs the same else step.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion_ = completion as Continuation<Any?>
        return when(classId) {
            0 -> StartMediaLoadBlock(activity, requestGeneration, completion_, 0)
            1 -> StartMediaLoadBlock(requestGeneration, activity, completion_, 1)
            2 -> StartMediaLoadBlock(requestGeneration, activity, completion_, 2)
            3 -> StartMediaLoadBlock(activity, requestGeneration, completion_, 3)
            else -> StartMediaLoadBlock(activity, requestGeneration, completion_, 4)
        }
    }

    /**
     * Discards the value of invokeSuspend and returns Unit. No step calls a suspending function,
     * so all its work is done before invoke returns.
     */
    override fun invoke(value: Any?, completion: Any?): Any {
        val scope = value as CoroutineScope
        val cont = completion as Continuation<Any?>
        return when(classId) {
            0 -> (create(scope, cont) as StartMediaLoadBlock).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, cont) as StartMediaLoadBlock).invokeSuspend(Result.success(Unit))
            2 -> (create(scope, cont) as StartMediaLoadBlock).invokeSuspend(Result.success(Unit))
            3 -> (create(scope, cont) as StartMediaLoadBlock).invokeSuspend(Result.success(Unit))
            else -> (create(scope, cont) as StartMediaLoadBlock).invokeSuspend(Result.success(Unit))
        }.let {
            Unit
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        // Rethrows a failure the continuation was resumed with before any step runs.
        result.getOrThrow()
        return when(classId) {
            0 -> {
                // Step 0 marks the load finished and reports that torrent streaming is off.
                activity.ensureCurrentMediaRequest(requestGeneration)
                activity.viewModel.onVideoLoadCompleted()
                activity.viewModel.showToast(activity.getString(R.string.toast_torrent_streaming_disabled))
                Unit
            }
            1 -> {
                // A file with no saved state starts at the default zoom, speed and audio delay (stored
                // in ms). If the session generation has moved on, they are skipped so a stale load
                // cannot override a newer one.
                if (PlaybackSession.isCurrentGeneration(requestGeneration)) {
                    PlaybackSession.setPropertyFloat("speed", activity.playerPreferences.defaultSpeed.get())
                    // Converts the stored milliseconds to seconds, e.g. 250 becomes 0.25.
                    PlaybackSession.setPropertyDouble("audio-delay", activity.audioPreferences.defaultAudioDelay.get() / 1000.0)
                    val zoom = activity.playerPreferences.defaultVideoZoom.get().toFloat()
                    PlaybackSession.setPropertyDouble("video-zoom", zoom.toDouble())
                    // The same zoom value goes to the session and to the view model, so the UI
                    // matches the applied property.
                    activity.viewModel.setVideoZoom(zoom)
                }
                Unit
            }
            2 -> {
                // Step 2 reapplies shaders, HDR output for the current screen mode and the ambient
                // effect only while this generation is current.
                if (PlaybackSession.isCurrentGeneration(requestGeneration)) {
                    activity.player.applyAnime4KShaders()
                    activity.viewModel.applyHdrScreenOutput(activity.viewModel._hdrScreenMode.value)
                    activity.viewModel.restartAmbientIfActive()
                }
                Unit
            }
            3 -> {
                // Step 3 checks the activity's request generation rather than PlaybackSession's
                // before reporting a failed load.
                if (activity.isCurrentMediaRequest(requestGeneration)) {
                    activity.playWhenFileLoaded = false
                    // Set true only when the phase at this moment is READY or BACKGROUND; any
                    // other phase sets it false.
                    activity.isReady = PlaybackSession.state.value.phase in setOf(PlaybackPhase.READY, PlaybackPhase.BACKGROUND)
                    activity.viewModel.onVideoLoadCompleted()
                    activity.viewModel.showToast(activity.getString(R.string.toast_playback_load_failed))
                }
                Unit
            }
            else -> {
                activity.ensureCurrentMediaRequest(requestGeneration)
                // The guard matters because coerceIn(0, -1) would throw on an empty list.
                // Otherwise the saved index is clamped: index 7 with three items loads item 2, and
                // -1 loads item 0.
                if (activity.playlist.isNotEmpty()) {
                    activity.loadPlaylistItem(activity.playlistIndex.coerceIn(0, activity.playlist.lastIndex))
                }
                Unit
            }
        }
    }
}
