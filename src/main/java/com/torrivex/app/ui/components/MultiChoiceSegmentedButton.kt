package com.torrivex.app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MultiChoiceSegmentedButtonRow
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

/**
 * One segmented button per option, those whose index is in [selected] checked. A tap hands the
 * option's index and the button's centre in the window to [onSelect] (where a theme reveal starts).
 */
@Composable
fun MultiChoiceSegmentedButton(options: List<String>, selected: List<Int>, onSelect: (Int, Offset) -> Unit, modifier: Modifier = Modifier) {
    val centres = remember(options.size) { Array(options.size) { Offset.Zero } }
    MultiChoiceSegmentedButtonRow(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                checked = index in selected,
                onCheckedChange = { onSelect(index, centres[index]) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
                modifier = Modifier.onGloballyPositioned { centres[index] = it.boundsInRoot().center },
                label = { Text(label, maxLines = 1) },
            )
        }
    }
}

/** [MultiChoiceSegmentedButton] in the compiled form the merged code calls (composer and flags passed on). */
@Suppress("UNCHECKED_CAST")
fun MultiChoiceSegmentedButton(options: List<*>, selected: List<*>, onSelect: Any?, modifier: Modifier?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        MultiChoiceSegmentedButton(options as List<String>, selected as List<Int>, onSelect as (Int, Offset) -> Unit, modifier ?: Modifier)
    }
    invokeComposable(composer, changed, body)
}
