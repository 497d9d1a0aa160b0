package com.torrivex.app.domain.network

/**
 * The `mpvrx-xtream://<accountKey>/<route>/<streamId>/<extension>` form of an Xtream stream, which
 * keeps the account's credentials out of the playlist; `parseReference` and `resolve` (merged/text)
 * read it and build the upstream URL.
 */
object XtreamPlaybackUri {
    /** The Xtream stream kinds: the URI segment, and the path segment the server puts before the credentials. */
    enum class Route(val wireValue: String, val upstreamPrefix: String?) {
        LIVE("live", null),
        MOVIE("movie", "movie"),
        SERIES("series", "series"),
    }

    data class Reference(
        val accountKey: String,
        val route: Route,
        val streamId: String,
        val extension: String,
    )
}
