/*
 * Supplies the content of one music section row. With classId 0 it shows the recently played
 * albums row, and with any other value the artists-to-explore row. Both rows are fed from the
 * captured UI state, the server and the click and long-click callbacks.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

class JellyfinMusicViewLambda24(
    private val state: JellyfinUiState,
    private val server: JellyfinServer,
    private val onClick: (JellyfinItem) -> Unit,
    private val onLongClick: (JellyfinItem) -> Unit,
    private val classId: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val composer = p2 as GapComposer
        val changedFlags = p3 as Int
        when (classId) {
            0 -> {
                // The section runs when shouldExecute allows it, given bit 0 of the change flags
                // and whether bits 0 and 4 together are anything other than bit 4 alone. Otherwise
                // skipToGroupEnd keeps the previous output. The list is read from state on each
                // run.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    JellyfinCardsKt.JellyfinMusicAlbumRowSection(
                        state.musicRecentlyPlayedAlbums,
                        server,
                        onClick,
                        onLongClick,
                        null,
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    JellyfinCardsKt.JellyfinArtistsRowSection(
                        state.musicArtistsToExplore,
                        server,
                        onClick,
                        onLongClick,
                        null,
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
