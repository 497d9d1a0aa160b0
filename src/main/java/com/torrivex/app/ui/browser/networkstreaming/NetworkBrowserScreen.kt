/*
 * Shows one folder of a saved network connection as a browsable list, with search, bookmarking and
 * sorting. It reads browser and bookmark preferences as state and asks a view model, keyed to the
 * connection and path, to load the folder's files. Opening a subfolder pushes a new copy of this
 * screen with the child path onto the back stack, so each folder level has its own entry and view
 * model. Files are opened through the view model. Back first closes an open search and only then
 * pops the screen.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.app.Application

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.currentComposer
import com.torrivex.app.ui.browser.dialogs.SortDialogComposableBlock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.torrivex.app.domain.network.NetworkPath
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.preferences.SubtitlePluginSettingsScreen
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.NavigationBackHandler
import com.torrivex.app.ui.utils.popSafely

import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

import org.koin.compose.koinInject

/**
 * The screen's arguments are the connection id, its display name and the folder path, with the
 * path defaulting to the root "/".
 */
@Serializable
data class NetworkBrowserScreen(
    val connectionId: Long,
    val connectionName: String,
    val currentPath: String = "/"
) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val context = LocalContext.current
         val browserPreferences = koinInject<BrowserPreferences>()
         val networkBookmarkPreferences = koinInject<NetworkBookmarkPreferences>()
         // Each preference is collected as state, so changing a sort, layout or grid-column
         // setting recomposes this screen and the list.
         val sortType by browserPreferences.networkSortType.collectAsState()
         val sortOrder by browserPreferences.networkSortOrder.collectAsState()
         val layoutMode by browserPreferences.networkLayoutMode.collectAsState()
         val manualGridColumnsEnabled by browserPreferences.manualGridColumnsEnabled.collectAsState()
         val videoGridColumnsPortrait by browserPreferences.videoGridColumnsPortrait.collectAsState()
         val videoGridColumnsLandscape by browserPreferences.videoGridColumnsLandscape.collectAsState()
         val includeAudioBrowser by browserPreferences.includeAudioBrowser.collectAsState()
         val networkBookmarks by networkBookmarkPreferences.bookmarks.collectAsState()
         // The path is parsed once per distinct currentPath, and the parsed form is used for
         // bookmark matching and toggling.
         val normalizedPath = remember(currentPath) { NetworkPath.from(currentPath) }
         // Only folders below the connection root can be bookmarked.
         val isNetworkSubfolder = normalizedPath.segments.isNotEmpty()
         // The collected bookmark list is a key only so this value recomputes when bookmarks
         // change. The current list is read again from the preference and matched against this
         // connection and the re-normalized path.
         val isNetworkFolderBookmarked = remember(networkBookmarks, connectionId, normalizedPath) {
             val path = NetworkPath.from(normalizedPath.value)
             networkBookmarkPreferences.bookmarks.get().any { bookmark ->
                 NetworkBookmarkPreferences.matches(bookmark, connectionId, path.value)
             }
         }
         
         // The view model takes an Application, so the activity context is not held past this
         // screen.
         val application = context.applicationContext as Application
         // The key holds both the connection id and the path, so each pushed folder screen gets
         // its own view model and does not reuse its parent's loaded files. For example,
         // connection 3 at "/movies" gets the key "NetworkBrowser_3_/movies".
         val viewModel: NetworkBrowserViewModel = viewModel(
             key = "NetworkBrowser_${connectionId}_${currentPath}",
             factory = viewModelFactory {
                 initializer {
                     NetworkBrowserViewModel(
                         application = application,
                         connectionId = connectionId,
                         initialPath = currentPath
                     )
                 }
             }
         )
         
         // Files, connection, loading and error come from the view model's flows and recompose the
         // screen when they change.
         val files by viewModel.files.collectAsState()
         val connection by viewModel.connection.collectAsState()
         val isLoading by viewModel.isLoading.collectAsState()
         val error by viewModel.error.collectAsState()
         // The MutableState object itself is passed to the content, not its value.
         val isRefreshing = remember { mutableStateOf(false) }
         
         // Dialog state for Sort
         var showSortDialog by rememberSaveable { mutableStateOf(false) }
         // Incremental type-to-search
         var searchQuery by rememberSaveable { mutableStateOf("") }
         var isSearchActive by rememberSaveable { mutableStateOf(false) }
         val searchFocusRequester = remember { FocusRequester() }
         
         // This runs on first composition and again whenever the connection or path key changes.
         LaunchedEffect(connectionId, currentPath) {
            viewModel.loadFiles()
         }

         // An M3U file imported as a playlist opens that playlist (GroqClientVerifyKey 27).
         LaunchedEffect(viewModel) { com.torrivex.app.repository.ai.GroqClientVerifyKey(27, viewModel, backStack)(null) }
         // Navigation requested by the view model.
         LaunchedEffect(viewModel) {
            // Only the stream-source settings event is handled; every other event type is ignored
            // here.
            viewModel.events.collect { event ->
                when (event) {
                    is NetworkBrowserEvent.OpenStreamSourceSettings -> {
                        backStack.add(SubtitlePluginSettingsScreen)
                    }
                    else -> Unit
                }
            }
        }
         
         // ════════════════════════════════════════════════════════════════════
         // Back closes the search first, then leaves the screen.
         // ════════════════════════════════════════════════════════════════════
         NavigationBackHandler(
             onBack = {
                 if (isSearchActive) {
                     // Clearing the query as the search closes stops the hidden filter from still
                     // limiting the list.
                     isSearchActive = false
                     searchQuery = ""
                 } else {
                     // Back only leaves the screen when no search is open.
                     backStack.popSafely()
                 }
             }
         )
         
         // The content's loading flag is true only while loading with no files yet, so a reload
         // over an already filled list keeps that list on screen.
         Scaffold(
             topBar = {
                 TopAppBar(
                     title = { 
                         if (isSearchActive) {
                             // While search is active, the text field takes the place of the
                             // title, and each keystroke filters the list through searchQuery.
                             TextField(
                                 value = searchQuery,
                                 onValueChange = { searchQuery = it },
                                 singleLine = true,
                                 placeholder = { Text("Search") },
                                 modifier = Modifier
                                     .fillMaxWidth()
                                     .focusRequester(searchFocusRequester),
                             )
                             // This effect runs each time the field enters composition. Effects
                             // run after composition, so the focus requester is already attached
                             // when focus is asked for.
                             LaunchedEffect(Unit) {
                                 searchFocusRequester.requestFocus()
                             }
                         } else {
                             Column {
                                 // The raw currentPath is shown, not the normalized one, and it is
                                 // cut to one line.
                                 Text(connectionName)
                                 Text(currentPath, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                             }
                         }
                     },
                     navigationIcon = {
                         IconButton(onClick = { backStack.popSafely() }) {
                             // This button pops the screen straight away, even while a search is
                             // open, unlike the system back handler.
                             Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                         }
                     },
                     actions = {
                        IconButton(onClick = { isSearchActive = true }) {
                            // Search only opens from this button. It closes through back, which
                            // also clears the query.
                            Icon(Icons.Default.Search, contentDescription = "Search")
                        }
                        IconButton(
                            onClick = {
                                networkBookmarkPreferences.toggle(connectionId, connectionName, normalizedPath.value)
                            },
                            enabled = isNetworkSubfolder,
                        ) {
                            // The icon and its description both follow the recomputed bookmark
                            // state. The button above is disabled when the normalized path has no
                            // segments, so the connection root itself can never be toggled.
                            Icon(
                                imageVector = if (isNetworkFolderBookmarked) Icons.Filled.Star else Icons.Outlined.StarBorder,
                                contentDescription = if (isNetworkFolderBookmarked) {
                                    "Remove bookmark"
                                } else {
                                    "Add bookmark"
                                },
                            )
                        }
                         // The first commit's sort button (SortDialogComposableBlock id 1).
                         SortDialogComposableBlock({ showSortDialog = true }, showSortDialog).invoke(currentComposer, 0)
                     }
                 )
             }
         ) { padding ->
              NetworkBrowserContent(
                  files,
                  connection,
                  isLoading && files.isEmpty(),
                  isRefreshing,
                  error,
                  sortType,
                  sortOrder,
                  layoutMode,
                  manualGridColumnsEnabled,
                  videoGridColumnsPortrait,
                  videoGridColumnsLandscape,
                  includeAudioBrowser,
                  searchQuery,
                  { viewModel.refresh() },
                  { path ->
                      backStack.add(NetworkBrowserScreen(
                          connectionId = connectionId,
                          connectionName = connectionName,
                          currentPath = path.path,
                      ))
                  },
                  { file -> viewModel.viewModelScope.launch { viewModel.openFile(file) } },
                  Modifier.padding(padding),
              )
              // The sort dialog is placed inside the Scaffold content and is driven by the same
              // saveable flag that the sort action sets, so it reopens after a configuration
              // change if it was showing.
              NetworkSortDialog(
                  showDialog = showSortDialog,
                  onDismissRequest = { showSortDialog = false },
              )
          }
      }
}
