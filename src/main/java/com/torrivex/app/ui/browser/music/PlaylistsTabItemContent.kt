/*
 * Renders one cell of a playlist or folder grid or list by index, casting the untyped items list
 * and playlistDetails state to the types the chosen branch needs. The playlist branch reads
 * playlistDetails as a map from playlist id to a track count and thumbnail paths. The folder
 * branches read it as a Boolean selection-mode flag and wrap each folder in a VideoFolder for
 * FolderCard. Clicks and long clicks pass the original item back to the caller's callbacks, while
 * selection is read from and toggled on the shared SelectionManager. The caller must pair kind
 * with items and a state value of the matching types, or the casts fail.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.selection.SelectionManager

// Item content shared by the playlist grid and the folder grid and list; [kind] picks which one is shown.
class PlaylistsTabItemContent(
    private val items: List<Any>,
    private val selectionManager: SelectionManager,
    private val onPlaylistClick: (Any) -> Unit,
    private val onPlaylistLongClick: (Any) -> Unit,
    private val playlistDetails: State<Any>,
    private val kind: Int, // 0: playlist card, 1: folder grid card, else: folder list card
) {

    /**
     * Reading playlistDetails.value here during composition means a new details map or
     * selection-mode flag recomposes the cell; index must lie within items.
     */
    @Composable
    fun invoke(index: Int) {
        when (kind) {
            0 -> {
                val pl = items[index] as PlaylistEntity
                // The map is keyed by the playlist id widened to Long; a playlist with no entry
                // falls back to 0 tracks and an empty thumbnail list.
                val detail = (playlistDetails.value as Map<Long, Pair<Int, List<Any>>>).get(pl.id.toLong())
                val plCount = detail?.first ?: 0
                val plThumbs = detail?.second ?: emptyList()
                val plSelected = selectionManager.isSelected(pl)
                // The callbacks receive the same PlaylistEntity object that the selection check
                // uses.
                MusicPlaylistCard(
                    playlist = pl,
                    trackCount = plCount,
                    artThumbnailPaths = plThumbs,
                    isSelected = plSelected,
                    isNamed = true,
                    onClick = { onPlaylistClick(pl) },
                    onLongClick = { onPlaylistLongClick(pl) },
                )
            }

            1 -> {
                val item = items[index] as FileSystemItem.Folder
                // lastModified is the folder time integer-divided by 1000, e.g. 5,999 becomes 5.
                val video = VideoFolder(
                    bucketId = item.path,
                    name = item.name,
                    path = item.path,
                    videoCount = item.videoCount,
                    totalDuration = item.totalDuration,
                    totalSize = item.totalSize,
                    lastModified = item.lastModified / 1000
                )
                val selected = selectionManager.isSelected(item)
                // In selection mode the thumbnail toggles the selection instead of opening the folder.
                val showSelectFirst = playlistDetails.value as Boolean
                FolderCard(
                    folder = video,
                    onClick = { onPlaylistClick(item) },
                    onLongClick = { onPlaylistLongClick(item) },
                    isSelected = selected,
                    onThumbnailClick = { if (showSelectFirst) selectionManager.toggleSelection(item) else onPlaylistClick(item) },
                    newCount = item.newCount,
                    isAddToPlaylistMode = false,
                    isNamed = true
                )
            }

            else -> {
                val item = items[index] as FileSystemItem.Folder
                // Built exactly as in the grid branch; the only FolderCard argument that differs
                // from the grid card is isNamed, which is false here.
                val video = VideoFolder(
                    bucketId = item.path,
                    name = item.name,
                    path = item.path,
                    videoCount = item.videoCount,
                    totalDuration = item.totalDuration,
                    totalSize = item.totalSize,
                    lastModified = item.lastModified / 1000
                )
                val selected = selectionManager.isSelected(item)
                // The flag is captured when the cell composes, so the thumbnail lambda uses the
                // value from the latest composition, as in the grid branch.
                val showSelectFirst = playlistDetails.value as Boolean
                FolderCard(
                    folder = video,
                    onClick = { onPlaylistClick(item) },
                    onLongClick = { onPlaylistLongClick(item) },
                    isSelected = selected,
                    onThumbnailClick = { if (showSelectFirst) selectionManager.toggleSelection(item) else onPlaylistClick(item) },
                    newCount = item.newCount,
                    isAddToPlaylistMode = false,
                    isNamed = false
                )
            }
        }
    }
}
