/*
 * Maps an integer selector to one fixed value and hands it to a single-argument callback, so one
 * class can serve as many parameterless click handlers. The selector is set at construction and
 * read on each invoke, and nothing else is stored or shared.
 */
package com.torrivex.app.ui.browser

import androidx.compose.ui.geometry.Size
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.ui.browser.dialogs.VideoCompressorSaveMode
import com.torrivex.app.ui.browser.jellyfin.JellyfinMusicTab
import com.torrivex.app.ui.player.Sheets

// Shared no-argument callback: passes the fixed value selected by classId to onSelect.
class MainScreenExternalSyntheticLambda22(
    val classId: Int,
    val onSelect: Function1<Any?, Any?>
) : Function0<Unit> {

    override fun invoke() {
        // Read once before the branch and reused by selectors 23, 26 and 28, which all pass the
        // same visualizer sheet.
        val visualizerSheet = Sheets.VisualizerStyle
        // Selectors 1 and 4 both send false; any value outside 0 to 28, including negatives, falls
        // to the else branch and sends the audio properties sheet.
        when (classId) {
            0 -> onSelect(MainScreen.MainTab.HOME)
            1 -> onSelect(false)
            2 -> onSelect(Size.Unspecified)
            3 -> onSelect("")
            4 -> onSelect(false)
            5 -> onSelect(true)
            6 -> onSelect(24)
            7 -> onSelect("video/av01")
            8 -> onSelect("video/hevc")
            9 -> onSelect("video/avc")
            10 -> onSelect(0)
            11 -> onSelect(60)
            12 -> onSelect(30)
            13 -> onSelect(VideoCompressorSaveMode.CURRENT_FOLDER)
            14 -> onSelect(VideoCompressorSaveMode.MOVIES_COMPRESSOR)
            15 -> onSelect(null)
            16 -> onSelect(JellyfinMusicTab.PLAYLISTS)
            17 -> onSelect(NavidromeMusicTab.PLAYLISTS)
            18 -> onSelect(NavidromeMusicTab.TRACKS)
            19 -> onSelect(NavidromeMusicTab.ARTISTS)
            20 -> onSelect(NavidromeMusicTab.ALBUMS)
            21 -> onSelect("__m3u_all__")
            22 -> onSelect("__m3u_favorites__")
            23 -> onSelect(visualizerSheet)
            24 -> onSelect(Sheets.PlaybackSpeed)
            25 -> onSelect(Sheets.Equalizer)
            26 -> onSelect(visualizerSheet)
            27 -> onSelect(Sheets.Playlist)
            28 -> onSelect(visualizerSheet)
            else -> onSelect(Sheets.AudioProperties)
        }
    }
}
