/*
 * Lookup reply decoded from JSON; a missing found reads false, and missing results read as an
 * empty list.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class AniSkipLookupResponse(
    val found: Boolean = false,
    val results: List<AniSkipLookupResult> = emptyList()
)
