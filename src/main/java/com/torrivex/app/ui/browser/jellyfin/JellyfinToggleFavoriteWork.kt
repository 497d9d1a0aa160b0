/*
 * Runs one of four Jellyfin repository actions on an item, picked by classId, with
 * newFavoriteState acting as the flag for each: set favourite, mark played or unplayed, reload the
 * item, or load its subtitle tracks.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

class JellyfinToggleFavoriteWork(
    private val model: JellyfinViewModel,
    private val server: JellyfinServer,
    private val item: JellyfinItem,
    private val newFavoriteState: Boolean,
    private val classId: Int,
) {
    suspend fun invokeSuspend(): Any? = when (classId) {
        0 -> {
            model.jellyfinRepository.toggleFavorite(server, item, newFavoriteState)
            Unit
        }
        1 -> {
            if (newFavoriteState) model.jellyfinRepository.markPlayed(server, item)
            else model.jellyfinRepository.markUnplayed(server, item)
            Unit
        }
        // The item is fetched only when the flag is false; a failed fetch or a true flag gives
        // null.
        2 -> if (!newFavoriteState) model.jellyfinRepository.getItem(server, item.id).getOrNull()
        else null
        else -> {
            // Any classId other than 0 to 2 ends here; a true flag or a failed call gives an empty
            // list.
            if (!newFavoriteState) model.jellyfinRepository.getSubtitleTracks(server, item.id)
                .getOrNull() ?: emptyList<Any>()
            else emptyList<Any>()
        }
    }
}
