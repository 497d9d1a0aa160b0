package com.torrivex.app.ui.player.controls.components

import com.torrivex.app.domain.lyrics.SyncedLine
import com.torrivex.app.ui.player.PlaybackSession

/**
 * A tap on a lyrics line (LuaScriptsItemContent's lyrics lines): in the expanded lyrics the player
 * seeks to the line's start; otherwise [onLineClick] runs (the lyrics open).
 */
class LyricsLineClickHandler(
    private val onLineClick: Function0<*>,
    private val expanded: Boolean,
    private val line: SyncedLine,
) : () -> Unit {
    override fun invoke() {
        if (expanded) PlaybackSession.command("seek", (line.time / 1000.0).toString(), "absolute")
        else onLineClick()
    }
}
