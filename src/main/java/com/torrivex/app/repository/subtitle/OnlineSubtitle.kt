package com.torrivex.app.repository.subtitle

/** The services an online subtitle can come from. */
enum class SubtitleProvider { WYZIE, MPVRX_SUBTITLE_HUB }

/** Which services the online subtitle search asks; the setting stores the name. */
enum class OnlineSubtitleSearchMode(val displayName: String) {
    HYBRID("Wyzie + SubtitleHub"),
    WYZIE("Wyzie"),
    SUBHUB("SubtitleHub"),
}

/** What to look for: a title, optionally narrowed by ids, season, episode, year and file hash. */
data class OnlineSubtitleSearchRequest(
    val query: String,
    val tmdbId: Int? = null,
    val imdbId: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val year: Int? = null,
    val videoHash: String? = null,
)

/** One subtitle found online; [url] is where its file (or archive) is downloaded from. */
data class OnlineSubtitle(
    val provider: SubtitleProvider,
    val id: String?,
    val url: String,
    val displayName: String,
    val language: String,
    val displayLanguage: String = language,
    val fileName: String? = null,
    val release: String? = null,
    val media: String? = null,
    val source: String? = null,
    val format: String? = null,
    val downloadCount: Int? = null,
    val isHashMatch: Boolean = false,
    val metadata: Map<String, String> = emptyMap(),
)
