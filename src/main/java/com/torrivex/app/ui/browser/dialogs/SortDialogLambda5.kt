/*
 * Stores every argument of one SortDialog call and replays that call unchanged whenever the
 * instance is invoked. This lets the same dialog be composed again from the saved values. Here
 * fieldsExpanded is a plain Boolean, not the MutableState that SortDialogBody uses.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SortDialogRestart(
    private val showSortOptions: Boolean,
    private val onDismiss: () -> Unit,
    private val sortKey: String,
    private val sortLabel: String,
    private val onSortKeyChange: (String) -> Unit,
    private val ascending: Boolean,
    private val onAscendingChange: (Boolean) -> Unit,
    private val sortKeys: List<String>,
    private val sortLabels: List<String>,
    private val content: @Composable() (() -> Unit)?,
    private val modifier: Modifier,
    private val extraFields: List<String>,
    private val multiViewModeSelector: MultiViewModeSelector?,
    private val viewModeSelector: ViewModeSelector?,
    private val gridColumnSelector: GridColumnSelector?,
    private val nextGridColumnSelector: GridColumnSelector?,
    private val viewModeChecked: Boolean,
    private val multiChecked: Boolean,
    private val fieldsExpanded: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Each field goes to the SortDialog parameter of the same name, except sortLabel, which
        // goes to sortKeyLabel. Named arguments keep this mapping correct regardless of parameter
        // order.
        SortDialog(showSortOptions = showSortOptions, onDismiss = onDismiss, sortKey = sortKey, sortKeyLabel = sortLabel, onSortKeyChange = onSortKeyChange, ascending = ascending, onAscendingChange = onAscendingChange, sortKeys = sortKeys, sortLabels = sortLabels, content = content, modifier = modifier, extraFields = extraFields, multiViewModeSelector = multiViewModeSelector, viewModeSelector = viewModeSelector, gridColumnSelector = gridColumnSelector, nextGridColumnSelector = nextGridColumnSelector, viewModeChecked = viewModeChecked, multiChecked = multiChecked, fieldsExpanded = fieldsExpanded)
    }
}
