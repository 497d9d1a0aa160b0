/*
 * Fills the dialog's lazy list in two parts: an optional block of search results, then one row per
 * existing playlist. The two parts handle clicks differently. Picking a result hides the keyboard,
 * records the option in shared state and calls onPick. Picking a playlist calls onSelect and then
 * closes the dialog.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.lazy.items
import kotlinx.collections.immutable.ImmutableList

class AddToPlaylistDialogListHandler(
    private val isJellyfin: Boolean,
    private val items: ImmutableList<PlaylistOption>,
    private val videos: ImmutableList<PlaylistOption>,
    private val onPick: (PlaylistOption) -> Unit,
    private val controller: androidx.compose.ui.platform.SoftwareKeyboardController,
    private val state: androidx.compose.runtime.MutableState<PlaylistOption?>,
    private val onSelect: (PlaylistOption) -> Unit,
    private val onDismiss: () -> Unit,
    private val isAudio: Boolean,
) : (
    androidx.compose.foundation.lazy.LazyListIntervalContent,
) -> Unit {
    override fun invoke(child: androidx.compose.foundation.lazy.LazyListIntervalContent) {
        // The search results block is only shown when there is something to show.
        if (isJellyfin && !items.isEmpty()) {
            // All results are composed together inside a single lazy item with a fixed key, not as
            // separate lazy rows.
            child.item(
                key = "tmdb_results",
            ) {
                // On click, the keyboard is hidden before the state is updated and onPick is
                // called.
                items.forEach { option ->
                    PlaylistItemCard(
                        option = option,
                        onClick = {
                            controller.hide()
                            state.value = option
                            onPick(option)
                        },
                    )
                }
            }
        }
        // Rows are keyed by playlist id and share one content type, so the lazy list can reuse
        // their compositions.
        child.items(
            videos,
            key = { it.playlist.id },
            contentType = { "playlist" },
        ) { option ->
            PlaylistItemCard(
                option = option,
                onClick = {
                    onSelect(option)
                    onDismiss()
                },
            )
        }
    }
}
