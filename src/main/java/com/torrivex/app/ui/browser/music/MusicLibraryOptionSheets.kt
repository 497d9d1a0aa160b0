/*
 * Builds the song, album, artist and playlist option sheets from OptionRow list items. The album
 * and artist sheets both go through SongGroupOptions and differ only in their header text and the
 * sheet state they clear. No row deletes or adds anything itself. It writes the chosen item into a
 * MutableState that the caller owns, and the caller reacts to that value, so these functions keep
 * no state of their own. Each row clears its sheet's state before it plays, navigates or hands
 * anything over.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.utils.navigateTo

/*
 * The contents of the music library's option sheets (MusicLibraryContentBody opens them in a
 * bottom sheet). Each row acts and then clears the sheet's state, which closes the sheet.
 */

@Composable
private fun OptionRow(label: String, onClick: () -> Unit) {
    // The whole row is the click target, because ListItem has no click handler of its own.
    ListItem(headlineContent = { Text(label) }, modifier = Modifier.clickable(onClick = onClick))
}

/** A song's options: play it with the library's songs as the queue, add it to a playlist, delete it. */
@Composable
fun SongOptionsSheetContent(
    song: MusicSong,
    viewModel: MusicLibraryViewModel,
    context: Context,
    songs: MutableState<List<MusicSong>>,
    songForSheet: MutableState<MusicSong?>,
    songsToAddToPlaylist: MutableState<List<MusicSong>?>,
    songToDelete: MutableState<MusicSong?>,
) {
    Column {
        ListItem(headlineContent = { Text(song.title) }, supportingContent = { Text(song.artist) })
        OptionRow(stringResource(R.string.action_play)) {
            // The sheet state is cleared before playback starts. songs.value is read at tap time,
            // so the queue is the library's list as it stands then, and playback starts from this
            // song.
            songForSheet.value = null
            viewModel.playSongs(context, songs.value, song)
        }
        OptionRow(stringResource(R.string.ui_add_to_playlist)) {
            songForSheet.value = null
            // Wrapping the song in a one-element list lets the same add-to-playlist state serve
            // both single songs and whole albums or artists.
            songsToAddToPlaylist.value = listOf(song)
        }
        OptionRow(stringResource(R.string.delete)) {
            songForSheet.value = null
            // This row only requests deletion. Whatever observes songToDelete has to carry the
            // delete out.
            songToDelete.value = song
        }
    }
}

/** An album's options: play or shuffle its songs, add them to a playlist. */
@Composable
fun AlbumOptionsSheetContent(
    album: MusicAlbum,
    viewModel: MusicLibraryViewModel,
    albumSongs: List<MusicSong>,
    context: Context,
    albumForSheet: MutableState<MusicAlbum?>,
    songsToAddToPlaylist: MutableState<List<MusicSong>?>,
) = SongGroupOptions(album.title, album.artist, viewModel, albumSongs, context, { albumForSheet.value = null }, songsToAddToPlaylist)

/** An artist's options, as [AlbumOptionsSheetContent] offers an album's. */
@Composable
fun ArtistOptionsSheetContent(
    artist: MusicArtist,
    viewModel: MusicLibraryViewModel,
    artistSongs: List<MusicSong>,
    context: Context,
    selectedArtistForSheet: MutableState<MusicArtist?>,
    songsToAddToPlaylist: MutableState<List<MusicSong>?>,
) = SongGroupOptions(artist.name, null, viewModel, artistSongs, context, { selectedArtistForSheet.value = null }, songsToAddToPlaylist)

/**
 * Shows a header, then play, shuffle and add rows over a fixed song list. The close lambda clears
 * whichever sheet state the caller passed in.
 */
@Composable
private fun SongGroupOptions(
    title: String,
    subtitle: String?,
    viewModel: MusicLibraryViewModel,
    songs: List<MusicSong>,
    context: Context,
    close: () -> Unit,
    songsToAddToPlaylist: MutableState<List<MusicSong>?>,
) {
    Column {
        // A null subtitle leaves supportingContent null, so artist headers show a single line.
        ListItem(headlineContent = { Text(title) }, supportingContent = subtitle?.let { { Text(it) } })
        OptionRow(stringResource(R.string.action_play)) {
            close()
            // playAllSongs is called on MusicLibraryViewModel itself, while the shuffle row goes
            // through the viewModel instance.
            MusicLibraryViewModel.playAllSongs(context, songs, false)
        }
        OptionRow(stringResource(R.string.btn_label_shuffle)) {
            close()
            viewModel.shufflePlay(context, songs)
        }
        OptionRow(stringResource(R.string.ui_add_to_playlist)) {
            close()
            // The group's whole song list is handed over unchanged, even if it is empty.
            songsToAddToPlaylist.value = songs
        }
    }
}

/** A playlist's options: its name opens it, Delete asks to delete it. */
@Composable
fun PlaylistOptionsSheetContent(
    playlist: PlaylistEntity,
    navBackStack: NavBackStack<NavKey>,
    playlistForSheet: MutableState<PlaylistEntity?>,
    playlistDeleteState: MutableState<PlaylistEntity?>,
) {
    Column {
        OptionRow(playlist.name) {
            playlistForSheet.value = null
            // The playlist opens by its id, through a PlaylistDetailScreen key that navigateTo
            // adds to navBackStack.
            navigateTo(navBackStack, PlaylistDetailScreen(playlist.id))
        }
        OptionRow(stringResource(R.string.delete)) {
            playlistForSheet.value = null
            // As with a song, this only stores the deletion request for the caller to act on.
            playlistDeleteState.value = playlist
        }
    }
}
