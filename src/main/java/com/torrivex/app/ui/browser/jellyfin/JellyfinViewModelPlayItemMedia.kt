/*
 * Starts playback of one Jellyfin item, with an optional playlist, through MediaUtils.playFile.
 * Every argument is passed on as given, except two: the item's overview becomes the description,
 * and the tag is chosen by whether the stream is audio.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.utils.media.MediaUtils

internal fun playItemMedia(
    item: JellyfinItem,
    streamUrl: String,
    isAudio: Boolean,
    itemTitle: String,
    headers: Map<String, String>,
    externalSubs: List<String>,
    posterUrl: String?,
    backdropUrl: String?,
    playlistUris: List<String>?,
    playlistIndex: Int,
    playlistTitles: List<String>?,
    playlistArtists: List<String>?,
    playlistArtworks: List<String>?,
    context: Context,
) {
    // Unlike playSelectedMedia, this forwards external subtitles and uses the caller's
    // playlistIndex and artist list. Any playlist list may be null.
    MediaUtils.playFile(
        url = streamUrl,
        context = context,
        tag = if (isAudio) "jellyfin_music" else "jellyfin_stream",
        title = itemTitle,
        headers = headers,
        externalSubs = externalSubs,
        description = item.overview,
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        playlistUris = playlistUris,
        playlistIndex = playlistIndex,
        playlistTitles = playlistTitles,
        playlistArtists = playlistArtists,
        playlistArtworks = playlistArtworks,
        isAudio = isAudio,
    )
}
