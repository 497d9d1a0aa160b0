package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.browser.playlist.PlaylistWithCount
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * R8's merged item lambda of the album and artist grids and the playlists list: the item at an
 * index of [items], drawn by [classId] (0: album grid cell, 1: artist grid cell, 2: playlist row).
 * A tap hands the item to [onItemClick], a long press to [onItemLongClick].
 */
class MusicLibraryContentKtAlbumsTabContentItems5(
    private val items: List<*>,
    private val selectionManager: SelectionManager,
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val classId: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) { Item(items[index]) }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Item(item: Any?) {
        val selected = selectionManager.isSelected(item)
        when (classId) {
            0 -> AlbumGridCard(item as MusicAlbum, selected, { onItemClick(item) }, { onItemLongClick(item) })
            1 -> ArtistGridCard(item as MusicArtist, selected, { onItemClick(item) }, { onItemLongClick(item) })
            else -> {
                val playlist = item as PlaylistWithCount
                ListItem(
                    headlineContent = { Text(playlist.playlist.name) },
                    supportingContent = { Text(playlist.count.toString()) },
                    leadingContent = if (selected) {
                        { Icon(Icons.Default.Check, null) }
                    } else null,
                    modifier = Modifier.combinedClickable(onLongClick = { onItemLongClick(item) }, onClick = { onItemClick(item) }),
                )
            }
        }
    }
}
