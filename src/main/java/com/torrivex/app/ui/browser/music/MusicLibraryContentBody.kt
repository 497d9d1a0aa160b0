/*
 * Draws the music library screen body: a pull-to-refresh pager, with detail sheets, option sheets,
 * confirmation dialogs, a selection bottom bar and a FAB scrim layered over it. The class owns no
 * state; every overlay is shown while its holder passed in from outside is non-null or true. Any
 * callback can open an overlay by writing its holder, and the next recomposition shows it. Each
 * overlay closes by resetting its own holder to null or false. Sheets can chain into each other,
 * such as song options leading to add-to-playlist or delete confirmation, because they are handed
 * the holders of the overlays they open.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.browser.components.BrowserBottomBar
import com.torrivex.app.ui.components.pullrefresh.PullRefreshBox
import com.torrivex.app.ui.browser.dialogs.AddToPlaylistDialog
import com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog
import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.selection.SelectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only holds the holders and scroll states it is given. The single selectionManager drives the
 * bulk-delete dialog and the bottom bar, while the per-tab selection managers are passed only to
 * the pager.
 */
class MusicLibraryContentBody(
    private val isRefreshing: MutableState<Boolean>,
    private val viewModel: MusicLibraryViewModel,
    private val context: Context,
    private val selectionManager: SelectionManager,
    private val coroutineScope: CoroutineScope,
    private val selectedTab: MutableState<MusicTab>,
    private val songs: MutableState<List<MusicSong>>,
    private val showFab: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val searchQuery: MutableState<String>,
    private val searchActive: State<Boolean>,
    private val artistSelection: SelectionManager,
    private val artistSongsList: LazyListState,
    private val artistSongsGrid: LazyGridState,
    private val albumSongsSelection: SelectionManager,
    private val albumSongsList: LazyListState,
    private val albumSongsGrid: LazyGridState,
    private val songSelection: SelectionManager,
    private val songList: LazyListState,
    private val songGrid: LazyGridState,
    private val folderSelection: SelectionManager,
    private val navBackStack: NavBackStack<NavKey>,
    private val folderList: LazyListState,
    private val folderGrid: LazyGridState,
    private val albums: State<List<MusicAlbum>>,
    private val viewMode: State<String>,
    private val showThumbnails: State<Boolean>,
    private val artists: State<List<MusicArtist>>,
    private val playlists: State<List<PlaylistEntity>>,
    private val sortBy: MutableState<String>,
    private val sortAscending: MutableState<Boolean>,
    private val showSortDialog: MutableState<Boolean>,
    private val isLoading: State<Boolean>,
    private val selectedAlbum: State<MusicAlbum?>,
    private val songForSheet: MutableState<MusicSong?>,
    private val selectedArtist: State<MusicArtist?>,
    private val showCreatePlaylistDialog: MutableState<Boolean>,
    private val songsToAddToPlaylist: MutableState<List<MusicSong>?>,
    private val songToDelete: MutableState<MusicSong?>,
    private val showDeleteSelectedDialog: MutableState<Boolean>,
    private val albumForSheet: MutableState<MusicAlbum?>,
    private val selectedArtistForSheet: MutableState<MusicArtist?>,
    private val playlistForSheet: MutableState<PlaylistEntity?>,
    private val playlistDeleteState: MutableState<PlaylistEntity?>,
    private val isSelectionActive: State<Boolean>){
    // ModalBottomSheet and rememberModalBottomSheetState need the experimental Material3 opt-in.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues)   {
// The padding applies to the whole Box, so the pager, the bottom bar and the scrim are all inset
// by it; later children of a Box draw above earlier ones.
Box(Modifier.fillMaxSize()
                .padding(padding)) {
                // isRefreshing is passed as the holder itself, not its value; a pull triggers
                // viewModel.refresh(context).
                PullRefreshBox(isRefreshing, { viewModel.refresh(context) }, Modifier.fillMaxSize()) {
                    // The pager gets albumForSheet, selectedArtistForSheet and playlistForSheet,
                    // so it can open the option sheets drawn further down in this Box.
                    MusicLibraryPagerContent(pagerState,
                        searchQuery,
                        searchActive,
                        songs,artistSelection,viewModel,context,artistSongsList,artistSongsGrid,
                        albumSongsSelection,albumSongsList,albumSongsGrid,songSelection,songList,songGrid,
                        folderSelection,navBackStack,folderList,folderGrid,albums,viewMode,showThumbnails,
                        artists,playlists,sortBy,sortAscending,showSortDialog,isLoading,
                        albumForSheet,selectedArtistForSheet,playlistForSheet)
                }

                // Copying the holder into a local gives a non-null smart cast and one fixed value
                // for the callbacks below.
                val album = selectedAlbum.value
                if (album != null) {
                    // Songs of the album, matched by album id or by album title
                    val albumSongs = remember(songs.value, album) {
                        // remember recomputes only when songs.value or the album changes. For
                        // example, album "Blue" with id 7 also picks up a song whose albumId is 3
                        // but whose album reads "blue".
                        songs.value.filter { song ->
                            song.albumId == album.id || song.album.equals(album.title, ignoreCase = true)
                        }
                    }
                    // Tapping a song plays albumSongs from that song; the per-song action opens
                    // the song options sheet by setting songForSheet.
                    AlbumDetailSheet(
                        album,
                        albumSongs,
                        viewMode.value,
                        showThumbnails.value,
                        { viewModel.closeAlbumDetail() },
                        { song -> viewModel.playSongs(context, albumSongs, song) },
                        { song -> songForSheet.value = song },
                        { viewModel.shufflePlay(context, albumSongs) }
                    )
                }

                val artist = selectedArtist.value
                if (artist != null) {
                    val artistSongs = remember(songs.value, artist) {
                        // Artists are matched by name only, ignoring case, so "Nina" matches a
                        // song tagged "NINA". There is no id fallback as there is for albums.
                        songs.value.filter { song -> song.artist.equals(artist.name, ignoreCase = true) }
                    }
                    ArtistDetailSheet(
                        artist,
                        artistSongs,
                        viewMode.value,
                        showThumbnails.value,
                        { viewModel.closeArtistDetail() },
                        { song -> viewModel.playSongs(context, artistSongs, song) },
                        { song -> songForSheet.value = song },
                        { viewModel.shufflePlay(context, artistSongs) }
                    )
                }

                // Both cancel and create close the dialog; create first hands the typed name to
                // viewModel.createPlaylist.
                if (showCreatePlaylistDialog.value) {
                    CreatePlaylistDialog(
                        { showCreatePlaylistDialog.value = false },
                        { name ->
                            viewModel.createPlaylist(name)
                            showCreatePlaylistDialog.value = false
                        }
                    )
                }

                val sheetSong = songForSheet.value
                if (sheetSong != null) {
                    // skipPartiallyExpanded = true opens the sheet at full height; dismissing
                    // clears songForSheet, which removes the sheet.
                    ModalBottomSheet(
                        onDismissRequest = { songForSheet.value = null },
                        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    ) {
                        // The content receives songForSheet, songsToAddToPlaylist and songToDelete
                        // so its actions can close itself and open the add-to-playlist or delete
                        // dialogs below.
                        SongOptionsSheetContent(sheetSong, viewModel, context, songs, songForSheet,
                            songsToAddToPlaylist, songToDelete)
                    }
                }

                val deletingSong = songToDelete.value
                if (deletingSong != null) {
                    DeleteConfirmationDialog(
                        true,
                        { songToDelete.value = null },
                        {
                            // The lambda captured deletingSong, so the coroutine still has the
                            // song after the holder is cleared on the next line. The dialog closes
                            // at once without waiting for the delete to finish.
                            coroutineScope.launch { viewModel.deleteSong(context, deletingSong) }
                            songToDelete.value = null
                        },
                        "song",
                        1,
                        listOf(deletingSong.title)
                    )
                }

                if (showDeleteSelectedDialog.value) {
                    // Count and names both come from the shared selectionManager. On tabs other
                    // than SONGS and PLAYLISTS the names list is empty, but the count is still the
                    // real selection size.
                    val itemCount = selectionManager.selectedCount
                    val itemType = if (selectedTab.value == MusicTab.SONGS) "song" else "playlist"
                    val itemNames = when (selectedTab.value) {
                        // The SONGS branch requires every selected item to be a MusicSong, and the
                        // PLAYLISTS branch requires every one to be a PlaylistEntity. For example,
                        // three songs selected on SONGS give "song", 3 and their three titles.
                        MusicTab.SONGS -> selectionManager.selectedItems.map { (it as MusicSong).title }
                        MusicTab.PLAYLISTS -> selectionManager.selectedItems.map { (it as PlaylistEntity).name }
                        else -> emptyList()
                    }
                    DeleteConfirmationDialog(
                        true,
                        { showDeleteSelectedDialog.value = false },
                        {
                            // deleteSelectedItems runs in a coroutine on coroutineScope, and the
                            // dialog is dismissed right away.
                            coroutineScope.launch { selectionManager.deleteSelectedItems() }
                            showDeleteSelectedDialog.value = false
                        },
                        itemType,
                        itemCount,
                        itemNames
                    )
                }

                val sheetAlbum = albumForSheet.value
                if (sheetAlbum != null) {
                    // Same album matching as the album detail sheet, kept separately for the album
                    // options sheet.
                    val albumSongs = remember(songs.value, sheetAlbum) {
                        songs.value.filter { song ->
                            song.albumId == sheetAlbum.id || song.album.equals(sheetAlbum.title, ignoreCase = true)
                        }
                    }
                    ModalBottomSheet(
                        onDismissRequest = { albumForSheet.value = null },
                        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    ) {
                        // The content gets albumForSheet to close itself and songsToAddToPlaylist
                        // to hand its songs to the add-to-playlist dialog.
                        AlbumOptionsSheetContent(sheetAlbum, viewModel, albumSongs, context, albumForSheet,
                            songsToAddToPlaylist)
                    }
                }

                val sheetArtist = selectedArtistForSheet.value
                if (sheetArtist != null) {
                    // Same name-only, case-insensitive artist matching as the artist detail sheet.
                    val artistSongs = remember(songs.value, sheetArtist) {
                        songs.value.filter { song -> song.artist.equals(sheetArtist.name, ignoreCase = true) }
                    }
                    ModalBottomSheet(
                        onDismissRequest = { selectedArtistForSheet.value = null },
                        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    ) {
                        ArtistOptionsSheetContent(sheetArtist, viewModel, artistSongs, context,
                            selectedArtistForSheet, songsToAddToPlaylist)
                    }
                }

                val sheetPlaylist = playlistForSheet.value
                if (sheetPlaylist != null) {
                    ModalBottomSheet(
                        onDismissRequest = { playlistForSheet.value = null },
                        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    ) {
                        // The content gets navBackStack to navigate and playlistDeleteState to
                        // request the playlist delete confirmation further down.
                        PlaylistOptionsSheetContent(sheetPlaylist, navBackStack, playlistForSheet,
                            playlistDeleteState)
                    }
                }

                val pendingSongs = songsToAddToPlaylist.value
                if (pendingSongs != null) {
                    // Both callbacks only clear songsToAddToPlaylist; whatever the dialog does
                    // with pendingSongs happens inside it.
                    AddToPlaylistDialog(
                        true,
                        pendingSongs,
                        { songsToAddToPlaylist.value = null },
                        { songsToAddToPlaylist.value = null }
                    )
                }

                val playlistToDelete = playlistDeleteState.value
                if (playlistToDelete != null) {
                    DeleteConfirmationDialog(
                        true,
                        { playlistDeleteState.value = null },
                        {
                            // Unlike song deletion, deletePlaylist is called directly, not inside
                            // a launched coroutine, and then the holder is cleared.
                            viewModel.deletePlaylist(playlistToDelete)
                            playlistDeleteState.value = null
                        },
                        "playlist",
                        1,
                        listOf(playlistToDelete.name)
                    )
                }

                // Sharing acts on songs only, so it is hidden for playlists and folders; a null
                // handler leaves the action off the bar (the top bar plays the selection).
                val onShareClick: (() -> Unit)? =
                    if (selectedTab.value != MusicTab.PLAYLISTS && selectedTab.value != MusicTab.FOLDERS) {
                        { shareSelection(context, selectionManager, selectedTab.value, songs.value) }
                    } else {
                        null
                    }
                // Delete appears only on the two tabs whose item types the bulk-delete dialog
                // names. The bar's onShareClick is always a non-null wrapper, and whether share
                // shows is decided by showShare.
                val showDelete = selectedTab.value == MusicTab.SONGS || selectedTab.value == MusicTab.PLAYLISTS
                // Adding to a playlist is limited to the same song-based tabs as share.
                val showAddToPlaylist =
                    selectedTab.value != MusicTab.PLAYLISTS && selectedTab.value != MusicTab.FOLDERS
                // Copy and move are hidden, so their handlers are left empty.
                BrowserBottomBar(
                    selectionManager.isInSelectionMode,
                    {},
                    {},
                    onDeleteClick = { showDeleteSelectedDialog.value = true },
                    onAddToPlaylistClick = {
                        songsToAddToPlaylist.value = selectedSongs(selectionManager, selectedTab.value, songs.value)
                    },
                    onShareClick = { onShareClick?.invoke() },
                    modifier = Modifier.align(Alignment.BottomCenter),
                    showCopy = false,
                    showMove = false,
                    showShare = onShareClick != null,
                    showDelete = showDelete,
                    showAddToPlaylist = showAddToPlaylist
                )

                // The scrim is drawn only while the FAB is expanded and no selection is active;
                // tapping it collapses the FAB by setting showFab to false.
                FabScrollHelper.FabScrim(showFab.value && !isSelectionActive.value, { showFab.value = false })
            }
    }
}
