package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.torrivex.app.utils.history.RecentlyPlayedOps
import kotlinx.coroutines.launch

/** R8's name for the toggle, as [MusicLibraryContentLambda38] constructs it. */
typealias `CoreTextFieldKt$$ExternalSyntheticLambda14` = MusicQuickPlayToggle

/**
 * The music library's quick-play toggle (the music form of R8's `CoreTextFieldKt$$ExternalSyntheticLambda14`,
 * built by [MusicLibraryContentLambda38]): in direct mode ([uiState]) it plays the most recently played song of
 * the list [selection] holds, or its first song, with the list as the queue; otherwise it opens or closes the
 * menu ([enabled]).
 */
class MusicQuickPlayToggle(
    private val viewModel: MusicLibraryViewModel,
    private val context: Context,
    private val enabled: MutableState<Boolean>,
    private val uiState: State<Any?>,
    private val selection: MutableState<Any?>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (MusicLibraryContentKt.musicLibraryContentLambda71(uiState)) {
            viewModel.viewModelScope.launch {
                @Suppress("UNCHECKED_CAST") val songs = selection.value as List<MusicSong>
                val recent = RecentlyPlayedOps.getLastPlayedEntity()?.filePath
                val song = songs.firstOrNull { it.path == recent || it.uri.toString() == recent } ?: songs.firstOrNull() ?: return@launch
                MusicLibraryViewModel.playSong(context, song, songs)
            }
        } else {
            enabled.value = !enabled.value
        }
    }
}
