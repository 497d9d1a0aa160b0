package com.torrivex.app.ui.browser.filesystem

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

/** Pause/dispose callback with nothing to release. */
private object EmptyPauseOrDisposeEffect : LifecyclePauseOrDisposeEffectResult {
    /**
     * Does nothing, because there is nothing to release on pause or dispose.
     */
    override fun runPauseOrOnDisposeEffect() {}
}
