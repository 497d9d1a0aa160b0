package com.torrivex.app.domain.jellyfin

/** One item of a Jellyfin library (a film, series, season, episode, track, album, folder, ...). */
data class JellyfinItem(
    @JvmField val id: String = "",
    @JvmField val name: String = "",
    @JvmField val type: String = "",
    @JvmField val collectionType: String? = null,
    @JvmField val mediaType: String? = null,
    @JvmField val seriesName: String? = null,
    @JvmField val seriesId: String? = null,
    @JvmField val seasonId: String? = null,
    @JvmField val seasonName: String? = null,
    @JvmField val indexNumber: Int? = null,
    @JvmField val parentIndexNumber: Int? = null,
    @JvmField val overview: String? = null,
    @JvmField val isFolder: Boolean = false,
    @JvmField val isPlayed: Boolean = false,
    @JvmField val isFavorite: Boolean = false,
    @JvmField val primaryImageTag: String? = null,
    @JvmField val backdropImageTag: String? = null,
    @JvmField val playbackPositionTicks: Long = 0L,
    @JvmField val runTimeTicks: Long? = null,
    @JvmField val remoteTrailerUrl: String? = null,
    @JvmField val childCount: Int? = null,
    @JvmField val productionYear: Int? = null,
    @JvmField val communityRating: Double? = null,
    @JvmField val criticRating: Double? = null,
    @JvmField val officialRating: String? = null,
    @JvmField val genres: List<String> = emptyList(),
    @JvmField val album: String? = null,
    @JvmField val albumArtist: String? = null,
    @JvmField val artists: List<String> = emptyList(),
    @JvmField val videoCodec: String? = null,
    @JvmField val videoResolution: String? = null,
    @JvmField val audioCodec: String? = null,
    @JvmField val audioChannels: String? = null,
    @JvmField val container: String? = null,
) {
    val isSeries: Boolean get() = type == "Series"

    /** The watched share of the runtime, 0..1 (the cards hide it up to 0.02, the play button says Resume above 0.05). */
    val progressPercent: Float
        get() = runTimeTicks?.takeIf { it > 0 }?.let { (playbackPositionTicks.toFloat() / it).coerceIn(0f, 1f) } ?: 0f

    fun isAudio(): Boolean = type == "Audio" || mediaType == "Audio"

    fun isVideo(): Boolean = mediaType == "Video" || type == "Movie" || type == "Episode" || type == "Video"
}

/** [JellyfinItem.isVideo] in the property form some compiled callers read. */
val JellyfinItem.isVideo: Boolean get() = isVideo()

/** [JellyfinItem.isSeries] in the call form some compiled callers use. */
fun JellyfinItem.isSeries(): Boolean = isSeries

/** [JellyfinItem.isAudio] in the property form some compiled callers read. */
val JellyfinItem.isAudio: Boolean get() = isAudio()

/** A box set (collection) of films. */
val JellyfinItem.isCollection: Boolean get() = type == "BoxSet"

/** The runtime in whole seconds (Jellyfin ticks are 100 ns), null when unknown. */
val JellyfinItem.durationSeconds: Long? get() = runTimeTicks?.takeIf { it > 0 }?.div(10_000_000)

/** The video's quality as a card badge ("4K", "1080p", ...), from its resolution; null for audio or unknown. */
val JellyfinItem.qualityBadge: String? get() = videoResolution?.takeIf { it.isNotBlank() }
