/*
 * Renders the playlists tab from PlaylistViewModel's flows. allPlaylists chooses between the
 * spinner and the empty messages, while playlists, already filtered by the query, feeds the list
 * or grid. The top bar has three states: the selection count with bulk actions, a search field, or
 * the title with the import, Xtream and search buttons. Creating, importing and renaming go to the
 * view model, and its flows then emit the new list, so nothing here updates the list by hand.
 * Deletion passes through a confirmation dialog that hands the work to PlaylistScreenLambda16.
 */
package com.torrivex.app.ui.browser.playlist

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.browser.sheets.PlaylistActionSheet
import com.torrivex.app.ui.browser.dialogs.AddXtreamPlaylistDialog
import androidx.compose.material.icons.filled.LiveTv
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.currentComposer
import org.koin.compose.koinInject
import com.torrivex.app.preferences.preference.collectAsState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The playlists with their item counts, a search over their names, dialogs to create and
 * rename one, and the import of a local M3U file (picked with the system's document picker); a tap hands the playlist to [onOpen]. With a [selectionManager], a long press
 * selects playlists, and the top bar then selects all, inverts, deletes (after a confirmation) or
 * leaves the selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistsContent(viewModel: PlaylistViewModel, selectionManager: SelectionManager? = null, onOpen: (PlaylistWithCount) -> Unit) {
    // This is null until the first read completes, which is how the spinner below tells loading
    // apart from a database with no playlists.
    val allPlaylists by viewModel.allPlaylists.collectAsState()
    val playlists by viewModel.playlists.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    // The search flag is a MutableState kept across configuration changes. The same state object
    // goes to PlaylistScreenContent11 and is also read through the delegate on the next line.
    val searchState = rememberSaveable { mutableStateOf(false) }
    var searchActive by searchState
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // A second requester placed on the Scaffold itself, so the search toggle can pull focus out of
    // the text field onto the page.
    val pageFocus = remember { FocusRequester() }
    // Runs again each time searchActive flips. PlaylistScreenContent11 is invoked with the
    // effect's own scope and continuation, so it suspends as part of this effect and is cancelled
    // with it. The keyboard controller may be null.
    LaunchedEffect(searchActive) {
        suspendCoroutineUninterceptedOrReturn<Unit> { PlaylistScreenContent11(focusRequester, keyboard, searchState, null, 0).invoke(this, it) }
    }
    // Typed Any, so the delete dialog below compares it with == true rather than reading a
    // Boolean.
    val confirmDelete = remember { mutableStateOf<Any>(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The picker returns null when the user backs out, and then nothing is imported. A failed
    // import shows the exception's message as a long toast, for example the size limit or "No
    // playlist entries found" from the view model.
    val openM3u = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch {
            viewModel.createM3UPlaylistFromFile(uri).onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }
        }
    }
    // True only when a manager exists and is selecting, which is what the !! calls in the top bar
    // rely on.
    val selecting = selectionManager?.isInSelectionMode() == true
    val prefs = koinInject<BrowserPreferences>()
    val layoutMode by prefs.mediaLayoutMode.collectAsState()
    // Both scroll states are held here, above the when below, so a scroll position outlives the
    // list leaving composition while the loading or empty text shows.
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()
    // Without a selection manager the rows still need one to ask; long presses then select nothing.
    val rows = selectionManager ?: rememberSelectionManager(playlists, { it.playlist.id }, { _, _ -> 0 to 0 }, null, {})
    var showCreate by rememberSaveable { mutableStateOf(false) }
    var showXtream by rememberSaveable { mutableStateOf(false) }
    // Plain remember rather than rememberSaveable, so a configuration change closes the rename
    // dialog. The name field inside it is saveable, keyed on the playlist id.
    var renaming by remember { mutableStateOf<PlaylistEntity?>(null) }

    Scaffold(
        modifier = Modifier.focusRequester(pageFocus).focusTarget(),
        topBar = {
            TopAppBar(
                title = {
                    if (selecting) {
                        Text(selectionManager!!.getSelectedCount().toString())
                    } else if (searchActive) {
                        // Each keystroke goes straight to setSearchQuery, and playlists filters
                        // again from that flow. The field's requester is the same one handed to
                        // PlaylistScreenContent11.
                        OutlinedTextField(
                            query, viewModel::setSearchQuery, Modifier.focusRequester(focusRequester), singleLine = true,
                            placeholder = { Text(stringResource(R.string.ui_search_playlists)) },
                        )
                    } else {
                        Text(stringResource(R.string.ui_playlists))
                    }
                },
                actions = {
                    if (selecting) {
                        val manager = selectionManager!!
                        // The same class serves three buttons here, told apart only by the integer
                        // argument (3, 1 and 0).
                        IconButton(onClick = PlaylistScreenLambda24(manager, 3)) { Icon(Icons.Default.SelectAll, stringResource(R.string.select_all)) }
                        IconButton(onClick = PlaylistScreenLambda24(manager, 1)) { Icon(Icons.Default.SwapVert, stringResource(R.string.invert_selection)) }
                        // Rename appears only when exactly one playlist is selected; the guard
                        // keeps single() from throwing on zero or several items.
                        if (manager.isSingleSelection()) IconButton(onClick = { renaming = (manager.getSelectedItems().single() as PlaylistWithCount).playlist }) {
                            Icon(Icons.Default.Edit, stringResource(R.string.ui_rename_playlist))
                        }
                        // This only opens the confirmation; nothing is deleted until the dialog's
                        // confirm button is pressed.
                        IconButton(onClick = { confirmDelete.value = true }) { Icon(Icons.Default.Delete, stringResource(R.string.delete)) }
                        IconButton(onClick = PlaylistScreenLambda24(manager, 0)) { Icon(Icons.Default.Close, stringResource(R.string.deselect_all)) }
                    } else {
                        // The picker accepts any MIME type; the file is checked only when the view
                        // model reads it (size limit) and parses it (at least one entry).
                        IconButton(onClick = { openM3u.launch(arrayOf("*/*")) }) {
                            Icon(Icons.Default.FileOpen, stringResource(R.string.ui_choose_local_m3u_file))
                        }
                        IconButton(onClick = { showXtream = true }) { Icon(Icons.Default.LiveTv, stringResource(R.string.playlist_xtream_add_action)) }
                        // Closing search also clears the query, so the full list comes back.
                        IconButton(onClick = {
                            // The page takes the focus from the field before it goes: else the focus moves on to another tab's page, and the tab pager with it.
                            if (searchActive) { viewModel.setSearchQuery(""); pageFocus.requestFocus() }
                            searchActive = !searchActive
                        }) {
                            Icon(if (searchActive) Icons.Default.Close else Icons.Default.Search, stringResource(R.string.ui_search_playlists))
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showCreate = true }, Modifier.padding(bottom = LocalNavigationBarHeight.current)) {
                Icon(Icons.Default.Add, stringResource(R.string.ui_create_playlist))
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // The order matters: null means loading, an empty full list means there are no
            // playlists, and only then does an empty filtered list mean that none match the query.
            when {
                allPlaylists == null -> CircularProgressIndicator()
                allPlaylists.isNullOrEmpty() -> Text(stringResource(R.string.ui_no_playlists_yet))
                playlists.isEmpty() -> Text(stringResource(R.string.ui_no_playlists_found))
                // The first commit's compiled list: PlaylistScreenLambda37 lays the playlists out as a
                // list (PlaylistScreenLambda41 rows) or, in the grid layout mode, a grid of cards.
                else -> PlaylistScreenLambda37(
                    layoutMode == MediaLayoutMode.GRID, false, gridState, playlists, rows,
                    { item: Any? -> onOpen(item as PlaylistWithCount) }, selectionManager?.let { PlaylistScreenLambda22(it, 0) } ?: { _: Any? -> }, false, remember { mutableStateOf(0f) },
                    prefs.folderGridColumnsLandscape.collectAsState(), prefs.folderGridColumnsPortrait.collectAsState(), prefs.manualGridColumnsEnabled.collectAsState(), listState,
                ).invoke(this, currentComposer, 0)
            }
        }
    }

    // The import runs PlaylistViewModel.createXtreamPlaylist through the screen's bound reference (classId 0).
    AddXtreamPlaylistDialog(showXtream, {}, { showXtream = false }, PlaylistScreenContentReference(
        4, viewModel, PlaylistViewModel::class.java, "createXtreamPlaylist",
        "createXtreamPlaylist-BWLJW6A(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0,
    ))
    // The add sheet: an empty playlist, an M3U playlist from a URL or a local file, or an Xtream account.
    PlaylistActionSheet(showCreate, { showCreate = false }, { viewModel.createPlaylist(it) }, viewModel::createM3UPlaylistFromFile,
        viewModel::createM3UPlaylistFromUrl, PlaylistScreenContentReference(
            4, viewModel, PlaylistViewModel::class.java, "createXtreamPlaylist",
            "createXtreamPlaylist-BWLJW6A(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0,
        ), context)
    // The dialog is composed only while a target is set. Confirm is disabled for a blank name, and
    // renamePlaylist trims the name, so "  Films " is stored as "Films".
    renaming?.let { playlist ->
        var name by rememberSaveable(playlist.id) { mutableStateOf(playlist.name) }
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = { Text(stringResource(R.string.ui_rename_playlist)) },
            text = { OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.ui_playlist_name)) }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.renamePlaylist(playlist, name)
                    renaming = null
                }, enabled = name.isNotBlank()) { Text(stringResource(R.string.rename)) }
            },
            dismissButton = { TextButton(onClick = { renaming = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // Needs both a manager and the true flag. The text lists the selected playlists' names
    // separated by commas. Confirming is left to PlaylistScreenLambda16, which gets the manager, a
    // freshly remembered false state and the flag.
    if (selectionManager != null && confirmDelete.value == true) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text(stringResource(R.string.delete)) },
            text = { Text(selectionManager.getSelectedItems().joinToString { (it as PlaylistWithCount).playlist.name }) },
            confirmButton = {
                TextButton(onClick = PlaylistScreenLambda16(selectionManager, remember { mutableStateOf(false) }, confirmDelete, 1)) {
                    Text(stringResource(R.string.delete))
                }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
