/*
 * Holds one group of stored stream entries as an immutable value, pairing the entries with an id,
 * group type, title, source URI, size, update time and optional display metadata.
 */
package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.database.entities.NetworkStreamEntryEntity

/** A file of a group is its stored stream entry. */
typealias MediaStreamFile = NetworkStreamEntryEntity

data class MediaStreamGroup(
    val id: String,
    val groupType: MediaGroupType,
    val infoHash: String?,
    val title: String,
    val canonicalSourceUri: String,
    val files: List<MediaStreamFile>,
    val totalSize: Long,
    val updatedAt: Long,
    val posterUrl: String?,
    val backdropUrl: String?,
    val overview: String?,
    val releaseYear: String?,
    val mediaType: String?,
)
