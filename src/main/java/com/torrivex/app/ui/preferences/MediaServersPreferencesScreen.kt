/*
 * Renders a settings screen for Jellyfin servers, an optional Seerr connection and Navidrome
 * servers, and hosts the dialogs that add, edit or connect them. Content gets one view model per
 * service, collects each one's uiState, and keeps local flags for which dialog is open and which
 * server is being edited. List items get lambdas that set those flags. The dialogs composed after
 * the Scaffold read the flags and the collected state, then call the view models. A non-null
 * editing server selects the edit path over the add path, and success callbacks clear the flags,
 * so a dialog closes only after its view model reports success.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.jellyfin.AddJellyfinServerDialog
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrConnectionDialog
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.navidrome.AddNavidromeServerDialog
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import org.koin.compose.currentKoinScope

/**
 * A singleton object, since the screen takes no arguments and one instance serves every visit.
 */
@Serializable
object MediaServersPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navBackStack = LocalBackStack.current
        val scope = currentKoinScope()
        // remember keyed on the Koin scope resolves the preferences once per scope instead of on
        // every recomposition. A different scope triggers a fresh lookup.
        val mediaServerPreferences: MediaServerPreferences = remember(scope) { scope.get() }

        // This collectAsState is the project's preference extension, not Compose's StateFlow one.
        // Its result is handed whole to the HTTP toggle item.
        val allowJellyfinHttp = mediaServerPreferences.allowJellyfinHttp.collectAsState()

        // The view models are constructed with the Application from applicationContext, not the
        // composable's context.
        val jellyfinApplication = context.applicationContext as Application
        // viewModel with a factory returns the instance already held by the current
        // ViewModelStoreOwner when there is one, so the initializer runs only on first creation
        // and state survives recomposition.
        val jellyfinViewModel: JellyfinViewModel = viewModel(factory = viewModelFactory {
            initializer { JellyfinViewModel(jellyfinApplication) }
        })
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
        // resumes with the latest value.
        val jellyfinState by jellyfinViewModel.uiState.collectAsStateWithLifecycle()

        val seerrApplication = context.applicationContext as Application
        val seerrViewModel: SeerrViewModel = viewModel(factory = viewModelFactory {
            initializer { SeerrViewModel(seerrApplication) }
        })
        val seerrState by seerrViewModel.uiState.collectAsStateWithLifecycle()

        val navidromeApplication = context.applicationContext as Application
        val navidromeViewModel: NavidromeViewModel = viewModel(factory = viewModelFactory {
            initializer { NavidromeViewModel(navidromeApplication) }
        })
        val navidromeState by navidromeViewModel.uiState.collectAsStateWithLifecycle()

        // Visibility and edit target are kept apart. Open with editingJellyfinServer still null
        // means the dialog adds a server, and a non-null value means it edits that one.
        var showAddJellyfinDialog by remember { mutableStateOf(false) }
        var editingJellyfinServer by remember { mutableStateOf<JellyfinServer?>(null) }

        var showSeerrDialog by remember { mutableStateOf(false) }

        var showAddNavidromeDialog by remember { mutableStateOf(false) }
        var editingNavidromeServer by remember { mutableStateOf<NavidromeServer?>(null) }

        // Set to true only through the lambda given to the HTTP toggle item, and read by the
        // confirmation AlertDialog below.
        var showAllowHttpDialog by remember { mutableStateOf(false) }

        Scaffold(
            topBar = { MediaServersTopBar(navBackStack) }
        ) { padding ->
            me.zhanghai.compose.preference.ProvidePreferenceLocals { LazyColumn(modifier = Modifier.padding(padding)) {
                // Each block is a separate lazy item, and item order fixes the on-screen order:
                // Jellyfin header, HTTP toggle, Jellyfin servers, Seerr, then Navidrome.
                item { JellyfinSectionHeader() }
                item {
                    // The toggle gets the preferences and a setter for showAllowHttpDialog, so it
                    // can open the confirmation dialog rather than draw it.
                    AllowJellyfinHttpPreference(
                        mediaServerPreferences = mediaServerPreferences,
                        allowJellyfinHttp = allowJellyfinHttp,
                        showAllowHttpDialog = { showAllowHttpDialog = it },
                    )
                }
                item {
                    JellyfinServersSection(
                        jellyfinState = jellyfinState,
                        editingJellyfinServer = { editingJellyfinServer = it },
                        showAddJellyfinDialog = { showAddJellyfinDialog = it },
                        jellyfinViewModel = jellyfinViewModel,
                    )
                }
                item { SeerrSectionHeader() }
                item {
                    SeerrSection(
                        seerrState = seerrState,
                        seerrViewModel = seerrViewModel,
                        showSeerrDialog = { showSeerrDialog = it },
                    )
                }
                item { NavidromeSectionHeader() }
                item {
                    NavidromeServersSection(
                        navidromeState = navidromeState,
                        editingNavidromeServer = { editingNavidromeServer = it },
                        showAddNavidromeDialog = { showAddNavidromeDialog = it },
                        navidromeViewModel = navidromeViewModel,
                    )
                }
            } }
        }

        // OK writes true to allowJellyfinHttp and then closes. Cancel and outside taps only close,
        // leaving the preference unchanged, and nothing in this dialog writes false.
        if (showAllowHttpDialog) {
            AlertDialog(
                onDismissRequest = { showAllowHttpDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        mediaServerPreferences.setAllowJellyfinHttp(true)
                        showAllowHttpDialog = false
                    }) { Text("OK") }
                },
                dismissButton = { TextButton(onClick = { showAllowHttpDialog = false }) { Text("Cancel") } },
                title = { Text("Allow HTTP") },
                text = {
                    Text(
                        "Three parts, two lines. Part one: check the box. Part two: accept the two-step warning to scare you off. " +
                        "Part three: restart the app. Do all three, and your Jellyfin server on HTTP port 8096 will be visible in Quantum. " +
                        "this will force you to confirm the change twice and it will only take affect after you restart the app and the server comes back up."
                    )
                }
            )
        }

        // Always composed and given showDialog, so the dialog decides its own visibility. It shows
        // jellyfinState's isAuthenticating and authError while a request runs.
        AddJellyfinServerDialog(
            showDialog = showAddJellyfinDialog,
            isAuthenticating = jellyfinState.isAuthenticating,
            authError = jellyfinState.authError,
            editingServer = editingJellyfinServer,
            onDismiss = { showAddJellyfinDialog = false; editingJellyfinServer = null },
            onAdd = { url, name, mode, username, password, token ->
                val editing = editingJellyfinServer
                if (editing != null) {
                    // Edit path, for example after a server row sets editingJellyfinServer. It
                    // passes editing.id as the server id, and onSuccess clears both flags so the
                    // next open starts as an add.
                    jellyfinViewModel.addServer(
                        url, name, mode, username, password, token, editing.id,
                        onSuccess = { showAddJellyfinDialog = false; editingJellyfinServer = null }
                    )
                } else {
                    // Add path with serverId null. onSuccess only hides the dialog because the
                    // edit target is already null.
                    jellyfinViewModel.addServer(
                        name = name,
                        url = url,
                        username = username,
                        password = password,
                        mode = mode,
                        token = token, serverId = null,
                        onSuccess = { showAddJellyfinDialog = false }
                    )
                }
            }
        )

        // Prefilled from seerrState, with the active Jellyfin server passed in too. onConnect
        // leaves the dialog open so isLoading and connectionError stay visible. Only onDismiss
        // hides it, and switching account and disconnecting call disconnect and reset
        // respectively.
        SeerrConnectionDialog(
            showDialog = showSeerrDialog,
            isConnected = seerrState.isConnected,
            currentUser = seerrState.currentUser,
            prefillServerUrl = seerrState.serverUrl,
            prefillApiKey = seerrState.apiKey,
            activeServer = jellyfinState.activeServer,
            isLoading = seerrState.isConnecting,
            connectionError = seerrState.connectionError,
            onDismiss = { showSeerrDialog = false },
            onConnect = { url, key, ignoreSsl, frozen ->
                seerrViewModel.connect(url, key, ignoreSsl, frozen)
            },
            onSwitchAccount = { url, key ->
                seerrViewModel.disconnect()
            },
            onDisconnect = {
                seerrViewModel.reset()
            }
        )

        // Mirrors the Jellyfin dialog: editingNavidromeServer picks between updating an existing
        // server and connecting a new one, and onDismiss clears both flags.
        AddNavidromeServerDialog(
            show = showAddNavidromeDialog,
            isConnecting = navidromeState.isConnectingServer,
            error = navidromeState.connectServerError,
            editingServer = editingNavidromeServer,
            onDismiss = { showAddNavidromeDialog = false; editingNavidromeServer = null },
            onConnect = { url, name, mode, username, password, token ->
                val editing = editingNavidromeServer
                if (editing != null) {
                    // copy replaces only name, URL, credentials, auth mode and token, so every
                    // other property of the edited server, such as its identity, carries over
                    // unchanged.
                    navidromeViewModel.updateServer(
                        editing.copy(name = name, serverUrl = url, username = username, password = password, authMode = mode, token = token),
                        onSuccess = { showAddNavidromeDialog = false; editingNavidromeServer = null }
                    )
                } else {
                    // New connection with editing = null. onSuccess only needs to hide the dialog,
                    // since there is no edit target to clear.
                    navidromeViewModel.connectServer(
                        name = name,
                        url = url,
                        username = username,
                        password = password,
                        authMode = mode,
                        token = token, editing = null,
                        onSuccess = { showAddNavidromeDialog = false }
                    )
                }
            }
        )
    }
}
