/*
 * Search reply results; a missing field decodes as an empty list.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class IntroDbTmdbSearchResponse(
    val results: List<IntroDbTmdbSearchResult> = emptyList()
)
