package com.torrivex.app.repository

import kotlinx.serialization.Serializable

/** One episode of an Anime Skip show: its numbers and its timestamps. */
@Serializable
data class AnimeSkipEpisode(
    val number: String? = null,
    val absoluteNumber: String? = null,
    val season: String? = null,
    val timestamps: List<AnimeSkipTimestamp> = emptyList(),
)
