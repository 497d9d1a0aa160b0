/*
 * One page of search results, where each entry is decoded by JellyseerrMediaSerializer, so callers
 * must check its runtime type.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class JellyseerrSearchResult(
    val page: Int = 1,
    val totalPages: Int = 1,
    val totalResults: Int = 0,
    val results: List<@Serializable(with = com.torrivex.app.data.serializers.JellyseerrMediaSerializer::class) Any> = emptyList(),
)
