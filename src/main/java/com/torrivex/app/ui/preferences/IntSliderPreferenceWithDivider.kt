/*
 * Maps an Int setting onto the Float-based Material Slider and back, under a PreferenceRow header.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** A titled slider over the whole numbers of [valueRange] (one step per number), then a divider. */
@Composable
fun IntSliderPreferenceWithDivider(
    value: Int,
    onValueChange: (Int) -> Unit,
    title: String,
    subtitle: String?,
    valueRange: IntRange,
    radius: Int = 0,
) {
    PreferenceRow(title = title, subtitle = subtitle, shape = RoundedCornerShape(radius.dp))
    // steps counts the stops strictly between the two ends, so last - first - 1 gives one stop per
    // whole number: 1..5 yields 3 steps, with stops at 1 through 5. A stored value outside the
    // range is drawn at the nearest end. A dragged value is rounded and clamped before it reaches
    // onValueChange.
    Slider(
        value = value.coerceIn(valueRange).toFloat(),
        onValueChange = { onValueChange(it.roundToInt().coerceIn(valueRange)) },
        valueRange = valueRange.first.toFloat()..valueRange.last.toFloat(),
        steps = (valueRange.last - valueRange.first - 1).coerceAtLeast(0),
        modifier = Modifier.padding(horizontal = 16.dp),
    )
    PreferenceDivider()
}
