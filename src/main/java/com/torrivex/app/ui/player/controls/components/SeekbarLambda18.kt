/*
 * Case 0 returns a Float fraction computed from a numeric provider. Every other case calls a Float
 * callback with the captured value, either unchanged or stepped and clamped, and returns Unit.
 */
package com.torrivex.app.ui.player.controls.components

// classId selects the action: read a clamped fraction, or step/clamp the captured value and pass it on.
class SeekbarLambda18(
    private val value: Float,
    private val function: Function<*>,
    private val classId: Int,
) : () -> Any {
    /**
     * Takes the callback first and forwards to the primary constructor in that constructor's
     * argument order.
     */
    constructor(function: (Float) -> Unit, value: Float, classId: Int) : this(value, function, classId)

    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                val onSyncProgress = function as () -> Number
                // A zero or negative divisor yields 0 instead of dividing. For example, 30 over
                // 120 gives 0.25, and 150 over 120 clamps to 1.
                if (value > 0f) {
                    (onSyncProgress().toFloat() / value).coerceIn(0f, 1f)
                } else 0f
            }
            1 -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                // The floor is 0.05: a value of 0.07 steps down to 0.02 and is raised back to
                // 0.05.
                onPlaybackSpeedChange((value - 0.05f).let { if (it < 0.05f) 0.05f else it })
            }
            2 -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                // The ceiling is 4.0: a value of 3.98 steps up to 4.03 and is lowered to 4.0.
                onPlaybackSpeedChange((value + 0.05f).let { if (it > 4.0f) 4.0f else it })
            }
            3 -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                // Cases 3, 4 and 5 all pass the captured value through unchanged.
                onPlaybackSpeedChange(value)
            }
            4 -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                onPlaybackSpeedChange(value)
            }
            5 -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                onPlaybackSpeedChange(value)
            }
            6 -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                // Uses a finer 0.01 step with a floor of -1.00.
                onPlaybackSpeedChange((value - 0.01f).let { if (it < -1.00f) -1.00f else it })
            }
            else -> {
                val onPlaybackSpeedChange = function as (Float) -> Unit
                // Every classId not matched above steps up by 0.01, capped at 3.00.
                onPlaybackSpeedChange((value + 0.01f).let { if (it > 3.00f) 3.00f else it })
            }
        }
    }
}
