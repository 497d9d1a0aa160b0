package com.torrivex.app.ui.player

import android.widget.Toast

import com.torrivex.app.R

import kotlinx.coroutines.delay

/**
 * Waits until the media service is ready in the foreground, then hands the
 * media session over to it.
 */
internal suspend fun awaitServiceMediaSessionOwnership(activity: PlayerActivity) {
    // Up to 30 polls 100 ms apart, about 3 seconds, before the fallback below runs.
    repeat(30) {
        // Returns without touching the media session once the activity is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        val service = activity.mediaPlaybackService
        if (service == null || !service.foregroundReady) {
            delay(100L)
            return@repeat
        }
        // The activity gives up its session only after the service is ready in the foreground.
        activity.setActivityMediaSessionActive(false)
        // A pending back navigation finishes the activity only after the hand-off.
        if (activity.pendingBackNavigationBackgroundTransition) {
            activity.isBackgroundPlaybackSessionActive = true
            activity.pendingBackNavigationBackgroundTransition = false
            activity.disableVideoForBackground()
            activity.isUserFinishing = true
            activity.finish()
        }
        return
    }

    // The service did not become ready in time: the activity keeps the media
    // session and background playback ends.
    val wasBackgroundNavigation = activity.pendingBackNavigationBackgroundTransition
    activity.pendingBackNavigationBackgroundTransition = false
    activity.setActivityMediaSessionActive(true)
    if (wasBackgroundNavigation) {
        Toast.makeText(
            activity,
            R.string.toast_playback_load_failed,
            Toast.LENGTH_LONG
        ).show()
    }
    activity.endBackgroundPlayback()
}

/**
 * While a resume after unlock is pending, waits for the screen to be on and
 * unlocked, then resumes playback if it is paused.
 */
internal suspend fun resumeAfterScreenUnlock(activity: PlayerActivity) {
    // Up to 50 polls 100 ms apart, about 5 seconds; if the screen is still locked after that, the
    // flag stays set.
    repeat(50) {
        val locked = activity.isDeviceScreenOffOrLocked()
        val controller = activity.screenUnlockPlaybackController
        if (!controller.unsubscribeFlag) return
        if (locked) {
            delay(100L)
            return@repeat
        }
        controller.unsubscribeFlag = false // clear pending resume
        activity.wasPlayingBeforePause = false
        if (activity.viewModel.paused != true || activity.isFinishing || activity.isUserFinishing) {
            return
        }

        activity.viewModel.unpause()
        return
    }
}
