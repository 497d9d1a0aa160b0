/*
 * Two broadcast receivers tied to one PlayerActivity react to system events, and each does nothing
 * unless that activity owns the playback session. The noisy-audio receiver pauses playback and
 * drops the keep-screen-on flag. The screen-state receiver passes screen-off to the screen-unlock
 * controller along with the activity's current playback state, and on screen-on or user-present it
 * restores video before trying to resume.
 */
package com.torrivex.app.ui.player

internal class PlayerActivityNoisyReceiver(
    private val activity: PlayerActivity,
) : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        if (activity.ownsPlaybackSession() && intent?.action == android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            activity.viewModel.pause()
            activity.window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

internal class PlayerActivityScreenStateReceiver(
    private val activity: PlayerActivity,
) : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        if (!activity.ownsPlaybackSession()) return
        when (intent?.action) {
            android.content.Intent.ACTION_SCREEN_OFF -> {
                activity.screenUnlockPlaybackController.onScreenTurnedOff(
                    autoplayAfterUnlock = activity.playerPreferences.autoplayAfterScreenUnlock.get(),
                    wasPlayingBeforePause = activity.wasPlayingBeforePause,
                    paused = activity.viewModel.paused,
                    backgroundPlaybackEnabled = activity.isBackgroundPlaybackEnabled(),
                    isUserFinishing = activity.isUserFinishing,
                    isFinishing = activity.isFinishing,
                )
            }
            // Either action runs the same pair of calls, and video and ambient are always restored
            // before playback is resumed.
            android.content.Intent.ACTION_SCREEN_ON,
            android.content.Intent.ACTION_USER_PRESENT,
            -> {
                activity.restoreForegroundVideoAndAmbientIfUnlocked()
                activity.resumePlaybackAfterScreenUnlockIfNeeded()
            }
            else -> Unit
        }
    }
}
