/*
 * Toggles pause on the debug log view. Pausing copies the current live list reference into
 * pausedEntries, and resuming sets it back to null.
 */
package com.torrivex.app.presentation.crash

import androidx.compose.runtime.MutableState

internal class DebugLogsScreenPauseAction(
    private val isPaused: MutableState<Boolean>,
    private val pausedEntries: MutableState<List<DebugLogEntry>?>,
    private val liveEntries: MutableState<List<DebugLogEntry>?>
) : () -> Unit {
    override fun invoke(): Unit {
        if (isPaused.value) {
            isPaused.value = false
            pausedEntries.value = null
        } else {
            // The snapshot is stored before isPaused becomes true, so anything that sees the
            // paused state also finds the list set.
            pausedEntries.value = liveEntries.value
            isPaused.value = true
        }
    }
}
