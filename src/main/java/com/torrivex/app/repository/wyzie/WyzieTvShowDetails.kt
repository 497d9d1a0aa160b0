package com.torrivex.app.repository.wyzie

import kotlinx.serialization.Serializable

/** A show from the TMDB lookup with its seasons, for the season and episode pickers. */
@Serializable
data class WyzieTvShowDetails(val id: Int, val name: String, val seasons: List<WyzieSeason> = emptyList())

@Serializable
data class WyzieSeason(val season_number: Int, val name: String? = null, val episode_count: Int? = null)

@Serializable
data class WyzieEpisode(val season_number: Int, val episode_number: Int, val name: String? = null)

/** The TMDB lookup's answer for one season. */
@Serializable
data class WyzieSeasonDetails(val episodes: List<WyzieEpisodeInfo> = emptyList())

@Serializable
data class WyzieEpisodeInfo(val episode_number: Int, val name: String? = null, val season_number: Int? = null)
