/*
 * Draws a titled slider row, with the Int overload mapped onto the Float one. The explicit class
 * name keeps these functions off SliderItemKt, the name the object in ConfirmDialog.kt already
 * takes in this package.
 */
@file:JvmName("SliderItemComposables")

package com.torrivex.app.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** A titled slider over whole numbers [min]..[max], showing [valueText] beside [icon]; every move reports the rounded value. */
@Composable
fun SliderItem(
    title: String, value: Int, valueText: String, onChange: (Int) -> Unit, max: Int, modifier: Modifier = Modifier,
    min: Int = 0, enabled: Boolean = true, icon: @Composable () -> Unit = {},
) {
    // steps counts the stops between the two ends, so max - min - 1 puts every stop on a whole
    // number. For example, 0..10 gives 9 steps and 11 positions, and roundToInt removes float
    // drift.
    SliderItem(title, value.toFloat(), valueText, { onChange(it.roundToInt()) }, max.toFloat(), modifier, min.toFloat(), enabled, max - min - 1, icon)
}

/** A titled slider over [min]..[max], showing [valueText] beside [icon]. */
@Composable
fun SliderItem(
    title: String, value: Float, valueText: String, onChange: (Float) -> Unit, max: Float, modifier: Modifier = Modifier,
    min: Float = 0f, enabled: Boolean = true, steps: Int = 0, icon: @Composable () -> Unit = {},
) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon()
            // weight 1f lets the title take the spare width, pushing valueText to the row's end.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Text(valueText, style = MaterialTheme.typography.bodySmall)
        }
        // Clamping draws an out-of-range value at the nearest end. A negative steps, which max ==
        // min produces above, becomes 0.
        Slider(
            value = value.coerceIn(min, max), onValueChange = onChange, enabled = enabled, valueRange = min..max,
            steps = steps.coerceAtLeast(0), modifier = Modifier.semantics { contentDescription = title },
        )
    }
}
