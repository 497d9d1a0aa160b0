package com.torrivex.app.ui.player

/** The transient message or prompt the player shows over the video. */
sealed class PlayerUpdates {
    data object None : PlayerUpdates()

    data class ShowText(val text: String) : PlayerUpdates()

    /** The file has a saved position; the prompt offers to resume at [position] seconds. */
    data class ResumeAvailable(val position: Int) : PlayerUpdates()

    /** Playback started from the beginning although a position was saved. */
    data object StartedAfresh : PlayerUpdates()

    /** Holding the screen plays at [speed]; the indicator shows it. */
    data class DynamicSpeedControl(val speed: Float) : PlayerUpdates()
}
