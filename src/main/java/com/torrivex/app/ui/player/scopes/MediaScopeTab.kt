package com.torrivex.app.ui.player.scopes

/** What the media scopes overlay shows: the audio waveform of the file or a scope of the video frame. */
enum class MediaScopeTab {
    Audio,
    Video,
}
