package com.torrivex.app.repository.subtitlehub

/** One download link of a subtitle page: its language, link path, shown name and file name. */
data class SubtitleCatDownloadLink(
    val languageCode: String,
    val path: String,
    val displayName: String?,
    val fileName: String?,
)
