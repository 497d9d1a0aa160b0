/*
 * Defines the models of a Subsonic library: serializable songs and albums, and plain artists and
 * playlists. Albums, artists and playlists carry their child lists, which are empty by default.
 * Fields missing from the source take their defaults: empty strings, zero counts or null ids.
 */
package com.torrivex.app.domain.navidrome

/** A track of a Subsonic library. */
@kotlinx.serialization.Serializable
data class NavidromeSong(
    val id: String,
    val title: String,
    val artist: String = "",
    val artistId: String? = null,
    val album: String = "",
    val albumId: String? = null,
    val coverArtId: String? = null,
    val durationSeconds: Int = 0,
    val year: Int? = null,
    val track: Int? = null,
    val path: String? = null,
    val suffix: String? = null,
    val isFavorite: Boolean = false,
)

/**
 * An album; songs stays empty unless a caller fills it in.
 */
@kotlinx.serialization.Serializable
data class NavidromeAlbum(
    val id: String,
    val title: String,
    val artist: String = "",
    val artistId: String? = null,
    val coverArtId: String? = null,
    val year: Int? = null,
    val songCount: Int = 0,
    val duration: Int = 0,
    val isFavorite: Boolean = false,
    val songs: List<NavidromeSong> = emptyList(),
)

/**
 * An artist; it is not serializable, unlike songs and albums.
 */
data class NavidromeArtist(
    val id: String,
    val name: String,
    val albumCount: Int = 0,
    val coverArtId: String? = null,
    val artistImageUrl: String? = null,
    val isFavorite: Boolean = false,
    val albums: List<NavidromeAlbum> = emptyList(),
)

/**
 * A playlist with its owner and, when filled in, its songs.
 */
data class NavidromePlaylist(
    val id: String,
    val name: String,
    val songCount: Int = 0,
    val durationSeconds: Int = 0,
    val coverArtId: String? = null,
    val owner: String? = null,
    val songs: List<NavidromeSong> = emptyList(),
)
/**
 * Lets code name a song as a track; it is the same class.
 */
typealias NavidromeTrack = NavidromeSong
