/*
 * Draws the "All" filter chip, shown selected when the current tag equals the all-items sentinel,
 * and sends that same sentinel through onSelect when tapped.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class PlaylistAllChipLambda(
    private val tag: String,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val selected = tag == "__m3u_all__"
            // Keyed on onSelect, so the click lambda stays the same instance across recompositions
            // until a new callback arrives.
            val onClick = remember(onSelect) {
                { onSelect("__m3u_all__") }
            }

            FilterChip(
                selected = selected,
                onClick = onClick,
                label = { Text("All") }
            )
    }
}
