/*
 * Runs one of two actions on the music screen's shared states. classId 0 collects the selected
 * music videos into targetState, and any other classId performs one step of back handling.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.browser.selection.SelectionManager

class MusicLibraryContentLambda67(
    val selectionManager: SelectionManager,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val targetState: MutableState<Any?>,
    val classId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                val selectedVideos = MusicLibraryContentKt.musicLibraryContentSelectedMusicVideos(
                    selectionManager,
                    firstState,
                    secondState
                )
                // An empty result leaves targetState unchanged, so any earlier value is kept.
                if (selectedVideos.isNotEmpty()) {
                    targetState.value = selectedVideos
                }
            }
            else -> {
                // Back handling: close the open state first, then the active search, then the selection
                if (PlaylistDetailScreen.isOpen(firstState)) {
                    firstState.value = false
                } else if (secondState.value as Boolean) {
                    secondState.value = false
                    // Closing the search also resets targetState to an empty string.
                    targetState.value = ""
                } else if (selectionManager.isInSelectionMode()) {
                    selectionManager.clear()
                }
            }
        }
        return Unit
    }
}
