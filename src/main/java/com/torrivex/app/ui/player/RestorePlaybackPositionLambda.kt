package com.torrivex.app.ui.player

internal class RestorePlaybackPositionLambda(
    private val activity: PlayerActivity,
    private val variant: Int,
) {

    /**
     * Variant picks the action: 0 and 1 do their work and return Unit, and any other value returns
     * the player's videoOutAspect.
     */
    suspend operator fun invoke(): Any? = when (variant) {
        // Marks the current playback as started afresh.
        0 -> {
            activity.viewModel.playerUpdate.value = PlayerUpdates.StartedAfresh
            Unit
        }
        // Re-applies shaders, HDR output and the ambient background.
        1 -> {
            activity.player.applyAnime4KShaders()
            val viewModel = activity.viewModel
            viewModel.applyHdrScreenOutput(viewModel._hdrScreenMode.value)
            viewModel.restartAmbientIfActive()
            Unit
        }
        else -> activity.player.videoOutAspect
    }
}
