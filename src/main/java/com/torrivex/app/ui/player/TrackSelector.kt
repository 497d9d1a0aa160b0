package com.torrivex.app.ui.player

import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.SubtitlesPreferences

/**
 * Picks the audio and subtitle tracks of a loaded file by the preferred languages (comma-separated
 * codes such as "jpn,eng"; the first language the file has wins). A file whose saved state
 * restored its tracks keeps them; without a match the core's own choice stays.
 */
class TrackSelector(private val audioPreferences: AudioPreferences, private val subtitlesPreferences: SubtitlesPreferences) {
    fun onFileLoaded(restored: Boolean) {
        if (restored) return
        select("audio", "aid", audioPreferences.preferredLanguages.get())
        select("sub", "sid", subtitlesPreferences.preferredLanguages.get())
    }

    private fun select(type: String, property: String, preferred: String) {
        val languages = preferred.split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }
        if (languages.isEmpty()) return
        val count = PlaybackSession.getPropertyInt("track-list/count") ?: return
        val tracks = (0 until count).filter { PlaybackSession.getPropertyString("track-list/$it/type") == type }
            .mapNotNull { i -> PlaybackSession.getPropertyInt("track-list/$i/id")?.let { id -> id to PlaybackSession.getPropertyString("track-list/$i/lang")?.lowercase() } }
        val id = languages.firstNotNullOfOrNull { language -> tracks.firstOrNull { it.second == language }?.first } ?: return
        PlaybackSession.setPropertyInt(property, id)
    }
}
