package com.torrivex.app.ui.player

/**
 * Remembers, when the screen turns off, whether playback should go on once the user unlocks the
 * device again (the "autoplay after screen unlock" setting); [unsubscribeFlag] is that pending
 * resume, cleared once it is done.
 */
class ScreenUnlockPlaybackController {
    @Volatile
    var unsubscribeFlag = false

    fun onScreenTurnedOff(
        autoplayAfterUnlock: Boolean,
        wasPlayingBeforePause: Boolean,
        paused: Boolean?,
        backgroundPlaybackEnabled: Boolean,
        isUserFinishing: Boolean,
        isFinishing: Boolean,
    ) {
        // With background playback on, playback never stopped, so there is nothing to resume.
        unsubscribeFlag = autoplayAfterUnlock && !backgroundPlaybackEnabled && !isUserFinishing && !isFinishing &&
            (wasPlayingBeforePause || paused == false)
    }
}
