package com.torrivex.app.domain.jellyfin

/** What a Jellyfin search looks for; [itemTypes] is the `IncludeItemTypes` value (null: everything). */
enum class JellyfinSearchCategory(val title: String, val itemTypes: String?) {
    ALL("All", null),
    MOVIES("Movies", "Movie"),
    SHOWS("Shows", "Series,Episode"),
    MUSIC("Music", "Audio,MusicAlbum,MusicArtist"),
}
