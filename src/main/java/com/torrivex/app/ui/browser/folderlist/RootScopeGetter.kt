/*
 * Supplies one of four dependencies of FolderListViewModel from Koin's root scope, chosen by
 * classId; any value other than 0 to 2 yields the playback-state repository. The file-level opt-in
 * permits the scopeRegistry access, which Koin marks as internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.torrivex.app.ui.browser.folderlist

import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences

/** Resolves a dependency of the view model from Koin's root scope; [classId] selects which one. */
class RootScopeGetter(private val viewModel: FolderListViewModel, private val classId: Int) : Function0<Any> {
    /**
     * Each invoke resolves the dependency again from the root scope, and nothing is cached in this
     * class.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> viewModel.getKoin().scopeRegistry.rootScope
                .get<FoldersPreferences>(FoldersPreferences::class, null, null)
            1 -> viewModel.getKoin().scopeRegistry.rootScope
                .get<AppearancePreferences>(AppearancePreferences::class, null, null)
            2 -> viewModel.getKoin().scopeRegistry.rootScope
                .get<BrowserPreferences>(BrowserPreferences::class, null, null)
            else -> viewModel.getKoin().scopeRegistry.rootScope
                .get<PlaybackStateRepository>(PlaybackStateRepository::class, null, null)
        }
    }
}
