/*
 * Bundles a nullable title, IMDb and TMDB ids, media type, season and episode.
 */
package com.torrivex.app.ui.player

data class PlayerLookupHints(
    val canonicalTitle: String?,
    val imdbId: String?,
    val tmdbId: Int?,
    val mediaType: String?,
    val season: Int?,
    val episode: Int?,
)
