/*
 * Gives PlayerActivity its dependencies on demand. Each instance is fixed to one variant, and each
 * call either fetches that object from the activity's Koin scope or returns a piece of the
 * activity's ViewModel setup. The return type is Any?, so the caller must cast the result to the
 * type it expects.
 */
package com.torrivex.app.ui.player

import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.network.AndroidCookieJar
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoinScope

// Lazily resolves one of the activity's dependencies, selected by variant.
internal class PlayerActivityInjector(
    private val activity: PlayerActivity,
    private val variant: Int,
) : () -> Any? {

    /**
     * Nothing is cached here, so every call performs a fresh lookup and returns whatever the Koin
     * definition gives at that moment.
     */
    override operator fun invoke(): Any? {
        return when (variant) {
            // Variants 0 to 13 resolve purely by type, with no qualifier and no parameters. For
            // example, variant 3 returns the BrowserPreferences binding, and Koin throws if a type
            // has no definition reachable from the scope.
            0 -> activity.getKoinScope().get<PlaybackStateRepository>(qualifier = null, parameters = null)
            1 -> activity.getKoinScope().get<DecoderPreferences>(qualifier = null, parameters = null)
            2 -> activity.getKoinScope().get<AdvancedPreferences>(qualifier = null, parameters = null)
            3 -> activity.getKoinScope().get<BrowserPreferences>(qualifier = null, parameters = null)
            4 -> activity.getKoinScope().get<AppearancePreferences>(qualifier = null, parameters = null)
            5 -> activity.getKoinScope().get<FileManager>(qualifier = null, parameters = null)
            6 -> activity.getKoinScope().get<TorrentStreamingEngine>(qualifier = null, parameters = null)
            7 -> activity.getKoinScope().get<NetworkStreamEntryRepository>(qualifier = null, parameters = null)
            8 -> activity.getKoinScope().get<OkHttpClient>(qualifier = null, parameters = null)
            9 -> activity.getKoinScope().get<AndroidCookieJar>(qualifier = null, parameters = null)
            10 -> activity.getKoinScope().get<PlaylistRepository>(qualifier = null, parameters = null)
            11 -> activity.getKoinScope().get<PlayerPreferences>(qualifier = null, parameters = null)
            12 -> activity.getKoinScope().get<AudioPreferences>(qualifier = null, parameters = null)
            13 -> activity.getKoinScope().get<SubtitlesPreferences>(qualifier = null, parameters = null)
            // Variants 14 to 16 return the factory, store and creation extras that an androidx
            // ViewModelProvider takes, all read from the activity itself. Any other value,
            // including negatives and anything above 16, falls to else and returns the creation
            // extras.
            14 -> activity.defaultViewModelProviderFactory
            15 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
