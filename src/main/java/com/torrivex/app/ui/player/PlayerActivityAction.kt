/*
 * Runs one player-screen task per instance, chosen by classId and returned as Any? for the caller
 * to cast. The tasks are: binding the player layout, answering state queries, building helpers,
 * stopping playback, play and pause, entering picture-in-picture, and toggling background
 * playback. Most branches act on the activity, its view model, its media session or the shared
 * PlaybackSession.
 */
package com.torrivex.app.ui.player

import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.torrivex.app.R
import com.torrivex.app.databinding.PlayerLayoutBinding
import com.torrivex.app.utils.device.DeviceFormFactor
import kotlinx.coroutines.launch

/**
 * Any classId outside 0 to 12 falls through to the background-playback toggle in the else branch.
 */
class PlayerActivityAction(
    private val activity: PlayerActivity,
    private val classId: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (classId) {
            // Inflates player_layout without a parent, then looks up the required children in a
            // fixed order and stops at the first one that is missing.
            0 -> {
                val rootView = activity.layoutInflater.inflate(R.layout.player_layout, null, false)
                // Id reported when a required child view is missing
                var missingId = R.id.ambient_background
                val ambientBackground = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.ambient_background)
                // missingId is moved forward before each lookup, so a null result still names the
                // view that failed. For example, if controls is absent, missingId holds
                // R.id.controls when the throw runs.
                val binding = if (ambientBackground == null) {
                    null
                } else {
                    missingId = R.id.clip_overlay_host
                    val clipOverlayHost = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.clip_overlay_host)
                    if (clipOverlayHost == null) {
                        null
                    } else {
                        missingId = R.id.controls
                        val controls = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.controls)
                        if (controls == null) {
                            null
                        } else {
                            missingId = R.id.player
                            val player = ViewBindings.findChildViewById<MPVView>(rootView, R.id.player)
                            if (player == null) {
                                null
                            } else {
                                // clip_overlay_host is only checked for presence and is not passed
                                // to the binding. If the root is not a StretchAwarePlayerLayout,
                                // the cast throws ClassCastException rather than the
                                // NullPointerException below.
                                PlayerLayoutBinding(rootView as StretchAwarePlayerLayout, ambientBackground, controls, player)
                            }
                        }
                    }
                }
                binding ?: run {
                    val resName = rootView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
            }

            // Either signal alone is enough to treat the current media as audio-only.
            1 -> activity.viewModel.isAudioOnly.value || activity.isCurrentMediaKnownAudio()

            2 -> activity.isReady

            // Video is turned back on only when the screen is on and unlocked, and either
            // background playback was active or lastVid parses to a positive number. A null or
            // non-numeric lastVid counts as 0, so it cannot trigger this on its own.
            3 -> {
                if (!activity.isDeviceScreenOffOrLocked()) {
                    if (activity.isInBackgroundPlayback || (activity.lastVid?.toIntOrNull() ?: 0) > 0) {
                        activity.enableVideoAfterBackground()
                    }
                }
                activity.viewModel.restartAmbientIfActive()
                // post queues the follow-up runnable on the root view's message queue, so it runs
                // after this call returns.
                activity.binding.rootView.post(PlayerActivityRunnable(activity, 3))
                Unit
            }

            4 -> {
                val state = PlaybackSession.state.value
                // All three must hold: the session reports an attached surface, the phase is READY
                // or BACKGROUND, and the view reports its surface ready.
                state.surfaceAttached &&
                    (state.phase == PlaybackPhase.READY || state.phase == PlaybackPhase.BACKGROUND) &&
                    activity.binding.player.isSurfaceReady
            }

            5 -> DeviceFormFactor.INSTANCE.isTelevision(activity)

            6 -> PlayerObserver(activity)

            7 -> TrackSelector(activity.audioPreferences, activity.subtitlesPreferences)

            8 -> activity.binding.player

            // The playback position is saved under fileName only when fileName is not blank. The
            // stream stop is launched on the lifecycle scope, so it can finish after the session
            // is stopped and the media session is marked STOPPED at position 0 and speed 0.
            9 -> {
                if (activity.fileName.isNotBlank()) {
                    activity.saveVideoPlaybackState(activity.fileName)
                }
                activity.lifecycleScope.launch { activity.torrentStreamingEngine.stopStream() }
                PlaybackSession.stop(stopNativeEngine = false)
                activity.mediaSession.setPlaybackState(
                    android.support.v4.media.session.PlaybackStateCompat
                        .Builder()
                        .setState(android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED, 0L, 0f)
                        .build(),
                )
            }

            10 -> {
                // The view model changes first, then the media session state is set to match;
                // branch 11 mirrors this for pause.
                activity.viewModel.unpause()
                activity.updateMediaSessionPlaybackState(true)
            }

            11 -> {
                activity.viewModel.pause()
                activity.updateMediaSessionPlaybackState(false)
            }

            12 -> {
                // Picture-in-picture is only tried for video. A failure in enterPipUIMode is
                // logged and the smooth entry is still tried; if that returns false, window flags
                // and system UI are restored.
                if (!activity.viewModel.isAudioOnly.value && !activity.isCurrentMediaKnownAudio()) {
                    runCatching {
                        activity.enterPipUIMode()
                    }.onFailure { error ->
                        Log.e("mpvrx", "Error entering PiP mode with hidden overlay", error)
                    }
                    if (!activity.enterPipModeSmoothly()) {
                        activity.setupWindowFlags()
                        activity.setupSystemUI()
                    }
                }
                Unit
            }

            else -> {
                val currentEnabled = activity.audioPreferences.backgroundPlayback.get()
                val newEnabled = !currentEnabled
                // Turning background playback on is refused with a toast when the playback
                // notification should not be shown. Turning it off is always allowed.
                if (!currentEnabled && !activity.shouldShowPlaybackNotification()) {
                    Toast
                        .makeText(
                            activity,
                            activity.getString(R.string.notification_disabled_in_advanced_settings),
                            Toast.LENGTH_LONG,
                        ).show()
                } else {
                    // The preference is saved before the start attempt, so the Blocked outcome
                    // below has to reset it.
                    activity.audioPreferences.backgroundPlayback.set(newEnabled)
                    if (newEnabled) {
                        activity.ensureNotificationAccessForPlayback(request = true)
                        if (activity.fileName.isNotBlank() && activity.isReady) {
                            Log.d("mpvrx", "Background playback enabled from player controls")
                            when (activity.startBackgroundPlayback(allowExistingIntent = true)) {
                                BackgroundPlaybackStartResult.Started -> {
                                    activity.isBackgroundPlaybackSessionActive = true
                                    activity.viewModel.showToast("Background playback on")
                                }
                                // A pending permission leaves the preference on and the session
                                // flag unchanged.
                                BackgroundPlaybackStartResult.PendingPermission -> Unit
                                BackgroundPlaybackStartResult.Blocked -> {
                                    val retryPreference = activity.audioPreferences.backgroundPlayback
                                    // A blocked start reverts the preference to off and clears the
                                    // session flag.
                                    retryPreference.set(false)
                                    activity.isBackgroundPlaybackSessionActive = false
                                }
                            }
                        } else {
                            // When media is not ready, the preference still stays on and the same
                            // toast is shown; only the log line differs.
                            Log.w("mpvrx", "Cannot start background playback: media not ready")
                            activity.viewModel.showToast("Background playback on")
                        }
                    } else {
                        // Turning off clears the session flag, ends background playback, then
                        // turns video back on.
                        activity.isBackgroundPlaybackSessionActive = false
                        activity.endBackgroundPlayback()
                        activity.enableVideoAfterBackground()
                        activity.viewModel.showToast("Background playback off")
                    }
                }
                Unit
            }
        }
}
