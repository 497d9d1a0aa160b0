/*
 * Adds the chosen items to a playlist on the IO dispatcher, then, back on the caller's context,
 * shows a toast worded by media kind and item count and runs both callbacks in order.
 */
package com.torrivex.app.ui.player

import android.content.Context
import android.widget.Toast

import com.torrivex.app.ui.browser.dialogs.AddToPlaylistViewModel
import com.torrivex.app.ui.browser.dialogs.PlaylistOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyPlaylistAdded(
    model: AddToPlaylistViewModel,
    option: PlaylistOption,
    items: List<PlaylistTarget>,
    includeSubtitleHub: Boolean,
    isAudio: Boolean,
    context: Context,
    onAdded: () -> Unit,
    restoreSuppressOsdDimming: () -> Unit
) {
    // If the add throws, no toast is shown and neither callback runs.
    withContext(Dispatchers.IO) {
        model.addItemsToPlaylist(includeSubtitleHub, items, option)
    }
    // For example, two audio items give "2 songs added to", and one video gives "Video added to".
    val message = when {
        !isAudio && items.size == 1 -> "Video added to \"${option.name}\""
        !isAudio -> "${items.size} videos added to \"${option.name}\""
        items.size == 1 -> "Song added to \"${option.name}\""
        else -> "${items.size} songs added to \"${option.name}\""
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    onAdded()
    restoreSuppressOsdDimming()
}
