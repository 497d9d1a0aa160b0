/*
 * Shows a screen of three library counts, read in one database query, with back and refresh
 * actions in the top bar. The refresh button increments a key, and the LaunchedEffect keyed on it
 * reruns the query off the main thread. The effect stores the returned row in state, which
 * recomposes the card. Until the first query returns, only the explanatory text is shown.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.database.GetLibraryInsightsCounts
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.listsQueries
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * A single serializable instance. Content builds fresh state each time it enters composition, so
 * counts are reloaded on every visit.
 */
@Serializable
object LibraryInsightsScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val backstack = LocalBackStack.current
        val database: MpvRxDatabase = koinInject()
        // Null means no row has been loaded yet. remember keeps the loaded row across
        // recompositions but not after the screen leaves composition.
        val counts = remember { mutableStateOf<GetLibraryInsightsCounts?>(null) }
        // Only changes to this value matter: each increment, say from 0 to 1, changes the effect
        // key and forces a fresh query.
        val refreshKey = remember { mutableStateOf(0) }
        // Reload the counts whenever the database changes or a refresh is requested
        LaunchedEffect(database, refreshKey.value) {
            // A change of either key cancels a running load before the new one starts. withContext
            // returns the row to the effect's own dispatcher, where it is written to state.
            counts.value = withContext(Dispatchers.IO) {
                // executeAsOne requires the query to yield exactly one row and throws otherwise,
                // so the counts are read from that single row.
                database.listsQueries.getLibraryInsightsCounts().executeAsOne()
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Library insights") },
                    navigationIcon = {
                        IconButton(onClick = { backstack.removeLastOrNull() }) {
                            Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { refreshKey.value++ }) {
                            Icon(Icons.Outlined.Refresh, contentDescription = "Refresh")
                        }
                    },
                )
            },
            content = { padding ->
                val insights = counts.value

                Column(
                    Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The card is hidden only before the first load. During a refresh, the
                    // previous counts stay visible until the new row replaces them, because counts
                    // is never reset to null.
                    if (insights != null) {
                        // All three rows share one card, in a fixed order that does not depend on
                        // the values.
                        Card(Modifier.fillMaxWidth()) {
                            Column {
                                LibraryInsightsCount(label = "Video filters", count = insights.blacklist_count)
                                LibraryInsightsCount(label = "Audio filters", count = insights.audio_blacklist_count)
                                LibraryInsightsCount(label = "Manual watched episodes", count = insights.manual_watched_episode_count)
                            }
                        }
                    }
                    // This text is shown in every state, including before the counts load.
                    Text(
                        "Ignored titles stays out of lists. Croak stays off the feed but keeps the title in the library with its poster intact. Forget removes everything for that title. This hub makes those rules manageable instead of invisible.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            },
        )
    }
}
