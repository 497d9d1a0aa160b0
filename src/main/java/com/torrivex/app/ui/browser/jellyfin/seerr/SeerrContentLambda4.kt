/*
 * Two zero-argument handlers over the Seerr UI state and a separate search-active flag. Id 0
 * closes at most one layer per call, in priority order, while any other id clears the query first
 * and only leaves search mode once the query is empty.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

import androidx.compose.runtime.MutableState

internal class SeerrContentLambda4(
    private val model: SeerrViewModel,
    private val uiState: MutableState<SeerrUiState>,
    private val searchActive: MutableState<Boolean>,
    private val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                if (uiState.value.isDetailSheetOpen) {
                    model.closeDetail()
                } else if (uiState.value.isConnectionDialogOpen) {
                    model.closeConnectionDialog()
                } else if (searchActive.value) {
                    searchActive.value = false
                    model.clearSearch()
                }
            }
            else -> {
                if (uiState.value.searchQuery.isNotEmpty()) {
                    model.clearSearch()
                } else {
                    // For example, with the query dune, the first call empties it and a second
                    // call turns search off.
                    searchActive.value = false
                }
            }
        }
        return Unit
    }
}
