package com.torrivex.app.ui.player

import com.torrivex.app.R

/** What opening a file with a saved position does (PlayerPreferences.resumePlaybackMode). */
enum class ResumePlaybackMode(val titleRes: Int) {
    Ask(R.string.pref_player_resume_playback_ask),
    Always(R.string.pref_player_resume_playback_always),
    Never(R.string.pref_player_resume_playback_never),
}
