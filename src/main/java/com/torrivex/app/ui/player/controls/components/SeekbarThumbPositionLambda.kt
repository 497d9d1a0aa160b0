/*
 * Returns the thumb position on each call: the live drag value while the flag state is true,
 * otherwise the animated value, reading both states every time.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

class SeekbarThumbPositionLambda(
    private val animatable: Animatable<Float, *>,
    private val flag: MutableState<Boolean>,
    private val dragValue: MutableFloatState
) : Function0<Float> {
    override fun invoke(): Float = if (flag.value) {
        dragValue.floatValue
    } else {
        animatable.value
    }
}
