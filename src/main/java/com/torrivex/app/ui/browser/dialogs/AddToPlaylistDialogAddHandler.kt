/*
 * Handles a submitted playlist name by launching a coroutine on the given scope. The toast, the
 * flag reset and both callbacks run only after createAndAdd returns. Each runs on the scope's
 * dispatcher.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Creates a playlist with the entered name, adds the videos to it and closes the dialog.
 */
class AddToPlaylistDialogAddHandler(
    private val scope: CoroutineScope,
    private val model: AddToPlaylistViewModel,
    private val list: List<Any>,
    private val isJellyfin: Boolean,
    private val isAudio: Boolean,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch {
            model.createAndAdd(it, list, isJellyfin)
            // The wording picks song or video from isAudio, and singular or plural from the list
            // size; for example, three videos and the name "Road" give "3 videos added to "Road"".
            val str = if (isAudio) {
                if (list.size == 1) "Song added to \"$it\""
                else "${list.size} songs added to \"$it\""
            } else {
                if (list.size == 1) "Video added to \"$it\""
                else "${list.size} videos added to \"$it\""
            }
            android.widget.Toast.makeText(context, str, android.widget.Toast.LENGTH_SHORT).show()
            // The shared flag is set to false before onSuccess and then onDismiss run, so both
            // callbacks see it cleared.
            state.value = false
            onSuccess()
            onDismiss()
        }
    }
}
