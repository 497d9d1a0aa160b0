package com.torrivex.app.ui.player

class PlayerActivityGuardedCall(
    private val generation: Long,
    private val activity: PlayerActivity,
    private val applyFormat: Boolean,
    private val ytdlFormat: String?,
    private val function: () -> Long
) : () -> Long {
    /**
     * A stale generation returns -1 and skips both the format property and function.
     */
    override fun invoke(): Long =
        if (generation != activity.mediaRequestGeneration) {
            -1L
        } else {
            if (applyFormat) {
                // A null format is written as an empty string.
                PlaybackSession.setPropertyString("ytdl-format", ytdlFormat.orEmpty())
            }
            function()
        }
}
