/*
 * Runs the wrapped load only while its generation matches the activity's current media request
 * generation, and returns -1 when the request is stale. Before the load it can set ytdl-format,
 * and it sets sub-auto from the preference unless mpv config owns the subtitle loading options.
 */
package com.torrivex.app.ui.player

class PlayerActivityGuardedCall(
    private val generation: Long,
    private val activity: PlayerActivity,
    private val applyFormat: Boolean,
    private val ytdlFormat: String?,
    private val function: () -> Long
) : () -> Long {
    override fun invoke(): Long =
        if (generation != activity.mediaRequestGeneration) {
            -1L
        } else {
            if (applyFormat) {
                // A null format is written as an empty string.
                PlaybackSession.setPropertyString("ytdl-format", ytdlFormat.orEmpty())
            }
            // "Autoload subtitles" is the engine's sub-auto for this file, unless mpv.conf owns subtitle loading.
            if (!com.torrivex.app.preferences.MpvConfigOverridePolicy.ownsAny(setOf("sub-auto", "sub-file-paths", "subs-fallback"))) {
                PlaybackSession.setPropertyString("sub-auto", if (activity.subtitlesPreferences.autoloadMatchingSubtitles.get()) "exact" else "no")
            }
            function()
        }
}
