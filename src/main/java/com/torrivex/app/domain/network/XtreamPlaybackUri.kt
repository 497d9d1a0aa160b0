package com.torrivex.app.domain.network

import com.torrivex.app.merged.text.isValidExtension
import com.torrivex.app.merged.text.isValidStreamId
import com.torrivex.app.merged.text.resolve
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The `mpvrx-xtream://<accountKey>/<route>/<streamId>/<extension>` form of an Xtream stream, which
 * keeps the account's credentials out of the playlist; `parseReference` and `resolve` (merged/text)
 * read it and build the upstream URL.
 */
object XtreamPlaybackUri {
    /** The Xtream stream kinds: the URI segment, and the path segment the server puts before the credentials. */
    enum class Route(val wireValue: String, val upstreamPrefix: String?) {
        LIVE("live", "live"),
        MOVIE("movie", "movie"),
        SERIES("series", "series"),
    }

    data class Reference(
        val accountKey: String,
        val route: Route,
        val streamId: String,
        val extension: String,
    )

    /** The URI of [reference]; an empty extension is spelled "_". */
    fun create(reference: Reference): String =
        "mpvrx-xtream://${reference.accountKey}/${reference.route.wireValue}/${reference.streamId}/${reference.extension.ifEmpty { "_" }}"

    /**
     * The reference of account [accountKey] for [url] when it is one of the account's streams, the URL `resolve`
     * builds from the reference, server and credentials; null for any other URL.
     */
    fun referenceFor(url: String, accountKey: String, serverUrl: String, username: String, password: String): Reference? {
        val upstream = url.trim().toHttpUrlOrNull() ?: return null
        val file = upstream.pathSegments.last()
        val streamId = file.substringBefore('.')
        val extension = file.substringAfter('.', "")
        if (!isValidStreamId(streamId) || !isValidExtension(extension)) return null
        return Route.entries.map { Reference(accountKey, it, streamId, extension) }
            .firstOrNull { resolve(it, serverUrl, username, password) == upstream.toString() }
    }
}
