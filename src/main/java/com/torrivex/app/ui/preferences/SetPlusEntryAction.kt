/*
 * Adds entry to the set through onChange, then clears the flag; a null entry throws
 * IllegalStateException before either step runs.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

private class SetPlusEntryAction(
    private val onChange: (Set<String>) -> Unit,
    private val items: Set<String>,
    private val entry: String?,
    private val flagState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onChange(items + checkNotNull(entry))
        flagState.value = false
    }
}
