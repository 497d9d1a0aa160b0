/*
 * Lets the playback service fetch its dependencies on demand: each instance is bound to one
 * classId and, when invoked, asks the service's Koin container for the matching type. The result
 * is typed Any, so the caller must know which type its id stands for.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences

// Lazily resolves one of the service's dependencies from the Koin root scope, chosen by classId.
internal class ServiceInjector(
    private val service: MediaPlaybackService,
    private val classId: Int
) : () -> Any {

    override fun invoke(): Any {
        val koin = service.getKoin()
        // Ids 0 to 6 map to fixed types; every other id, negatives included, falls through to
        // TorrentStreamingEngine.
        return when (classId) {
            0 -> koin.get<PlayerPreferences>()
            1 -> koin.get<AdvancedPreferences>()
            2 -> koin.get<AudioPreferences>()
            3 -> koin.get<BrowserPreferences>()
            4 -> koin.get<GesturePreferences>()
            5 -> koin.get<PlaylistRepository>()
            6 -> koin.get<PlaybackStateRepository>()
            else -> koin.get<TorrentStreamingEngine>()
        }
    }
}
