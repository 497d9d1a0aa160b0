/*
 * A serializable cache record of one intro-marker lookup, keyed by provider source. It holds the
 * outcome type, an optional IMDb id, a message, segments and a creation timestamp.
 */
package com.torrivex.app.ui.player

import kotlinx.serialization.Serializable
import com.torrivex.app.repository.IntroDbSegment as AniSkipSegment

/**
 * cachedAtMs defaults to the clock time when the entry is constructed.
 */
@Serializable
data class IntroMarkerCacheEntry(
    val providerSourceKey: String,
    val outcomeType: String,
    val imdbId: String? = null,
    val message: String = "",
    val segments: List<AniSkipSegment> = emptyList(),
    val cachedAtMs: Long = System.currentTimeMillis()
)
