package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.NetworkSortType
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.preference.collectAsState
import org.koin.compose.koinInject

/** Sort field, order and list/grid layout of the share folder screens, kept in [BrowserPreferences]. */
@Composable
fun NetworkSortDialog(showDialog: Boolean, onDismissRequest: () -> Unit) {
    if (!showDialog) return
    val preferences = koinInject<BrowserPreferences>()
    val sortType by preferences.networkSortType.collectAsState()
    val sortOrder by preferences.networkSortOrder.collectAsState()
    val layoutMode by preferences.networkLayoutMode.collectAsState()
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(stringResource(R.string.sort)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.network_sort_by), style = MaterialTheme.typography.titleSmall)
                Choices(NetworkSortType.entries, sortType, { preferences.networkSortType.set(it) }) { it.name }
                Text(stringResource(R.string.network_sort_order), style = MaterialTheme.typography.titleSmall)
                val ascending = stringResource(R.string.network_sort_ascending)
                val descending = stringResource(R.string.network_sort_descending)
                Choices(SortOrder.entries, sortOrder, { preferences.networkSortOrder.set(it) }) { if (it == SortOrder.ASCENDING) ascending else descending }
                Text(stringResource(R.string.pref_layout_title), style = MaterialTheme.typography.titleSmall)
                Choices(MediaLayoutMode.entries, layoutMode, { preferences.networkLayoutMode.set(it) }) { it.name }
            }
        },
    )
}

@Composable
private fun <T> Choices(options: List<T>, selected: T, onSelect: (T) -> Unit, label: (T) -> String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option -> FilterChip(selected = option == selected, onClick = { onSelect(option) }, label = { Text(label(option)) }) }
    }
}
