/*
 * Keeps a local open flag. The row sets it, and the dialog clears it on dismiss, on its cancel
 * button, or when an entry is picked.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/**
 * A row showing [title] and the label of [value] in [entries]; tapping it opens a dialog listing
 * the entries, and picking one writes it through [onValueChange]. The row and its divider are
 * composed only while [visibilityAdditionalCheck] returns true.
 */
@Composable
fun <T> ListPreferenceWithDivider(
    title: String,
    value: T,
    onValueChange: (T) -> Unit,
    entries: Map<T, String>,
    shape: Shape = RectangleShape,
    visibilityAdditionalCheck: @Composable () -> Boolean = { true },
) {
    // Returning before remember means the open flag leaves composition while the row is hidden. A
    // dialog that is open when the check turns false is therefore forgotten.
    if (!visibilityAdditionalCheck()) return
    var open by remember { mutableStateOf(false) }
    // entries[value] is null when value has no label, and that null is passed on as the subtitle.
    PreferenceRow(title = title, subtitle = entries[value], shape = shape, onClick = { open = true })
    PreferenceDivider()
    if (open) {
        // The only button is a cancel that just closes the dialog; the choice is applied by
        // tapping an entry, not by confirming.
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = { TextButton(onClick = { open = false }) { Text(stringResource(R.string.generic_cancel)) } },
            title = { Text(title) },
            text = {
                Column {
                    // Options appear in the map's iteration order.
                    entries.forEach { (key, label) ->
                        val pick = {
                            open = false
                            onValueChange(key)
                        }
                        // The row and its radio button share pick, so tapping either one closes
                        // the dialog first and then reports the key. An entry's radio button is
                        // selected when its key equals value.
                        Row(Modifier.fillMaxWidth().clickable(onClick = pick), verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = key == value, onClick = pick)
                            Text(label)
                        }
                    }
                }
            },
        )
    }
}
