/*
 * Draws the top app bar for selection mode from plain values and callbacks; it holds no state of
 * its own.
 */
package com.torrivex.app.ui.browser.selection

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/** Top bar while items are selected: close, the selected count, select all (or deselect all) and delete. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionTopBar(
    selectedCount: Int,
    isAllSelected: Boolean,
    onSelectAll: () -> Unit,
    onDelete: (() -> Unit)?,
    onClear: () -> Unit,
) {
    // The title is only the number of selected items, with no label.
    TopAppBar(
        title = { Text(selectedCount.toString()) },
        navigationIcon = {
            IconButton(onClick = onClear) { Icon(Icons.Shared.Close, stringResource(R.string.generic_cancel)) }
        },
        actions = {
            IconButton(onClick = if (isAllSelected) onClear else onSelectAll) {
                // The same icon serves both states; when everything is selected the button clears
                // the selection and its description says so.
                Icon(Icons.Shared.CheckCircle, stringResource(if (isAllSelected) R.string.deselect_all else R.string.select_all))
            }
            if (onDelete != null) {
                // The delete action appears only when the caller passes a callback.
                IconButton(onClick = onDelete) { Icon(Icons.Shared.Delete, stringResource(R.string.delete)) }
            }
        },
    )
}
