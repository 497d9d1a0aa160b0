/*
 * Starts a fling in the captured scope and returns without waiting for it to finish. The coroutine
 * body is built from the foundation fling block, given the animatable, a starting value and the
 * three callbacks.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.`DefaultFlingBehavior$performFling$2`
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SeekbarLambda23(
    private val value: Float,
    private val scope: CoroutineScope,
    private val state: MutableFloatState,
    private val animatable: Animatable<Float, *>,
    private val onDelta: (Float) -> Unit,
    private val onFlingStarted: (Float) -> Unit,
    private val onFlingFinished: (Float) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The start value is the state clamped to [0, value]; for example, 130 with value 100
        // starts at 100, and a negative state starts at 0.
        scope.launch(block = `DefaultFlingBehavior$performFling$2`(
            animatable,
            state.floatValue.coerceIn(0f, value),
            onDelta,
            onFlingStarted,
            onFlingFinished,
            null
        ) as suspend CoroutineScope.() -> Unit)
    }
}
