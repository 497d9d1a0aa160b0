package com.torrivex.app.repository.subtitlehub

class MpvRxSubtitleHubRepository {
    /**
     * Holds a download URL with an optional referer, which may be null.
     */
    data class ResolvedDownload(
        val url: String,
        val referer: String?,
    )
}
