/*
 * Queues signed frame-step requests and starts a coroutine to work through them. Each nonzero call
 * cancels any frame seek in progress and adds its count to the shared pending-step counter. A new
 * job is launched only when the stored job is null or no longer active, so calls made while a job
 * runs only grow the counter.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

import com.torrivex.app.ui.player.controls.components.sheets.FrameStepCoroutine as PlayerViewModelAddAudio1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FrameNavigationSheetEnqueueFrameSteps(
    val onCancelFrameSeek: () -> Unit,
    val coroutineScope: CoroutineScope,
    val pendingFrameSteps: MutableIntState,
    val frameStepJob: MutableState<Job?>,
    val isFrameStepping: MutableState<Boolean>,
    val currentIsPaused: MutableState<Boolean>,
    val currentOnPause: MutableState<() -> Unit>,
    val currentOnUpdateFrameInfo: MutableState<(Int) -> Unit>
) : (Int) -> Unit {

    /**
     * pSigned is a signed step count. Zero returns before any side effect, so it neither cancels a
     * seek nor starts a job.
     */
    override fun invoke(pSigned: Int) {
        if (pSigned == 0) {
            return
        }
        onCancelFrameSeek.invoke()
        // Steps add up with their signs; for example, pending 2 plus a call with -3 leaves -1.
        pendingFrameSteps.intValue = pendingFrameSteps.intValue + pSigned
        // Start a stepping job only when none is running; a running one drains the pending steps.
        if (frameStepJob.value ?.isActive != true) {
            // The new Job is stored back in frameStepJob, so the next call sees it as active and
            // does not launch another.
            frameStepJob.value = coroutineScope.launch(block = PlayerViewModelAddAudio1(
                isFrameStepping, currentIsPaused,
                currentOnPause, pendingFrameSteps,
                currentOnUpdateFrameInfo, null, 13)
            )
        }
    }

}
