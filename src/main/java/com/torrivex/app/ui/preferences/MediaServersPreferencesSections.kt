package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.compose.foundation.lazy.LazyItemScope
import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinUiState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeUiState
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.utils.popSafely

// The parts of the media servers settings screen: its bar, the section headers and one card per
// kind of server (Jellyfin with its HTTP switch, Seerr, Navidrome).

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MediaServersTopBar(navBackStack: NavBackStack<NavKey>) {
    TopAppBar(
        title = { Text(stringResource(R.string.pref_media_servers_title)) },
        navigationIcon = {
            IconButton(onClick = { navBackStack.popSafely() }) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null) }
        },
    )
}

@Composable
internal fun JellyfinSectionHeader() = PreferenceSectionHeader(stringResource(R.string.pref_jellyfin_title))

@Composable
internal fun SeerrSectionHeader() = PreferenceSectionHeader(stringResource(R.string.pref_seerr_title))

@Composable
internal fun NavidromeSectionHeader() = PreferenceSectionHeader(stringResource(R.string.pref_navidrome_title))

/** The "Allow HTTP" card ([MediaServersPreferencesScreenLambda23]); turning it on asks first ([showAllowHttpDialog]). */
@Composable
internal fun AllowJellyfinHttpPreference(
    mediaServerPreferences: MediaServerPreferences,
    allowJellyfinHttp: State<Boolean>,
    showAllowHttpDialog: (Boolean) -> Unit,
) {
    val dialogRequest = remember { mutableStateOf<Boolean?>(false) }
    LaunchedEffect(dialogRequest.value) { if (dialogRequest.value == true) { dialogRequest.value = false; showAllowHttpDialog(true) } }
    MediaServersPreferencesScreenLambda23(mediaServerPreferences, allowJellyfinHttp, dialogRequest, 0)(Unit, currentComposer, 0)
}

/** The saved Jellyfin servers ([MediaServersPreferencesScreenLambda24]): a tap makes one active, its menu edits or forgets it; then "add". */
@Composable
internal fun JellyfinServersSection(
    jellyfinState: JellyfinUiState,
    editingJellyfinServer: (JellyfinServer?) -> Unit,
    showAddJellyfinDialog: (Boolean) -> Unit,
    jellyfinViewModel: JellyfinViewModel,
) {
    val state = rememberUpdatedState(jellyfinState)
    val editRequest = remember { mutableStateOf<JellyfinServer?>(null) }
    val dialogRequest = remember { mutableStateOf<Boolean?>(false) }
    LaunchedEffect(dialogRequest.value) {
        if (dialogRequest.value == true) { dialogRequest.value = false; editingJellyfinServer(editRequest.value); showAddJellyfinDialog(true) }
    }
    MediaServersPreferencesScreenLambda24(state, editRequest, dialogRequest, jellyfinViewModel, 0)(Unit, currentComposer, 0)
}

/** The Seerr account ([MediaServersPreferencesScreenLambda25]): the signed-in user and server, or an entry that opens the connection dialog. */
@Composable
internal fun SeerrSection(seerrState: SeerrUiState, seerrViewModel: SeerrViewModel, showSeerrDialog: (Boolean) -> Unit) {
    val state = rememberUpdatedState(seerrState)
    val dialogRequest = remember { mutableStateOf<Boolean?>(false) }
    LaunchedEffect(dialogRequest.value) { if (dialogRequest.value == true) { dialogRequest.value = false; showSeerrDialog(true) } }
    MediaServersPreferencesScreenLambda25(state, seerrViewModel, dialogRequest, 0)(Unit, currentComposer, 0)
}

/**
 * The saved Navidrome servers ([MediaServersPreferencesScreenLambda26], given the lazy item's scope it casts): a tap opens
 * the server dialog on that server, its menu makes one active, edits or forgets it; then "add".
 */
@Composable
internal fun LazyItemScope.NavidromeServersSection(
    navidromeState: NavidromeUiState,
    editingNavidromeServer: (NavidromeServer?) -> Unit,
    showAddNavidromeDialog: (Boolean) -> Unit,
    navidromeViewModel: NavidromeViewModel,
) {
    val state = rememberUpdatedState(navidromeState)
    val editRequest = remember { mutableStateOf<NavidromeServer?>(null) }
    val dialogRequest = remember { mutableStateOf<Boolean?>(false) }
    LaunchedEffect(dialogRequest.value) {
        if (dialogRequest.value == true) { dialogRequest.value = false; editingNavidromeServer(editRequest.value); showAddNavidromeDialog(true) }
    }
    MediaServersPreferencesScreenLambda26(state, editRequest, dialogRequest, navidromeViewModel, 0)(this, currentComposer, 0)
}

/** The "Allow HTTP" card's title, summary and warning icon ([MediaServersPreferencesLambda] 17, 26, 27) as its merged switch takes them. */
internal val _lambda_1719159372: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(17)(c, changed) }
internal val lambda2134325045: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(26)(c, changed) }
internal val lambda1692842166: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(27)(c, changed) }

/** The disconnected Seerr entry's title, logo and summary ([MediaServersPreferencesLambda] 4, 5, 6) as its merged preference takes them. */
internal val _lambda_250101627: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(4)(c, changed) }
internal val _lambda_1734922168: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(5)(c, changed) }
internal val _lambda_798206583: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(6)(c, changed) }

/** The Jellyfin card's "add server" entry (empty list) and "add another server" entry: title, icon and summary each. */
internal val lambda295619130: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(28)(c, changed) }
internal val _lambda_687778499: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(29)(c, changed) }
internal val lambda1847733822: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> ModelSearchDialogLambda(1)(c as androidx.compose.runtime.GapComposer, changed) }
internal val _lambda_1518699645: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> ModelSearchDialogLambda(7)(c as androidx.compose.runtime.GapComposer, changed) }
internal val lambda1291447110: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> ModelSearchDialogLambda(8)(c as androidx.compose.runtime.GapComposer, changed) }
internal val _lambda_2066804601: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> LuaScriptsScreenLambda(25)(c as androidx.compose.runtime.GapComposer, changed) }
