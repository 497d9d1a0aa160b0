/*
 * Starts playback of a selected Jellyfin item along with a playlist the caller has built.
 * startPlayback only reorders its arguments into playSelectedMedia, which passes them to
 * MediaUtils.playFile.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.utils.media.MediaUtils

/**
 * No external subtitles are passed, and the playlist index is always 0. The items list is read
 * only to build artist names.
 */
internal fun playSelectedMedia(
    streamUrl: String,
    selected: JellyfinItem,
    audio: Boolean,
    titleText: String?,
    headerMap: Map<String, String>,
    artUrl: String?,
    bgrUrl: String?,
    uris: ArrayList<String>,
    titles: ArrayList<String>,
    items: ArrayList<JellyfinItem>,
    artworks: List<String>,
    context: Context,
) {
    // For audio, each item's seriesName becomes its artist, or an empty string if it is null. This
    // keeps one artist per item, so seriesName values null and Band give the artists "" and Band.
    // For video the artist list is empty.
    MediaUtils.playFile(
        url = streamUrl,
        context = context,
        tag = if (audio) "jellyfin_music" else "jellyfin_stream",
        title = titleText,
        headers = headerMap,
        description = selected.overview,
        posterUrl = artUrl,
        backdropUrl = bgrUrl,
        playlistUris = uris,
        playlistIndex = 0,
        playlistTitles = titles,
        playlistArtists = if (audio) ArrayList(items.map { it.seriesName ?: "" }) else emptyList(),
        playlistArtworks = artworks,
        isAudio = audio,
    )
}

/** [playSelectedMedia] under the parameter names JellyfinPlaySelectedWork passes. */
internal fun startPlayback(
    streamUrl: String, context: Context, isAudioStream: Boolean, title: String?, headers: Map<String, String>, itemToPlay: JellyfinItem,
    posterUrl: String?, backdropUrl: String?, playlistUrls: ArrayList<String>, playlistTitles: ArrayList<String>,
    playlistServerItems: ArrayList<JellyfinItem>, playlistPosterUrls: List<String>,
) = playSelectedMedia(
    streamUrl, itemToPlay, isAudioStream, title, headers, posterUrl, backdropUrl, playlistUrls, playlistTitles, playlistServerItems, playlistPosterUrls, context,
)
