package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** One equalizer preset as a chip; CUSTOM is shown without a click action (it follows the bands). */
@Composable
fun PresetChip(preset: EqualizerPreset, selected: Boolean, enabled: Boolean, onClick: (() -> Unit)?) {
    FilterChip(
        selected = selected,
        onClick = { onClick?.invoke() },
        label = { Text(stringResource(preset.titleRes)) },
        enabled = enabled,
    )
}
