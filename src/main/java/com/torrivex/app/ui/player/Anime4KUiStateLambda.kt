/*
 * Returns a copy of the Anime4K state with one strength replaced; a null progress sets it to 0.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.ui.player.anime4k.Anime4KUiState

object Anime4KUiStateLambda {
    fun firstValue(state: Anime4KUiState, progress: Int?): Anime4KUiState = state.copy(upscaleStrength = progress ?: 0)
    fun secondValue(state: Anime4KUiState, progress: Int?): Anime4KUiState = state.copy(restorationStrength = progress ?: 0)
}
