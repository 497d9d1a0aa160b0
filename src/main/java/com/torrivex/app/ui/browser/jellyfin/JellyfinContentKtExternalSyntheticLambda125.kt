/*
 * Reads the libraries list from the captured UI state and passes the first library whose
 * collectionType equals a fixed string to the view model's navigateToItem. classId picks that
 * string: 0 picks "tvshows", 1 picks "music", and any other value picks "movies". Matching ignores
 * case, so a library typed "TVShows" is chosen by variant 0.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.jellyfin.JellyfinItem

// Quick navigation: opens the first library of the matching collection type, if there is one.
class JellyfinContentKtExternalSyntheticLambda125(
    private val model: JellyfinViewModel,
    private val uiState: MutableState<JellyfinUiState>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                val item: JellyfinItem? = uiState.value.libraries.firstOrNull {
                    // The comparison gives null when collectionType is null, and == true turns
                    // that into false, so such libraries are skipped.
                    it.collectionType?.equals("tvshows", ignoreCase = true) == true
                }
                // A null result from an empty list or from no match means no navigation happens.
                item?.let { model.navigateToItem(it) }
            }
            1 -> {
                val item: JellyfinItem? = uiState.value.libraries.firstOrNull {
                    it.collectionType?.equals("music", ignoreCase = true) == true
                }
                item?.let { model.navigateToItem(it) }
            }
            else -> {
                val item: JellyfinItem? = uiState.value.libraries.firstOrNull {
                    it.collectionType?.equals("movies", ignoreCase = true) == true
                }
                item?.let { model.navigateToItem(it) }
            }
        }
    }
}
