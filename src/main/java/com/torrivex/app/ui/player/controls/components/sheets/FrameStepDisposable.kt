/*
 * Cleanup for frame stepping. It cancels any step job, then cancels the frame seek, and calls the
 * current unpause callback only when wasPausedInitially is false.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Job

class FrameStepDisposable(
    val onCancelFrameSeek: () -> Unit,
    val wasPausedInitially: Boolean,
    val frameStepJob: MutableState<Job?>,
    val currentOnUnpause: MutableState<() -> Unit>
) : DisposableEffectResult {

    override fun dispose() {
        frameStepJob.value ?.cancel()
        onCancelFrameSeek.invoke()
        if (!wasPausedInitially) {
            // The state is read at dispose time, so the newest unpause callback is the one that
            // runs.
            currentOnUnpause.value.invoke()
        }
    }

}
