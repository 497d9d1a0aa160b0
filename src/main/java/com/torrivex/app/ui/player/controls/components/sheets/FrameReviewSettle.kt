/*
 * Two suspend helpers that clear a settling-frame indicator. One clears it at once if it equals
 * the current frame; the other clears any set value after a delay.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun settleFrameIndicator(currentFrame: Int, settlingFrame: MutableState<Int?>) {
    if (settlingFrame.value == currentFrame) {
        settlingFrame.value = null
    }
}

suspend fun settleAfterDelay(settlingFrame: MutableState<Int?>) {
    if (settlingFrame.value != null) {
        // Waits 3000 ms; if the coroutine is cancelled during the delay, the value stays set.
        delay(3000)
        settlingFrame.value = null
    }
}
