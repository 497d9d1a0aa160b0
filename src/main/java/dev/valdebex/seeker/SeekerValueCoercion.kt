/*
 * Clamps a requested value into range and reports whether it changed: for 0..100 with current
 * value 50, a request of 120 becomes 100, fires onValueChange(100) and then onValueChangeFinished,
 * and returns true, while a request of 50 returns false.
 */
package dev.valdebex.seeker

internal class SeekerValueCoercion(
    private val range: ClosedFloatingPointRange<Float>,
    private val currentValue: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (() -> Unit)?,
) : (Float) -> Boolean {
    override fun invoke(targetValue: Float): Boolean {
        val newValue = targetValue.coerceIn(range.start, range.endInclusive)
        return if (newValue != currentValue) {
            onValueChange(newValue)
            onValueChangeFinished?.invoke()
            true
        } else {
            false
        }
    }
}
