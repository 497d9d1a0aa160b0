package com.torrivex.app.repository.wyzie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A movie or show found by the subtitle search's TMDB lookup. */
@Serializable
data class WyzieTmdbResult(
    val id: Int,
    val title: String,
    @SerialName("mediaType") val mediaType: String = "movie",
    @SerialName("releaseYear") val releaseYear: Int? = null,
    @SerialName("poster") val posterUrl: String? = null,
    val overview: String? = null,
)
