/*
 * Copies the current playback position into the shared interaction state, but only while the user
 * is not interacting with the seekbar.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateLatestInteractionPosition(
    isUserInteracting: Boolean,
    currentPos: Float,
    latestInteractionPosition: MutableFloatState,
) {
    if (!isUserInteracting) {
        latestInteractionPosition.floatValue = currentPos
    }
}
