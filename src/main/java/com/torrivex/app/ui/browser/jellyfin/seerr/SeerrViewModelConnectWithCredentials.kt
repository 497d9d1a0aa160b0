/*
 * Connects to a Seerr server by probing candidate URLs built from the user's input and the default
 * port 5055, logging in at the first one that answers or else at the trimmed input, then marking
 * the UI logged in and loading the dashboard. Folder deletion runs the delete, shows a toast for
 * the result or the error, then clears the selection and reloads the list.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

import android.content.Context
import android.widget.Toast

import com.torrivex.app.R
import com.torrivex.app.data.network.ServerUrlUtils
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.browser.folderlist.deleteFolders
import com.torrivex.app.ui.browser.selection.SelectionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SeerrViewModel.connectWithCredentials(
    inputUrl: String,
    username: String,
    password: String,
    isJellyfin: Boolean
) {
    // Sets loading and clears any earlier error before the network probes start.
    _uiState.update { it.copy(isLoading = true, error = null) }

    // Strip one trailing slash, then use centralized URL generation for discovery
    val cleanInput = inputUrl.trim().removeSuffix("/")

    // Try candidate URLs built around the default Seerr port
    val seerrPort = 5055
    val candidateUrls = ServerUrlUtils.generateCandidateUrls(cleanInput, seerrPort)

    // Stays null when no candidate answers, which selects the fallback below.
    var formattedUrl: String? = null

    for (url in candidateUrls) {
        // Probes run one after another on the IO dispatcher, so the wait grows with the number of
        // candidates.
        val status = withContext(Dispatchers.IO) {
            seerrRepository.isServerReachable(url)
        }
        if (status) {
            formattedUrl = url
            // The first reachable URL wins, so the order from generateCandidateUrls sets the
            // priority.
            break
        }
    }

    // fallback to trimmed url if auto-discovery fails, to let the normal API login handle errors
    val targetUrl = formattedUrl ?: cleanInput

    seerrRepository.login(targetUrl, username, password, isJellyfin)
        .onSuccess { user ->
            _uiState.update {
                // serverUrl keeps the URL that actually logged in, such as a discovered one with
                // the port rather than the typed text.
                it.copy(
                    isLoggedIn = true,
                    user = user,
                    serverUrl = targetUrl,
                    isLoading = false,
                    error = null,
                    showLoginDialog = false
                )
            }
            loadDashboard()
        }
        .onFailure { error ->
            _uiState.update {
                // A null exception message falls back to the fixed connection text.
                it.copy(
                    isLoading = false,
                    error = error.message ?: "Failed to connect to server"
                )
            }
        }
}

// Deletes the selected folders, reports the outcome, then clears the selection and reloads the list.
internal suspend fun deleteSelectedFolders(
    selectionManager: SelectionManager,
    viewModel: FolderListViewModel,
    selectedUris: List<Any>,

    context: Context,
    browserPreferences: BrowserPreferences,
    isPermanentDeleteEnabled: Boolean
) {
    // Any exception from deleteFolders becomes an error toast instead of reaching the caller.
    runCatching {
        val (success, fail) = deleteFolders(
            browserPreferences = browserPreferences,

            audioOnly = false,

            context = context,
            viewModel = viewModel,
            folders = selectedUris
        )

        // Success wins: with 2 deleted and 1 failed, the success toast shows; with both zero, no
        // toast shows.
        if (success > 0) {
            Toast.makeText(
                context,
                context.getString(R.string.ui_deleted_successfully),
                Toast.LENGTH_SHORT
            ).show()
        } else if (fail > 0) {
            Toast.makeText(
                context,
                context.getString(R.string.ui_failed_to_delete),
                Toast.LENGTH_SHORT
            ).show()
        }
    }.onFailure { e ->
        val errorMsg = e.message ?: context.getString(R.string.generic_unknown_error)
        Toast.makeText(
            context,
            context.getString(R.string.toast_failed_to_delete_reason, errorMsg),
            Toast.LENGTH_SHORT
        ).show()
    }
    // Runs after both success and failure, so the list also reflects partial deletions.
    selectionManager.clear()
    viewModel.refresh()
}
