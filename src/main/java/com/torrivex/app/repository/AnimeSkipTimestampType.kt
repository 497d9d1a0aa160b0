/*
 * Serializable timestamp type holding an optional name, null when absent.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class AnimeSkipTimestampType(
    val name: String? = null,
)
