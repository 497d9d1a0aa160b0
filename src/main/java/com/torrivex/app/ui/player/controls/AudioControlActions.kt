/*
 * Acts as a remembered click handler for the player's button row. Kind 0 seeks back and kind 1
 * seeks forward by the integer held in state, and any other kind flips the media scopes overlay's
 * visibility. The state is read at click time.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.State

import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.scopes.MediaScopesUiState

internal class AudioControlActions(
    private val model: PlayerViewModel,
    private val state: State<*>,
    private val kind: Int
) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                model.seekBy(-(state.value as Number).toInt())
            }
            1 -> {
                model.seekBy((state.value as Number).toInt())
            }
            else -> {
                model.setMediaScopesOverlayVisible(
                    !(state.value as MediaScopesUiState).overlayVisible
                )
            }
        }
    }
}
