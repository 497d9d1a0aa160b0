package com.torrivex.app.repository

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** One skip marker: its kind ("intro", "opening", "ending", "recap", "preview") and bounds in seconds. */
@Serializable
data class IntroDbSegment(
    val type: String,
    val start: Double? = null,
    val end: Double? = null,
    val startSec: Double? = null,
    val endSec: Double? = null,
)

/** How a lookup found the title's id. */
enum class IntroDbResolutionSource { PROVIDED_ID, TMDB_SEARCH, ANIME_SEARCH }

/** Online intro/outro markers (IntroDB, AniSkip) over the shared HTTP client. */
class IntroDbRepository(val client: OkHttpClient, val json: Json)
