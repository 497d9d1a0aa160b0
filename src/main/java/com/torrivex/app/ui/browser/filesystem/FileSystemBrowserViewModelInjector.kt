/*
 * Acts as a no-argument function that hands FileSystemBrowserViewModel one of three dependencies,
 * picking the type from classId and looking it up in Koin's root scope on every call rather than
 * caching the result.
 */
package com.torrivex.app.ui.browser.filesystem

import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences

/**
 * Resolves the view model's injected dependencies from the Koin root scope, selected by [classId].
 */
@Suppress("EXPERIMENTAL_API_USAGE", "unused")
private class FileSystemBrowserViewModelInjector(
  private val viewModel: FileSystemBrowserViewModel,
  private val classId: Int,
) : () -> Any? {
  /**
   * Any classId other than 0 or 1 falls through to AppearancePreferences rather than being
   * rejected.
   */
  override fun invoke(): Any? = when (classId) {
    // Passing no qualifier or parameters makes Koin return the unqualified default definition.
    0 -> viewModel.getKoin().scopeRegistry.rootScope.get<PlaybackStateRepository>(qualifier =
        null, parameters = null)
    1 -> viewModel.getKoin().scopeRegistry.rootScope.get<BrowserPreferences>(qualifier = null,
        parameters = null)
    else -> viewModel.getKoin().scopeRegistry.rootScope.get<AppearancePreferences>(qualifier =
        null, parameters = null)
  }
}
