/*
 * Side-effect helpers for the script editor and the playlist screen. One rebuilds the editor's
 * color scheme for the current theme, then overlays Material colors and the selection background
 * onto it. The other two reconcile state: one resets an M3U playlist selection that is no longer
 * valid, and one writes the playlist view mode preference.
 */
package com.torrivex.app.ui.editor

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.preferences.PlayerPreferences

internal fun applyMpvEditorColors(
    editor: SafeCodeEditor,
    isDarkTheme: Boolean,
    scheme: ColorScheme,
    selectionColors: TextSelectionColors,
) {
    // This must run before applyMpvColors, because that call edits the scheme read back from the
    // editor; reversing the order would leave the overlay on the discarded scheme.
    editor.colorScheme = createEditorColorScheme(isDarkTheme)
    applyMpvColors(editor.colorScheme, scheme, selectionColors.backgroundColor.toArgb())
}

internal fun syncM3uPlaylistSelection(
    playlist: State<PlaylistEntity?>,
    selectedId: MutableState<String>,
    playlistIds: List<String>,
    isDarkTheme: Boolean,
) {
    when {
        // A null playlist or a non-M3U playlist always resets the selection to "__m3u_all__".
        playlist.value?.isM3uPlaylist != true -> selectedId.value = "__m3u_all__"
        selectedId.value == "__m3u_all__" || selectedId.value == "__m3u_favorites__" || selectedId.value in playlistIds -> {
            // A favorites selection survives only when isDarkTheme is true; for example,
            // "__m3u_favorites__" with a light theme becomes "__m3u_all__".
            if (selectedId.value == "__m3u_favorites__" && !isDarkTheme) {
                selectedId.value = "__m3u_all__"
            }
        }
        else -> selectedId.value = "__m3u_all__"
    }
}

internal fun syncPlaylistViewMode(
    preferences: PlayerPreferences,
    viewMode: State<Boolean>,
    otherState: State<Boolean>,
    isDarkTheme: Boolean,
) {
    // The preference is written only when isDarkTheme is false and the two states disagree, and it
    // takes viewMode's value.
    if (!isDarkTheme && viewMode.value != otherState.value) {
        preferences.playlistViewMode.set(viewMode.value)
    }
}
