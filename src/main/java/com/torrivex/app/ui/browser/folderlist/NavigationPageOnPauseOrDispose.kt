/*
 * Clears the shared dual-pane folder-selected flag when the lifecycle pauses or the effect is
 * disposed, but only if the page was active when this result was created.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.torrivex.app.ui.browser.NavigationBarState

internal class NavigationPageOnPauseOrDispose(
  lifecycleResumePauseEffectScope: LifecycleResumePauseEffectScope,
  private val isNavigationPageActive: Boolean,
) : LifecyclePauseOrDisposeEffectResult {

  override fun runPauseOrOnDisposeEffect() {
    if (isNavigationPageActive) {
      NavigationBarState.isDualPaneFolderSelected = false
    }
  }
}
