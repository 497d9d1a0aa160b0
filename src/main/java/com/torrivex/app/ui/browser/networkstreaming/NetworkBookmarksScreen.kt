/*
 * Shows the saved network folder bookmarks as a list, each paired with a stored network
 * connection, and lets the user delete one or open it. The saved paths and the connection list are
 * both read as Compose state and combined by resolveNetworkFolderBookmarks, so the list is rebuilt
 * whenever either source changes. Tapping a row pushes a NetworkBrowserScreen for that connection
 * and path onto the shared back stack. The top bar's back button pops the last entry off that
 * stack.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * The screen is a singleton with no arguments, so everything it shows comes from the injected
 * preferences and the repository.
 */
@Serializable
object NetworkBookmarksScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val bookmarkPreferences = koinInject<NetworkBookmarkPreferences>()
        val networkRepository = koinInject<NetworkRepository>()
        // The bookmarks are read as state, so adding or removing a bookmark recomposes the screen
        // and refreshes the list below.
        val savedPaths by bookmarkPreferences.bookmarks.collectAsState()
        // The flow is built once per repository instance rather than on every recomposition. Until
        // it emits, the resolver sees an empty connection list.
        val allConnections by remember(networkRepository) {
            networkRepository.getAllConnections()
        }.collectAsState(initial = emptyList())
        // Keying on both inputs means the pairing runs again only when the bookmarks or the
        // connections change, not on unrelated recompositions.
        val folderBookmarks = remember(savedPaths, allConnections) {
            resolveNetworkFolderBookmarks(savedPaths, allConnections)
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.network_bookmarks_title),
                            fontWeight = FontWeight.Bold,
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { backStack.removeLastOrNull() },
                            modifier = Modifier.padding(start = 16.dp),
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent,
                        navigationIconContentColor = MaterialTheme.colorScheme.primary,
                        titleContentColor = MaterialTheme.colorScheme.primary,
                    ),
                )
            },
        ) { padding ->
            LazyColumn(contentPadding = padding) {
                // Stable keys let the list keep each row's identity when a bookmark is removed, so
                // rows below a deleted one are moved rather than rebuilt.
                items(folderBookmarks, key = ResolvedNetworkFolderBookmark::stableKey) { folderBookmark ->
                    ListItem(
                        headlineContent = { Text(folderBookmark.bookmark.path) },
                        trailingContent = {
                            IconButton(onClick = { bookmarkPreferences.removeBookmark(folderBookmark.bookmark) }) {
                                // Deleting only updates the preferences. The row disappears once
                                // the updated bookmarks come back through savedPaths.
                                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                            }
                        },
                        modifier = Modifier.clickable {
                            // The connection id and name come from the resolved pair, so the
                            // browser opens on the paired connection, starting at the bookmarked
                            // path.
                            backStack.add(
                                NetworkBrowserScreen(
                                    connectionId = folderBookmark.connection.id,
                                    connectionName = folderBookmark.connection.name,
                                    currentPath = folderBookmark.bookmark.path,
                                ),
                            )
                        },
                    )
                }
            }
        }
    }
}
