package com.torrivex.app.ui.player.scopes

/**
 * The media scopes overlay's state: whether it is shown over the player, whether it fills the
 * player, the tab it shows, what the video scope draws, the width frames are analysed at and how
 * many frames a second the video scope redraws at most.
 */
data class MediaScopesUiState(
    val overlayVisible: Boolean = false,
    val expanded: Boolean = false,
    val tab: MediaScopeTab = MediaScopeTab.Video,
    val mode: VideoScopeMode = VideoScopeMode.Waveform,
    val analysisResolution: Int = 256,
    val frameRateLimit: Int = 15,
)
