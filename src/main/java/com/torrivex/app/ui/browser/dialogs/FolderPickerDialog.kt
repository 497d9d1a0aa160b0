/*
 * Navigation rests on one saveable nullable path. Null shows the storage roots; any other value
 * lists that directory's subfolders. The entry list is recomputed only when the path changes.
 * Back, home and row taps only rewrite the path. Select is enabled only once a path is set, and it
 * passes that path on.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.SdStorage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.presentation.crash.DebugLogsScreenLambda33
import com.torrivex.app.repository.MediaFileRepository
import java.io.File

/**
 * Destination picker of copy/move: first the storage volumes, then the (non-hidden) subfolders of
 * the folder entered; back goes up (from a volume's root, to the volume list). Select hands the
 * folder shown to [onSelect].
 */
@Composable
fun FolderPickerDialog(title: String, onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    val context = LocalContext.current
    // Storage roots are looked up once and kept for as long as the dialog stays in composition.
    val roots = remember { MediaFileRepository.getStorageRoots(context) }
    // rememberSaveable keeps the folder entered across configuration changes; null means the
    // volume list.
    val current = rememberSaveable { mutableStateOf<String?>(null) }
    val path = current.value
    val entries = remember(path) {
        // listFiles is called with the DebugLogsScreenLambda33(2) filter; an unreadable directory
        // gives null, which becomes an empty list. Sorting by lowercased name orders "b", "A", "c"
        // as A, b, c.
        if (path == null) roots else File(path).listFiles(DebugLogsScreenLambda33(2)).orEmpty().sortedBy { it.name.lowercase() }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            androidx.compose.foundation.layout.Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // At one of the roots, back returns to the volume list; deeper, it goes to the
                    // parent, so R/Movies goes to R and then to null. A path with no parent also
                    // yields null.
                    IconButton(onClick = { current.value = if (roots.any { it.path == path }) null else path?.let { File(it).parent } }, enabled = path != null) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.ui_go_back))
                    }
                    // Home jumps to the first root's path, or to the volume list when there are no
                    // roots.
                    IconButton(onClick = { current.value = roots.firstOrNull()?.path }) {
                        Icon(Icons.Filled.Home, stringResource(R.string.ui_go_to_internal_storage))
                    }
                    // Shows nothing on the volume list, where path is null.
                    Text(path.orEmpty(), style = MaterialTheme.typography.bodySmall)
                }
                // The message depends on the level: no storage devices at the top, no subfolders
                // inside a folder.
                if (entries.isEmpty()) {
                    Text(
                        stringResource(if (path == null) R.string.ui_no_storage_devices_found else R.string.ui_no_subfolders),
                        Modifier.padding(16.dp),
                    )
                }
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    // Keying rows by path keeps each row tied to its directory when the list
                    // changes.
                    items(entries, key = { it.path }) { dir ->
                        Row(
                            Modifier.fillMaxWidth().clickable { current.value = dir.path }.padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Volumes get a storage icon and their full path; folders get a folder
                            // icon and just their name.
                            Icon(if (path == null) Icons.Filled.SdStorage else Icons.Filled.Folder, null)
                            Text(if (path == null) dir.path else dir.name, Modifier.padding(start = 12.dp))
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { path?.let(onSelect) }, enabled = path != null) { Text(stringResource(R.string.ui_select)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
    )
}
