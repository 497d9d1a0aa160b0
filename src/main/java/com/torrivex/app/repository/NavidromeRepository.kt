/*
 * Stores Navidrome servers through the DAO and passes library, search and starring calls straight
 * to `NavidromeClient`. It also builds cover-art, artist-image and stream URLs locally without any
 * network call. A server is written only after a successful ping, and the stored copy carries the
 * time of that check. `allServers` re-maps the stored rows to domain servers on every emission of
 * the DAO's flow.
 */
package com.torrivex.app.repository

import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.data.navidrome.NavidromeSearchResult
import com.torrivex.app.database.dao.NavidromeServerDao_Impl
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Saved Navidrome servers, their library calls, and the cover, artist-image and stream URLs. */
class NavidromeRepository(
    val dao: NavidromeServerDao_Impl,
    val client: NavidromeClient,
) {
    /**
     * Each list the DAO emits is converted row by row, so the flow updates whenever the table
     * changes.
     */
    val allServers: Flow<List<NavidromeServer>> = dao.observeAllServers().map { rows -> rows.map(NavidromeServer::fromStorageEntity) }

    /** Checks the server answers with these credentials, then saves it; the saved server (with its id). */
    suspend fun saveServer(server: NavidromeServer): Result<NavidromeServer> = client.ping(server).mapCatching {
        // This runs only when the ping succeeded. `mapCatching` turns a DAO exception here into a
        // failed `Result` rather than throwing.
        val stored = server.copy(lastConnected = System.currentTimeMillis())
        // An id above 0 means a row already exists and is updated in place. Otherwise the row is
        // inserted and its new id is returned: a new server with id 0 that the DAO inserts as 7
        // comes back with id 7.
        if (stored.id > 0L) {
            dao.update(stored.toStorageEntity())
            stored
        } else {
            stored.copy(id = dao.insert(stored.toStorageEntity()))
        }
    }

    suspend fun deleteServer(id: Long) = dao.deleteById(id)

    suspend fun search(server: NavidromeServer, query: String): Result<NavidromeSearchResult> = client.search(server, query)
    suspend fun getAlbum(server: NavidromeServer, id: String): Result<NavidromeAlbum> = client.getAlbum(server, id)
    suspend fun getArtist(server: NavidromeServer, id: String): Result<NavidromeArtist> = client.getArtist(server, id)
    suspend fun getPlaylist(server: NavidromeServer, id: String): Result<NavidromePlaylist> = client.getPlaylist(server, id)
    /**
     * By default asks for up to 500 albums sorted by name.
     */
    suspend fun getAlbums(server: NavidromeServer, type: String = "alphabeticalByName", size: Int = 500) = client.getAlbumList(server, type, size)
    suspend fun getArtists(server: NavidromeServer) = client.getArtists(server)
    suspend fun getPlaylists(server: NavidromeServer) = client.getPlaylists(server)
    suspend fun getRandomSongs(server: NavidromeServer, size: Int = 100) = client.getRandomSongs(server, size)
    suspend fun getStarredSongs(server: NavidromeServer) = client.getStarredSongs(server)

    /** Stars or unstars the song with [songId]. */
    suspend fun setFavorite(server: NavidromeServer, songId: String, favorite: Boolean): Result<Unit> =
        client.setStarred(server, favorite, id = songId)

    suspend fun setAlbumFavorite(server: NavidromeServer, albumId: String, favorite: Boolean) = client.setStarred(server, favorite, albumId = albumId)
    suspend fun setArtistFavorite(server: NavidromeServer, artistId: String, favorite: Boolean) = client.setStarred(server, favorite, artistId = artistId)

    /**
     * A null or blank id gives null rather than a URL, so callers get no image link.
     */
    fun getCoverArtUrl(server: NavidromeServer, coverArtId: String?, size: Int = 300): String? =
        coverArtId?.takeIf { it.isNotBlank() }?.let {
            NavidromeClient.buildSubsonicUrl(server, "getCoverArt.view", mapOf("id" to it, "size" to size.toString()))
        }

    /**
     * Falls back to the album id when the song has no cover-art id.
     */
    fun getSongCoverArtUrl(server: NavidromeServer, song: NavidromeSong, size: Int): String? =
        getCoverArtUrl(server, song.coverArtId ?: song.albumId, size)

    /**
     * Prefers the artist's own image URL. Otherwise it uses the cover-art id, or failing that
     * "ar-" plus the artist id (artist "42" → "ar-42").
     */
    fun getArtistImageUrl(server: NavidromeServer, artist: NavidromeArtist, size: Int): String? =
        artist.artistImageUrl?.takeIf { it.isNotBlank() } ?: getCoverArtUrl(server, artist.coverArtId ?: "ar-${artist.id}", size)

    /**
     * Built from the song id alone, with no size or format parameters.
     */
    fun getStreamUrl(server: NavidromeServer, song: NavidromeSong): String =
        NavidromeClient.buildSubsonicUrl(server, "stream.view", mapOf("id" to song.id))

    suspend fun getSong(server: NavidromeServer, id: String): Result<NavidromeSong> = client.getSong(server, id)
}
