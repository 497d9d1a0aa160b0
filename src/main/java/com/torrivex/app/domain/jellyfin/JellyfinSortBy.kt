package com.torrivex.app.domain.jellyfin

/** Item orders of the Jellyfin `SortBy` parameter. */
enum class JellyfinSortBy(val apiValue: String) {
    NAME("SortName"),
    DATE_ADDED("DateCreated"),
    RATING("CommunityRating"),
    RANDOM("Random"),
}
