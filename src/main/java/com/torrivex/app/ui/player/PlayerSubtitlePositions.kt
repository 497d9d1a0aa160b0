package com.torrivex.app.ui.player

/**
 * Puts the primary subtitles at [subPos] (percent of the screen height, mpv's sub-pos) for the
 * zoomed or panned video; the reference size is the player's (or the screen's before layout).
 */
internal fun applySubtitlePositions(subPos: Int, referenceWidth: Float, referenceHeight: Float) {
    if (referenceWidth <= 0f || referenceHeight <= 0f) return
    PlaybackSession.setPropertyInt("sub-pos", subPos)
}
