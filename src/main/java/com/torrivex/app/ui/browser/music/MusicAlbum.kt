package com.torrivex.app.ui.browser.music

import android.net.Uri

/** An album of the local music library, built from its songs. */
data class MusicAlbum(
    val id: Long,
    val title: String,
    val artist: String,
    val songCount: Int,
    val year: Int,
    val albumArtUri: Uri?,
) {
    /** The number of songs, under the name the sort code reads. */
    val trackCount: Int get() = songCount

    /** The album title, under the name the grouping code sorts by. */
    val name: String get() = title
}
