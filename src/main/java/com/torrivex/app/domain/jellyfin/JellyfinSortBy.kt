package com.torrivex.app.domain.jellyfin

/** Item orders of the Jellyfin `SortBy` parameter, with the name a sort dialog shows. */
enum class JellyfinSortBy(val apiValue: String, val displayName: String) {
    NAME("SortName", "Name"),
    DATE_ADDED("DateCreated", "Date Added"),
    RATING("CommunityRating", "Rating"),
    RANDOM("Random", "Random"),
}
