/*
 * Draws one selectable row: a checkbox, the label, and the entry's code in capitals pushed to the
 * far end, with colors that switch when the entry is in the set. Ticking goes through
 * ToggleEntryAction, which hands onChange a new set with the entry added or removed.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

private class CheckboxRow(
    private val items: Set<String>,
    private val entry: String,
    private val label: String,
    private val onChange: (Set<String>) -> Unit,
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val contains = items.contains(entry)
            // Keyed on contains as well as the inputs, so a fresh action holding the current state
            // is built after each toggle; a stale one would flip the wrong way.
            val onToggle = remember(contains, items, entry, onChange) {
                ToggleEntryAction( 6, items, entry, onChange, contains)
            }
            Checkbox(checked = contains, onCheckedChange = onToggle)
            Spacer(Modifier.width(8.dp))
            val bodyMedium = MaterialTheme.typography.bodyMedium
            val textColor = if (contains) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
            Text(
                text = label,
                color = textColor,
                style = bodyMedium
            )
            // The weighted spacer takes the leftover width and pushes the code text to the row's
            // end.
            Spacer(Modifier.weight(1f))
            // Locale.ROOT keeps the capitals the same whatever the device locale.
            val upper = entry.uppercase(Locale.ROOT)
            val labelColor = if (contains) MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f) else MaterialTheme.colorScheme.outline
            Text(
                text = upper,
                color = labelColor,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

}

/** Ticks or unticks [entry] in [items]; [contains] is whether it is ticked now. [kind] is the list's id in the merged action. */
private class ToggleEntryAction(
    private val kind: Int,
    private val items: Set<String>,
    private val entry: String,
    private val onChange: (Set<String>) -> Unit,
    private val contains: Boolean,
) : (Boolean) -> Unit {
    /**
     * Ignores checked and toggles from the captured contains: with items {a, b}, entry b and
     * contains true the result is {a}; with entry c and contains false it is {a, b, c}.
     */
    override fun invoke(checked: Boolean) = onChange(if (contains) items - entry else items + entry)
}
