package com.torrivex.app.ui.editor

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.presentation.components.AppBar
import com.torrivex.app.ui.utils.popSafely
import java.util.Locale

/** True when [entry] is of the selected kind; a null filter keeps every kind. */
fun kindFilter(entry: HelpEntry, filter: HelpEntryKind?): Boolean = filter == null || entry.kind == filter

/**
 * Sections to show. A blank query gives the categories (kind-filtered, empty ones dropped, by the
 * first commit's ThreeStateAction); a search gives one untitled section of the matching entries.
 */
@Suppress("UNCHECKED_CAST")
fun groupEntriesBySection(
    entries: List<HelpEntry>,
    query: String,
    filter: HelpEntryKind?,
): List<Pair<HelpCategory?, List<HelpEntry>>> {
    val needle = query.trim().lowercase(Locale.ROOT)
    val matches = entries.filter { entry ->
        listOf(entry.name, entry.description, entry.signature, entry.kind.label)
            .any { it.lowercase(Locale.ROOT).contains(needle) }
    }
    // The results are passed as a State, which picks the grouping constructor (id 0).
    val results: androidx.compose.runtime.State<Any?> = androidx.compose.runtime.mutableStateOf(matches)
    val grouping = ThreeStateAction(
        androidx.compose.runtime.mutableStateOf<Any?>(query),
        results,
        androidx.compose.runtime.mutableStateOf<Any?>(filter),
    )
    return grouping() as List<Pair<HelpCategory?, List<HelpEntry>>>
}

@Composable
fun TopBar(backStack: NavBackStack<NavKey>) {
    // The first commit's title: "mpv documentation" (MpvHelpScreenLambda 0).
    AppBar(title = { MpvHelpScreenLambda(0).invoke(androidx.compose.runtime.currentComposer, 0) }, navigateUp = { backStack.popSafely() })
}

/** The search field, the kind chips and the entries grouped into sections. */
@Composable
fun HelpContent(
    scrollState: LazyListState,
    query: String,
    onQueryChange: (String) -> Unit,
    filterState: HelpEntryKind?,
    onFilterChange: (HelpEntryKind?) -> Unit,
    searchFocusRequester: FocusRequester,
    filteredEntries: List<HelpEntry>,
    groupedEntries: List<Pair<HelpCategory?, List<HelpEntry>>>,
    context: Context,
) {
    Column {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            placeholder = { Text(stringResource(R.string.mpv_help_search, filteredEntries.size)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).focusRequester(searchFocusRequester),
        )
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(HelpEntryKind.entries) { kind ->
                // Tapping the selected kind again clears the filter.
                FilterChip(
                    selected = filterState == kind,
                    onClick = { onFilterChange(if (filterState == kind) null else kind) },
                    label = { Text(kind.label) },
                )
            }
        }
        LazyColumn(state = scrollState, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            groupedEntries.forEach { (category, entries) ->
                if (category != null) {
                    item { Text(category.title, style = MaterialTheme.typography.titleMedium) }
                }
                // The first commit's item content: a card per entry whose tap copies it (ReaderRunnable 18).
                @Suppress("UNCHECKED_CAST")
                val entryCard = MpvHelpScreenItemContent(0, context, entries) as @Composable LazyItemScope.(Int) -> Unit
                items(entries.size, contentType = MpvHelpScreenIndexedItem(entries, 0), itemContent = entryCard)
            }
        }
    }
}

@Composable
fun KindBadge(kind: HelpEntryKind) {
    Surface(color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small) {
        Text(kind.label, style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp))
    }
}

@Composable
fun HelpEntryCard(entry: HelpEntry, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(entry.signature, style = MaterialTheme.typography.titleSmall)
                KindBadge(entry.kind)
            }
            Text(entry.description, style = MaterialTheme.typography.bodySmall)
        }
    }
}
