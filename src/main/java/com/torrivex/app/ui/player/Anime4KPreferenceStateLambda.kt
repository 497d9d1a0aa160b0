/*
 * Builds an Anime4KUiState from five preference values, passed in the order received.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.ui.player.anime4k.Anime4KUiState

object Anime4KPreferenceStateLambda {
    operator fun invoke(pref: Boolean, pref2: String, pref3: Boolean, pref4: Boolean, pref5: Boolean): Anime4KUiState = Anime4KUiState(pref, pref2, pref3, pref4, pref5)
}
