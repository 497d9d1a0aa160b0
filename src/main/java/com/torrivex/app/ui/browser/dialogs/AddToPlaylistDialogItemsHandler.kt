/*
 * Builds the lazy list of existing playlists from a State. It is read each time the list content
 * is rebuilt. Each row gets a remembered click action that launches the add on the given scope,
 * shows a toast, then calls onSuccess and onDismiss.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lists the existing playlists; picking one adds the videos to it.
 */
class AddToPlaylistDialogItemsHandler(
    private val scope: CoroutineScope,
    private val model: AddToPlaylistViewModel,
    private val list: List<Any>,
    private val isJellyfin: Boolean,
    private val isAudio: Boolean,
    private val context: android.content.Context,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
    private val state: androidx.compose.runtime.State<List<PlaylistOption>>,
) : (
    androidx.compose.foundation.lazy.LazyListIntervalContent,
) -> Unit {
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyListIntervalContent) {
        // The state is read once per invocation, so every row comes from the same snapshot of
        // options.
        val value = state.value
        // Keying by playlist id keeps each row's identity, and its remembered click action, when
        // the list order changes.
        p1.items(
            value,
            key = { it.playlist.id },
        ) { option ->
            val onClick: () -> Unit = remember(scope, model, option, list, isJellyfin, isAudio, context, onSuccess, onDismiss) {
                {
                    // addToPlaylist suspends, so the toast and the callbacks wait until it
                    // finishes. This handler clears no dialog flag.
                    scope.launch {
                        model.addToPlaylist(option, list, isJellyfin)
                        val name = option.playlist.name
                        val str = if (isAudio) {
                            if (list.size == 1) "Song added to \"$name\""
                            else "${list.size} songs added to \"$name\""
                        } else {
                            if (list.size == 1) "Video added to \"$name\""
                            else "${list.size} videos added to \"$name\""
                        }
                        android.widget.Toast.makeText(context, str, android.widget.Toast.LENGTH_SHORT).show()
                        // onSuccess always runs before onDismiss.
                        onSuccess()
                        onDismiss()
                    }
                }
            }
            PlaylistItemCard(option = option, onClick = onClick)
        }
    }
}
