/*
 * Wraps a load function so it runs only while the activity holds playback ownership and its
 * generation is still current. -1 is the result when ownership is lost, the same value returned
 * for a stale generation.
 */
package com.torrivex.app.ui.player

class PlayerActivityOwnedCall(
    private val activity: PlayerActivity,
    private val generation: Long,
    private val applyFormat: Boolean,
    private val ytdlFormat: String?
) : (() -> Long) -> Long {
    override fun invoke(function: () -> Long): Long =
        PlaybackActivityOwner.runIfOwner(
            activity.playbackOwnerToken,
            -1L,
            PlayerActivityGuardedCall(
                generation = generation,
                activity = activity,
                applyFormat = applyFormat,
                ytdlFormat = ytdlFormat,
                function = function,
            )
        )
}
