/*
 * Shows a media source's saved servers in a dialog, one row per name, and marks the entry whose
 * list index equals selectedId. The dialog keeps no state of its own. Each tap hands a server name
 * to a caller callback, except Close and dismissal, which pass nothing. The caller must supply
 * updated servers and selectedId for the marks to move. The second overload lets callers that hold
 * a Composer and flag ints reach the same dialog.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import com.torrivex.app.ui.icons.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icons

/**
 * The saved servers of a media source: [servers] by name, the one at index [selectedId] active.
 * A row selects its server; its buttons edit or delete it; Add, Close and dismissal end the dialog.
 * [onRefresh] and [onSort] are handed the active server's name from the row's long list actions.
 */
@Composable
fun SharedManageServersDialog(
    isOpen: Boolean,
    servers: List<String>,
    selectedId: Long?,
    onSelect: (String) -> Unit,
    onEdit: (String) -> Unit,
    onDelete: (String) -> Unit,
    onAdd: (String) -> Unit,
    onClose: () -> Unit,
    onRefresh: (String) -> Unit,
    onSort: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // A closed dialog returns before anything is composed, so no dialog or row is emitted.
    if (!isOpen) return
    // Resolves the active name by position. With servers [a, b], selectedId 1 gives "b", while
    // null or an index past the end (say 5) gives null. A null hides the Refresh/Sort row and
    // makes Add pass an empty string.
    val active = selectedId?.toInt()?.let(servers::getOrNull)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.ui_edit)) },
        text = {
            Column {
                servers.forEachIndexed { index, name ->
                    Row(Modifier.fillMaxWidth().clickable { onSelect(name) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The radio compares the row index with selectedId as a Long, so at most
                        // one row is marked, and none when selectedId is null.
                        RadioButton(selected = index.toLong() == selectedId, onClick = { onSelect(name) })
                        Text(name, Modifier.weight(1f))
                        IconButton(onClick = { onEdit(name) }) { Icon(Icons.Shared.Edit, stringResource(R.string.ui_edit)) }
                        IconButton(onClick = { onDelete(name) }) { Icon(Icons.Shared.Delete, null) }
                    }
                }
                if (active != null) {
                    Row {
                        TextButton(onClick = { onRefresh(active) }) { Text("Refresh") }
                        TextButton(onClick = { onSort(active) }) { Text("Sort") }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onAdd(active.orEmpty()) }) { Text(stringResource(R.string.ui_add)) } },
        dismissButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.ui_close)) } },
    )
}

/** Compiled form its restart lambda calls with the caller's composer and flags. */
@JvmName("SharedManageServersDialogCompiled")
fun SharedManageServersDialog(
    isOpen: Boolean, servers: List<String>, selectedId: Long?, onSelect: (String) -> Unit, onEdit: (String) -> Unit,
    onDelete: (String) -> Unit, onAdd: (String) -> Unit, onClose: () -> Unit, onRefresh: (String) -> Unit,
    onSort: (String) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int, changed1: Int,
) = androidx.compose.runtime.invokeComposable(composer, changed, @Composable {
    // Forwards every argument unchanged to the composable overload above.
    SharedManageServersDialog(isOpen, servers, selectedId, onSelect, onEdit, onDelete, onAdd, onClose, onRefresh, onSort, onDismiss)
})
