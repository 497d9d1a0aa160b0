/*
 * Function object that returns one dependency from the root scope of the view model's Koin
 * instance, picked by classId, so lookup is deferred until invoke is called.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.JellyfinRepository

class JellyfinViewModelInjector(
    private val viewModel: JellyfinViewModel,
    private val classId: Int,
) : () -> Any? {

    /**
     * Codes 0 to 4 map to the repositories and preferences in order; any other code, including
     * negative ones, gives AppDownloadManager, and each call performs a new lookup.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> viewModel.getKoin().scopeRegistry.rootScope.get<JellyfinRepository>()
        1 -> viewModel.getKoin().scopeRegistry.rootScope.get<PlaybackStateRepository>()
        2 -> viewModel.getKoin().scopeRegistry.rootScope.get<SubtitlesPreferences>()
        3 -> viewModel.getKoin().scopeRegistry.rootScope.get<AudioPreferences>()
        4 -> viewModel.getKoin().scopeRegistry.rootScope.get<BrowserPreferences>()
        else -> viewModel.getKoin().scopeRegistry.rootScope.get<AppDownloadManager>()
    }
}
