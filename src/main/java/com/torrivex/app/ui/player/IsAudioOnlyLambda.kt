/*
 * Filters and sorts music song, artist and album lists by a query, a sort field and an order, and
 * decides whether the current playback counts as audio-only. Each sort function trims and
 * lowercases the query, keeps entries whose text fields contain it, sorts ascending by the chosen
 * key, and then reverses for DESCENDING. isAudioOnly weighs track flags, the loaded path and the
 * current item's mime type, URIs and title, and video evidence wins over audio evidence.
 */
package com.torrivex.app.ui.player

import androidx.tracing.TraceShim as Trace
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.utils.storage.FileTypeUtils

internal fun sortSongs(list: List<MusicSong>, query: String, field: MusicSortField, order: MusicSortOrder): List<MusicSong>
{
    var result = list
    // A blank query skips filtering. Otherwise matching is a case-insensitive substring test on
    // title, artist or album, so " beat " keeps a song by "The Beatles".
    if(query.isNotBlank())
    {
        val needle = query.trim().lowercase()
        result = result.filter { it.title.lowercase().contains(needle) || it.artist.lowercase().contains(needle) || it.album.lowercase().contains(needle) }
    }
    // branches follow the declaration order of MusicSortField
    result = when(field.ordinal)
    {
        0 -> result.sortedBy { it.title }
        1 -> result.sortedBy { it.artist }
        2 -> result.sortedBy { it.album }
        3 -> result.sortedBy { it.duration }
        4 -> result.sortedBy { it.trackNumber }
        // Ordinals 5 and 6 fall back to title order, and any ordinal above 6 throws.
        5, 6 -> result.sortedBy { it.title }
        else -> throw NoWhenBranchMatchedException()
    }
    // Descending order is the ascending result reversed, so entries with equal keys also come out
    // in reverse input order.
    return if(order == MusicSortOrder.DESCENDING) result.reversed() else result
}
internal fun sortArtists(list: List<MusicArtist>, query: String, field: MusicSortField, order: MusicSortOrder): List<MusicArtist>
{
    var result = list
    if(query.isNotBlank())
    {
        val needle = query.trim().lowercase()
        result = result.filter { it.name.lowercase().contains(needle) }
    }
    // Only ARTIST sorts by name. Every other field sorts by albumCount.
    result = when(field)
    {
        MusicSortField.ARTIST -> result.sortedBy { it.name }
        else -> result.sortedBy { it.albumCount }
    }
    return if(order == MusicSortOrder.DESCENDING) result.reversed() else result
}
internal fun sortAlbums(list: List<MusicAlbum>, query: String, field: MusicSortField, order: MusicSortOrder): List<MusicAlbum>
{
    var result = list
    if(query.isNotBlank())
    {
        val needle = query.trim().lowercase()
        result = result.filter { it.title.lowercase().contains(needle) || it.artist.lowercase().contains(needle) }
    }
    // branches follow the declaration order of MusicSortField
    result = when(field.ordinal)
    {
        // Ordinals 0 and 2, and any ordinal not listed here, sort by title.
        0, 2 -> result.sortedBy { it.title }
        1 -> result.sortedBy { it.artist }
        5 -> result.sortedBy { it.year }
        6 -> result.sortedBy { it.trackCount }
        else -> result.sortedBy { it.title }
    }
    return if(order == MusicSortOrder.DESCENDING) result.reversed() else result
}
internal fun isAudioOnly(tracks: List<TrackNode>, loadedAudioPath: String?, fallbackPath: String?, uiState: PlaybackSessionState): Boolean
{
    // A null or blank loaded path falls back to fallbackPath, so "" with a fallback of "a.mp3"
    // gives "a.mp3".
    val normalizedAudioPath = loadedAudioPath?.takeIf { it.isNotBlank() } ?: fallbackPath
val currentItem = uiState.currentItem
val mediaItemIsAudio = currentItem?.mimeType?.startsWith("audio/", true) ?: false
// This is evaluated only when the mime type did not already say audio. It looks for Audio markers
// in the URIs, or an audio extension on a URI or the title.
val mediaItemLooksLikeAudio = !mediaItemIsAudio && currentItem != null && (currentItem.originalUri.contains("/Audio/", true) || currentItem.originalUri.contains("includeItemTypes=Audio", true) || currentItem.playableUri.contains("/Audio/", true) || listOfNotNull(currentItem.originalUri, currentItem.playableUri, currentItem.title).any { Trace.fileExtension(it) in FileTypeUtils.AUDIO_EXTENSIONS })
val loadedPathIsAudio = normalizedAudioPath != null && Trace.fileExtension(normalizedAudioPath) in FileTypeUtils.AUDIO_EXTENSIONS
val mediaItemLooksLikeVideo = (normalizedAudioPath != null && Trace.fileExtension(normalizedAudioPath) in FileTypeUtils.VIDEO_EXTENSIONS) || listOfNotNull(currentItem?.originalUri, currentItem?.playableUri, currentItem?.title).any { Trace.fileExtension(it) in FileTypeUtils.VIDEO_EXTENSIONS }
// This is true when any track is video and not flagged as album artwork.
val hasArtwork = tracks.any { it.isVideo && !it.isAlbumArtwork }
    return when
    {
        // Order matters here. The video checks come first, so an item with an "audio/" mime type
        // still returns false when its title has an extension in VIDEO_EXTENSIONS.
        hasArtwork -> false
        mediaItemLooksLikeVideo -> false
        mediaItemIsAudio || mediaItemLooksLikeAudio || loadedPathIsAudio -> true
        // As a last resort, any audio track makes playback audio-only. An empty track list returns
        // false.
        tracks.isNotEmpty() && tracks.any { it.isAudio } -> true
        else -> false
    }
}
