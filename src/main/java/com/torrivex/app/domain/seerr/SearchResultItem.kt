package com.torrivex.app.domain.seerr

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A film, series or person as Seerr's search and discover lists give it; [mediaInfo] is the server's own record, if any. */
@Serializable
data class SearchResultItem(
    val id: Int,
    val mediaType: String = "movie",
    val title: String? = null,
    val name: String? = null,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val releaseDate: String? = null,
    val firstAirDate: String? = null,
    val voteAverage: Double? = null,
    val mediaInfo: MediaInfo? = null,
) {
    val displayTitle: String get() = title ?: name ?: ""
}

/** One actor of a title's credits. */
@Serializable
data class CastMember(
    val id: Int,
    val name: String,
    val character: String? = null,
    val profilePath: String? = null,
)

/** A film's or series' detail page: credits, and for a series its seasons. */
@Serializable
data class MediaDetails(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val releaseDate: String? = null,
    val firstAirDate: String? = null,
    val seasons: List<Season>? = null,
    val credits: Credits? = null,
    val mediaInfo: MediaInfo? = null,
) {
    /** The cast entries that decode as [CastMember]. */
    fun castMembers(json: kotlinx.serialization.json.Json): List<CastMember> =
        credits?.cast.orEmpty().mapNotNull { runCatching { json.decodeFromJsonElement(CastMember.serializer(), it) }.getOrNull() }
}

/** A page of the server's media records (recently added). */
@Serializable
data class MediaResultsResponse(
    val pageInfo: @Serializable(with = PageInfoSerializer::class) PageInfo? = null,
    val results: List<MediaInfo> = emptyList(),
)

/** [PageInfo]'s generated serializer, typed for Kotlin callers. */
@Suppress("UNCHECKED_CAST")
object PageInfoSerializer : KSerializer<PageInfo> by (PageInfo.Companion.serializer() as KSerializer<PageInfo>)

/** [SeasonRequest]'s generated serializer, typed for Kotlin callers. */
@Suppress("UNCHECKED_CAST")
object SeasonRequestSerializer : KSerializer<SeasonRequest> by (SeasonRequest.Companion.serializer() as KSerializer<SeasonRequest>)
