/*
 * Drives a fling through nested scrolling, using internal ScrollingLogic members the suppressions
 * make reachable: a parent pre-consumes velocity, the fling animation spends part of the rest, and
 * the parent is offered what remains afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.unit.Velocity

private suspend fun ScrollingLogic.flingVelocity(consumedVelocity: Velocity): Velocity {
    var availableVelocity = consumedVelocity
    availableVelocity -= nestedScrollDispatcher.dispatchPreFling(availableVelocity)
    val flingConsumedVelocity = doFlingAnimation(availableVelocity)
    val scrollXAvailable = availableVelocity - flingConsumedVelocity
    val postConsumed = nestedScrollDispatcher.dispatchPostFling(
        scrollXAvailable,
        flingConsumedVelocity
    )
    val totalConsumed = flingConsumedVelocity - postConsumed
    return consumedVelocity - totalConsumed
}
