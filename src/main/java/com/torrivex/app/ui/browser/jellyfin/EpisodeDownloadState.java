package com.torrivex.app.ui.browser.jellyfin;

/**
 * Whether an episode is absent, in progress, or stored locally.
 */
public enum EpisodeDownloadState {
    NOT_DOWNLOADED,
    ACTIVE,
    DOWNLOADED
}
