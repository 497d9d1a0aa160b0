/*
 * Holds the inputs for one intro lookup: required title and provider, plus optional identifiers,
 * media type, season and episode.
 */
package com.torrivex.app.repository

import com.torrivex.app.preferences.IntroSegmentProvider

/**
 * Only mediaTitle and provider are required; every other field may be null.
 */
data class IntroDbLookupRequest(
    val mediaTitle: String,
    val canonicalTitle: String?,
    val lookupHint: String?,
    val imdbId: String?,
    val tmdbId: Int?,
    val mediaType: String?,
    val season: Int?,
    val episode: Int?,
    val provider: IntroSegmentProvider
)
