/*
 * Runs one of two PlayerActivity background jobs, chosen by variant: an endless Jellyfin progress
 * loop, or a single subtitle font sync after a short delay. The loop reads position and pause
 * state from the activity's view model and launches each report in the reporter's own scope, so a
 * slow report never holds up the next tick.
 */
package com.torrivex.app.ui.player

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class JellyfinProgressLoop(
    private val activity: PlayerActivity,
    private val variant: Int,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Reports the playback position to Jellyfin every ten seconds.
            0 -> {
                while (scope.isActive) {
                    delay(10_000L)
                    // A missing reporter skips only this tick, and the loop keeps waiting for the
                    // next one.
                    val reporter = activity.jellyfinSessionReporter ?: continue
                    val currentPosSec = activity.viewModel.pos ?: 0
                    // Widens seconds to a Long of milliseconds, so 95 s becomes 95000 ms, and a
                    // null position reports 0.
                    val posMs = currentPosSec * 1000L
                    val isPaused = activity.viewModel.paused ?: false
                    reporter.coroutineScope.launch(Dispatchers.IO) {
                        reporter.reportProgress(posMs, isPaused)
                    }
                }
            }
            // Syncs subtitle fonts shortly after start and logs any failure.
            else -> {
                delay(750L)
                // runCatching keeps a failed sync from propagating, so it is only logged.
                runCatching { activity.syncSubtitleFontsFromPreferenceFolder() }
                    .onFailure { Log.e("mpvrx", "Deferred subtitle font sync failed", it) }
            }
        }
    }
}
