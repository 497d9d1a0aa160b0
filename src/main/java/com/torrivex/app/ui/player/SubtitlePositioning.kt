@file:JvmName("SubtitlePositioningKt")

package com.torrivex.app.ui.player

/**
 * Lays the subtitles out on the core: the primary (and, where given, the secondary) subtitles at
 * [subPos] / [secondarySubPos] (percent of the screen height), and ASS subtitles' own styling
 * overridden by the player's (`force`) or only scaled (`scale`) as [overrideAss] says, for both tracks.
 */
fun applySubtitleLayout(subPos: Int, overrideAss: Boolean, secondarySubPos: Int?, secondaryOverrideAss: Boolean?) {
    PlaybackSession.setPropertyInt("sub-pos", subPos)
    if (secondarySubPos != null) PlaybackSession.setPropertyInt("secondary-sub-pos", secondarySubPos)
    val override = if (overrideAss) "force" else "scale"
    PlaybackSession.setPropertyString("sub-ass-override", override)
    PlaybackSession.setPropertyString("secondary-sub-ass-override", if (secondaryOverrideAss ?: overrideAss) "force" else "scale")
}
