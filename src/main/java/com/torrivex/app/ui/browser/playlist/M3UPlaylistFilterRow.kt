/*
 * Renders a horizontally scrolling row of selectable filter chips for an M3U playlist and reports
 * the chosen tag upward. The composable overload builds the row. The second overload takes an
 * explicit Composer and changed mask and passes them to callComposable with a call to the first,
 * so both end in the same chips.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.browser.music.callComposable

/**
 * The filter chips above an M3U playlist: "All", "Favorites" while [hasFavorites], then one chip
 * per group title; [selected] is the chosen tag and [onSelect] receives a new one.
 */
@Composable
fun M3UPlaylistFilterRow(groups: List<String>, hasFavorites: Boolean, selected: String, onSelect: (String) -> Unit) {
    LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item(key = "__m3u_all__") { PlaylistAllChipLambda(selected, onSelect)(this) }
        if (hasFavorites) item(key = "__m3u_favorites__") { PlaylistFavoritesChipLambda(selected, onSelect)(this) }
        // Each group title is its own item key, so the list must hold no duplicates; the detail
        // screen passes distinct titles. A chip is highlighted only when its title equals selected
        // exactly.
        items(groups, key = { it }) { group ->
            FilterChip(selected = selected == group, onClick = { onSelect(group) }, label = { Text(group) })
        }
    }
}

@JvmName("M3UPlaylistFilterRowCompiled")
fun M3UPlaylistFilterRow(groups: List<String>, hasFavorites: Boolean, selected: String, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
    callComposable(composer, changed) { M3UPlaylistFilterRow(groups, hasFavorites, selected, onSelect) }
