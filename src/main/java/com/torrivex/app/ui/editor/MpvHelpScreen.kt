/*
 * Shows a searchable help screen built from the entries in MpvHelpData. Content keeps a text query
 * and a kind filter in saveable state. It first narrows all entries with kindFilter, then groups
 * the result by section with groupEntriesBySection. Both lists, along with setters for the two
 * state values, go to HelpContent. Serialization runs through MpvHelpScreenSerializer, which uses
 * the companion's childSerializers and the seen-mask constructor.
 */
package com.torrivex.app.ui.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack

import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable

/**
 * A null initialFilter means the screen opens with no kind filter preset.
 */
@Serializable(with = MpvHelpScreenSerializer::class)
data class MpvHelpScreen(
    val initialFilter: HelpEntryKind? = null
) : Screen {
    /** The serializer's form: [seen] bit 0 marks initialFilter as read. */
    constructor(seen: Int, initialFilter: HelpEntryKind?) : this(if (seen and 1 != 0) initialFilter else null)

    /**
     * Each serializer is wrapped in lazy, so the HelpEntryKind serializer is looked up only when
     * first requested.
     */
    companion object {
        /** The element serializers [MpvHelpScreenSerializer] reads, in descriptor order. */
        val childSerializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>> =
            arrayOf(lazy { kotlinx.serialization.serializer<HelpEntryKind>() })
    }

    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val keyboardController = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
        val searchFocusRequester = remember { androidx.compose.ui.focus.FocusRequester() }

        val scrollState = rememberLazyListState()
        // Both values survive configuration changes and recreation; filterState takes
        // initialFilter only on first composition, so later filter choices are not reset by it.
        var query by rememberSaveable { mutableStateOf("") }
        var filterState by rememberSaveable { mutableStateOf(initialFilter) }

        val allEntries = remember { MpvHelpData.allEntries }

        // Keyed on query and filterState, but the filter step reads only filterState; the query is
        // applied when grouping.
        val filteredEntries by remember(query, filterState) {
            derivedStateOf {
                allEntries.filter { kindFilter(it, filterState) }
            }
        }

        // Grouping is recomputed whenever the filtered list or the query changes.
        val groupedEntries by remember(filteredEntries, query) {
            derivedStateOf {
                groupEntriesBySection(filteredEntries, query, filterState)
            }
        }

        // Keyed on Unit, this runs once when the screen enters composition; runCatching absorbs
        // the exception requestFocus throws if the search field is not yet attached after the
        // delay.
        LaunchedEffect(Unit) {
            delay(250)
            runCatching { searchFocusRequester.requestFocus() }
        }

        val context = androidx.compose.ui.platform.LocalContext.current

        Scaffold(
            topBar = {
                TopBar(backStack)
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background)
                    .clickable {
                        // keyboardController can be null when no soft keyboard controller is
                        // available, hence the safe call.
                        keyboardController?.hide()
                    }
            ) {
                // State stays hoisted here, and HelpContent changes it only through the two
                // callbacks, which drive recomposition of the derived lists.
                HelpContent(
                    scrollState = scrollState,
                    query = query,
                    onQueryChange = { query = it },
                    filterState = filterState,
                    onFilterChange = { filterState = it },
                    searchFocusRequester = searchFocusRequester,
                    filteredEntries = filteredEntries,
                    groupedEntries = groupedEntries,
                    context = context
                )
            }
        }
    }
}
