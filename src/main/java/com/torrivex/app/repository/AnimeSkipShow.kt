/*
 * Serializable show with an id, name and episodes, empty when absent.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable

@Serializable
data class AnimeSkipShow(
    val id: String,
    val name: String,
    val episodes: List<AnimeSkipEpisode> = emptyList(),
)
