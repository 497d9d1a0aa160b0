package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Slot [slotLabel] (position [index] of [slots]) of the custom button layout: the button in it, or empty; the handle
 * ([dragModifier]) drags it to another slot, and the row lifts while [isDragging].
 */
@Composable
fun CustomButtonSlotItem(
    slot: CustomButton?, index: Int, slots: SnapshotStateList<CustomButton?>, slotLabel: String, isDragging: Boolean,
    dragModifier: Modifier,
) {
    Surface(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), tonalElevation = if (isDragging) 8.dp else 0.dp) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(slotLabel, Modifier.padding(end = 12.dp), style = MaterialTheme.typography.labelLarge)
            Column(Modifier.weight(1f)) {
                Text(slots.getOrNull(index)?.title ?: slot?.title ?: "Empty", style = MaterialTheme.typography.bodyLarge)
            }
            Icon(Icons.Filled.DragHandle, null, dragModifier)
        }
    }
}
