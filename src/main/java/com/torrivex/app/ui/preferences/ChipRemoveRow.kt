/*
 * Draws a removable chip: a one-line label and a small close button that, when pressed, hands
 * onChange the set without this entry. The remove action is remembered per set, entry and
 * callback, and the icon reuses the label as its accessibility description.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ChipRemoveRow(
    private val label: String,
    private val items: Set<String>,
    private val entry: String,
    private val onChange: (Set<String>) -> Unit,
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(start = 10.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
            Spacer(Modifier.width(4.dp))
            // Rebuilt whenever the set, entry or callback changes, so a click always removes from
            // the latest set rather than an earlier one.
            val onClick = remember(items, entry, onChange) {
                ChipRemoveAction(items, entry, onChange)
            }
            // The 20dp size keeps the button compact inside the chip, and the icon's tint matches
            // the label's onPrimary color.
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(20.dp),
                content = ChipRemoveIcon(label, 0, 0.toByte())
            )
        }
    }

}

/** Removes [entry] from [items]. */
private class ChipRemoveAction(
    private val items: Set<String>,
    private val entry: String,
    private val onChange: (Set<String>) -> Unit,
) : () -> Unit {
    /**
     * Returns a new set and leaves items as is; removing an absent entry still calls onChange,
     * with an equal set.
     */
    override fun invoke() = onChange(items - entry)
}

/** The chip's remove button: a close icon naming the chip's [label]. */
@Suppress("UNUSED_PARAMETER")
private fun ChipRemoveIcon(label: String, changed: Int, flags: Byte): @Composable () -> Unit = {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, contentDescription = label, tint = MaterialTheme.colorScheme.onPrimary)
}
