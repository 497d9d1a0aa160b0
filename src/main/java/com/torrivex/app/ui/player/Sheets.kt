package com.torrivex.app.ui.player

/** The bottom sheet the player shows; None is no sheet. */
enum class Sheets {
    None,
    Playlist,
    AmbientConfig,
    PlaybackSpeed,
    Decoders,
    VideoZoom,
    OnlineSubtitleSearch,
    VisualizerStyle,
    VideoQuality,
    AspectRatios,
    AudioTracks,
    SubtitleTracks,
    More,
    Equalizer,
    Scopes,
    Chapters,
    FrameNavigation,
    AudioProperties,
}
