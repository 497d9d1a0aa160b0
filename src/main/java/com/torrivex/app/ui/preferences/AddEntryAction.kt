/*
 * Adds entry to the mutable set, reports the whole set as one comma-joined string, then clears the
 * text field for the next entry.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

private class AddEntryAction(
    private val items: MutableSet<String>,
    private val entry: String,
    private val onChange: (String) -> Unit,
    private val textState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        items.add(entry)
        onChange(items.joinToString(","))
        textState.value = ""
    }
}
