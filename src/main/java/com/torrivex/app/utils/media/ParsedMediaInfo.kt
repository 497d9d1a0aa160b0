package com.torrivex.app.utils.media

/** What a media file name tells: the title and, where present, season, episode and year. */
data class ParsedMediaInfo(
    val title: String,
    val season: Int? = null,
    val episode: Int? = null,
    val year: Int? = null,
)
