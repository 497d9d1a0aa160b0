/*
 * Renders one row of a Navidrome list inside a lazy list, in two forms. NavidromeListItemContent
 * is called with a row index and change flags, and folds the flags into a mask to decide whether
 * to compose or skip. It then casts the item at that index and passes its text, artwork URL and a
 * cached click lambda to SharedMusicTrackListItem. Rows is built by NavidromeListItems, picks
 * album, artist or playlist rendering from classId, and reports every click through one callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.SharedMusicTrackListItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.ui.icons.Icons

/** A row's click, as the merged click class builds it: 8 opens the album's detail, 9 the artist's. */
private fun `Http2Connection$ReaderRunnable`(id: Int, viewModel: NavidromeViewModel, item: Any): () -> Unit =
    { if (id == 8) viewModel.openAlbumDetail(item as NavidromeAlbum) else viewModel.openArtistDetail(item as NavidromeArtist) }

/**
 * Row content keyed by classId: 0 renders items as albums and any other value renders them as
 * artists, while playlists are drawn only by Rows.
 */
class NavidromeListItemContent(
    val items: List<*>,
    val repository: NavidromeRepository,
    val server: NavidromeServer,
    val viewModel: NavidromeViewModel,
    val classId: Int
) : Function4<LazyItemScopeImpl, Int, GapComposer, Int, Unit> {

    override fun invoke(lazyItemScopeImpl: LazyItemScopeImpl, num: Int, gapComposer: GapComposer, num2: Int) {
        // Bits 6 of num2 carry the scope's state. When both are clear, the composer is asked and 4
        // (changed) or 2 (unchanged) is added, so num2 = 0 with an unchanged scope gives i = 2.
        var i = if ((num2 and 6) == 0) {
            num2 or (if (gapComposer.changed(lazyItemScopeImpl)) 4 else 2)
        } else {
            num2
        }
        // The index uses bits 48 the same way with 32 or 16, so that example ends at i = 18.
        if ((num2 and 48) == 0) {
            i = i or (if (gapComposer.changed(num)) 32 else 16)
        }

        if (classId == 0) {
            // The second argument is false only when i and 147 equals 146, meaning bits 2, 16 and
            // 128 are set and bit 1 is clear; for i = 18 the mask gives 18, so it is true. When
            // the call returns false, the row group is skipped.
            if (gapComposer.shouldExecute(i and 1, (i and 147) != 146)) {
                // The item at num must be a NavidromeAlbum, or the cast throws ClassCastException.
                val album = items.get(num) as NavidromeAlbum
                // The album and artist branches use different group keys, and each group is closed
                // by endReplaceGroup before returning.
                gapComposer.startReplaceGroup(-1907004447)
                val title = album.title
                val artist = album.artist
                val str = repository.getCoverArtUrl(server, album.coverArtId)
                // Using `or` instead of `||` runs both changedInstance calls, so both values are
                // recorded in their slots on every pass.
                val changed2 = gapComposer.changedInstance(viewModel) or gapComposer.changedInstance(album)
                var rememberedValue2 = gapComposer.rememberedValue()
                // The click lambda is rebuilt only when the view model or album instance changed,
                // or when the slot is still Composer.Empty on first composition; otherwise the
                // stored lambda is reused.
                if (changed2 || rememberedValue2 === Composer.Empty) {
                    rememberedValue2 = `Http2Connection$ReaderRunnable`(8, viewModel, album)
                    gapComposer.updateRememberedValue(rememberedValue2)
                }
                @Suppress("UNCHECKED_CAST")
                SharedMusicTrackListItem(
                    title,
                    artist,
                    str,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null,
                    false,
                    0,
                    false,
                    null,
                    rememberedValue2 as Function0<Unit>,
                    null,
                    null,
                    gapComposer,
                    24576,
                    0,
                    114664
                )
                gapComposer.endReplaceGroup()
                return
            }
            gapComposer.skipToGroupEnd()
            return
        }

        // Any classId other than 0 lands here and renders items as artists after the same
        // compose-or-skip test.
        if (gapComposer.shouldExecute(i and 1, (i and 147) != 146)) {
            val artist2 = items.get(num) as NavidromeArtist
            gapComposer.startReplaceGroup(234698972)
            val name = artist2.name
            // For albumCount 12 the subtitle reads "12 albums".
            val str2 = "${artist2.albumCount} albums"
            val artistImageUrl = repository.getArtistImageUrl(server, artist2, 500)
            val changed3 = gapComposer.changedInstance(viewModel) or gapComposer.changedInstance(artist2)
            var rememberedValue4 = gapComposer.rememberedValue()
            if (changed3 || rememberedValue4 === Composer.Empty) {
                rememberedValue4 = `Http2Connection$ReaderRunnable`(9, viewModel, artist2)
                gapComposer.updateRememberedValue(rememberedValue4)
            }
            @Suppress("UNCHECKED_CAST")
            SharedMusicTrackListItem(
                name,
                str2,
                artistImageUrl,
                null,
                null,
                null,
                false,
                false,
                null,
                false,
                0,
                false,
                null,
                rememberedValue4 as Function0<Unit>,
                null,
                null,
                gapComposer,
                24576,
                0,
                114664
            )
            gapComposer.endReplaceGroup()
            return
        }
        gapComposer.skipToGroupEnd()
    }

    /**
     * Composable row renderer: classId 0 draws albums, 1 draws artists and anything else draws
     * playlists, and each click passes the item itself to onAlbumClick. Every branch needs a
     * non-null server; with null, !! throws NullPointerException as the row is drawn.
     */
    class Rows(
        private val classId: Int, // 0=Album, 1=Artist, 2=Playlist
        private val items: List<Any>,
        private val navidromeRepository: NavidromeRepository,
        private val server: NavidromeServer?,
        private val onAlbumClick: (Any) -> Unit,
        private val coverArtSize: State<Int>
    ) {
        
        @Composable
        operator fun invoke(
            item: LazyItemScope,
            index: Int
        ) {
            // coverArtSize.value is read during composition, so a new size recomposes the rows.
            when (classId) {
                0 -> { // Album
                    // Albums show their song count as the duration text, e.g. 10 gives "10 songs".
                    val album = items[index] as NavidromeAlbum
                    SharedMusicTrackListItem(
                        title = album.title,
                        subtitle = album.artist,
                        artworkUrl = navidromeRepository.getCoverArtUrl(server!!, album.coverArtId),
                        durationText = "${album.songCount} songs",
                        sizeDp = coverArtSize.value,
                        onClick = { onAlbumClick(album) }
                    )
                }
                // Artist artwork is drawn circular with a Person fallback icon.
                1 -> { // Artist
                    val artist = items[index] as NavidromeArtist
                    SharedMusicTrackListItem(
                        title = artist.name,
                        subtitle = "${artist.albumCount} albums",
                        artworkUrl = navidromeRepository.getArtistImageUrl(server!!, artist, 500),
                        fallbackIcon = Icons.Shared.Person,
                        isCircular = true,
                        sizeDp = coverArtSize.value,
                        onClick = { onAlbumClick(artist) }
                    )
                }
                else -> { // Playlist
                    val playlist = items[index] as NavidromePlaylist
                    // Only the ids "virtual_favorites_playlist" and "favorites" get the Favorite
                    // fallback icon; all other playlists get QueueMusic.
                    SharedMusicTrackListItem(
                        title = playlist.name,
                        subtitle = "${playlist.songCount} tracks",
                        artworkUrl = navidromeRepository.getCoverArtUrl(server!!, playlist.coverArtId),
                        fallbackIcon = if (playlist.id == "virtual_favorites_playlist" || playlist.id == "favorites") Icons.Shared.Favorite else Icons.Shared.QueueMusic,
                        durationSeconds = playlist.durationSeconds.toLong(),
                        sizeDp = coverArtSize.value,
                        onClick = { onAlbumClick(playlist) }
                    )
                }
            }
        }
    }
}

/** The list rows as the Navidrome lists build them: [Rows] of [classId] (0 albums, 1 artists, else playlists) at [coverArtSize]. */
@Suppress("UNCHECKED_CAST")
fun NavidromeListItems(items: List<Any>, repository: NavidromeRepository, server: NavidromeServer, onItemClick: (Any) -> Unit, coverArtSize: State<*>, classId: Int) =
    NavidromeListItemContent.Rows(classId, items, repository, server, onItemClick, coverArtSize as State<Int>)
