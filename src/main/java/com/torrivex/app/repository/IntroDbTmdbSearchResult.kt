/*
 * One search hit; only releaseYear may be absent or null when decoding.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class IntroDbTmdbSearchResult(
    val id: Int,
    val mediaType: String,
    val title: String,
    val releaseYear: String? = null
)
