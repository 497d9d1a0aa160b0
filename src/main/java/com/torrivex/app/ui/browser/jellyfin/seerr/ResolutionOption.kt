package com.torrivex.app.ui.browser.jellyfin.seerr

/**
 * One choice of the request sheet's resolution picker: its [label], whether it requests the 4K
 * copy, and the Radarr/Sonarr server, quality profile and root folder the request goes to (null:
 * the server's defaults).
 */
data class ResolutionOption(
    @JvmField val label: String,
    @JvmField val is4k: Boolean,
    @JvmField val serverId: Int? = null,
    @JvmField val profileId: Int? = null,
    @JvmField val rootFolder: String? = null,
)
