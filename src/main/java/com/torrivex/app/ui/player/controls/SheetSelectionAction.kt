/*
 * Maps classId to one fixed argument for onSelect, which may be a Sheets value, a Panels value or
 * the Boolean false, so onSelect must accept all three kinds. Several ids share a target, such as
 * 8, 9 and 11 for VideoQuality and 18, 19 and 23 for Chapters. Any id from 29 up, or below 0,
 * sends Panels.LuaScripts.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.Sheets
import kotlin.jvm.functions.Function0

class SheetSelectionAction(
    val classId: Int,
    val onSelect: (Any) -> Unit
) : Function0<Any?> {
    override fun invoke(): Any
    {
        when ( classId) {
            0 -> onSelect.invoke(Sheets.OnlineSubtitleSearch)
            1 -> onSelect.invoke(Sheets.VisualizerStyle)
            // Ids 2 and 7 pass false rather than a sheet or a panel.
            2 -> onSelect.invoke(false)
            // Ids 3 to 6 send the None value of Sheets or Panels in turn.
            3 -> onSelect.invoke(Sheets.None)
            4 -> onSelect.invoke(Panels.None)
            5 -> onSelect.invoke(Sheets.None)
            6 -> onSelect.invoke(Panels.None)
            7 -> onSelect.invoke(false)
            8 -> onSelect.invoke(Sheets.VideoQuality)
            9 -> onSelect.invoke(Sheets.VideoQuality)
            10 -> onSelect.invoke(Sheets.AspectRatios)
            11 -> onSelect.invoke(Sheets.VideoQuality)
            12 -> onSelect.invoke(Sheets.AudioTracks)
            13 -> onSelect.invoke(Sheets.SubtitleTracks)
            14 -> onSelect.invoke(Sheets.More)
            15 -> onSelect.invoke(Panels.VideoFilters)
            16 -> onSelect.invoke(Sheets.Equalizer)
            17 -> onSelect.invoke(Sheets.Scopes)
            18 -> onSelect.invoke(Sheets.Chapters)
            19 -> onSelect.invoke(Sheets.Chapters)
            20 -> onSelect.invoke(Sheets.PlaybackSpeed)
            21 -> onSelect.invoke(Sheets.Decoders)
            22 -> onSelect.invoke(Panels.HdrScreenOutput)
            23 -> onSelect.invoke(Sheets.Chapters)
            24 -> onSelect.invoke(
                Sheets.FrameNavigation
            )
            25 -> onSelect.invoke(Sheets.FrameNavigation)
            26 -> onSelect.invoke(Panels.AudioDelay)
            27 -> onSelect.invoke(Sheets.Equalizer)
            28 -> onSelect.invoke(Panels.VideoFilters)
            else -> {
                onSelect.invoke(Panels.LuaScripts)
            }
        }
        return Unit
    }
}
