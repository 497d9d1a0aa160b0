package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The row content of a lazy list of speed presets ([dev.valdebex.seeker.SeekerSemanticsOrItems]' items form): the
 * preset at the index as a chip labelled from [labels], selected when it is [value]; a click picks it.
 */
fun playbackSpeedItem(
    items: List<Float>,
    labels: List<String>,
    value: Float,
    onValueChange: (Float) -> Unit,
    enabled: Boolean,
): (Any?, Int, Composer, Int) -> Unit = { _, index, composer, changed ->
    val speed = items[index]
    val content: @Composable () -> Unit = {
        FilterChip(
            selected = speed == value,
            onClick = { onValueChange(speed) },
            label = { Text(labels[index]) },
            modifier = Modifier.padding(end = 8.dp),
            enabled = enabled,
        )
    }
    invokeComposable(composer, changed, content)
}
