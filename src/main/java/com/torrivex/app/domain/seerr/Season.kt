/*
 * Serializable season record in which only id is required; any other field missing from the input
 * decodes to null.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class Season(
    val id: Int,
    val seasonNumber: Int? = null,
    val name: String? = null,
    val overview: String? = null,
    val episodeCount: Int? = null,
    val posterPath: String? = null,
    val airDate: String? = null,
)
