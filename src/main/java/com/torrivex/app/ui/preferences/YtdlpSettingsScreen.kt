/*
 * Shows the yt-dlp settings page inside a Scaffold whose top bar holds a back button that removes
 * the last back-stack entry. Content gathers yt-dlp and subtitle preferences from Koin, the mpv
 * config override and the stored installation info, then turns them into state values. It hands
 * those values, with the scroll state and a coroutine scope, to YtdlpSettingsScreenContent. The
 * result of that call is invoked at once to draw the body.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.ytdlp.YtdlPlaylistMode
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.ui.player.ytdlp.YtdlpReleaseChannel
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.currentMpvConfigOverrideOptions
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.PreferenceCategory
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject

/**
 * The singleton itself is passed as the search-highlight key below, so the highlight is tied to
 * this exact screen object.
 */
@Serializable
object YtdlpSettingsScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = androidx.compose.ui.platform.LocalContext.current
        val backstack = LocalBackStack.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // Despite its name this is a ScrollState, and the same object goes to both the search
        // highlight and the content.
        val lazyListState = androidx.compose.foundation.rememberScrollState()
        val highlightColor = MaterialTheme.colorScheme.primary
        rememberSettingsSearchHighlight(
            screen = YtdlpSettingsScreen,
            lazyListState = lazyListState,
            highlightColor = highlightColor,
        )

        val ytdlPreferences = koinInject<YtdlPreferences>()
        // Settings are disabled when the mpv config already sets ytdl-raw-options
        val isYtdlEnabled = !currentMpvConfigOverrideOptions().contains("ytdl-raw-options")
        val selectedPlaylistMode by ytdlPreferences.playlistMode.collectAsState()
        // getOrNull turns a stored index with no matching entry, such as -1, into null instead of
        // throwing; remember keeps the derived state, which recomputes whenever
        // selectedPlaylistMode changes.
        val playlistMode = remember { derivedStateOf { YtdlPlaylistMode.entries.getOrNull(selectedPlaylistMode) } }
        val subtitleLanguageSelections = ytdlPreferences.subtitleLanguages.collectAsState()
        // The languages offered are the user's preferred subtitle languages.
        val preferredLanguages = koinInject<SubtitlesPreferences>().preferredLanguages.collectAsState()
        // Splits the comma list and drops blanks, so "en, fr,,de " becomes [en, fr, de] and an
        // empty preference becomes an empty list rather than [""].
        val customSubtitleLanguages = remember { derivedStateOf { preferredLanguages.value.split(',').map { it.trim() }.filter { it.isNotEmpty() } } }
        // The installation info is read from disk only when this state is first remembered; a
        // later write into the state recomposes the screen and refreshes info below.
        val installationInfo = remember { mutableStateOf(YtdlpManager.readInstallationInfo(context)) }
        // Starts false on every fresh entry into the screen, since it lives only in remembered
        // state.
        val isInstalling = remember { mutableStateOf(false) }
        // Reading .value here subscribes this composable to changes of installationInfo.
        val info = installationInfo.value

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.ytdlp_title)) },
                    navigationIcon = {
                        androidx.compose.material3.IconButton(onClick = { backstack.removeLastOrNull() }) {
                            // A null description leaves the back arrow without its own spoken
                            // label.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                )
            }
        ) { padding ->
            ProvidePreferenceLocals {
                // The first Boolean is true for every channel except NIGHTLY, and a null version
                // is passed as an empty string; the trailing () invokes the returned lambda.
                YtdlpSettingsScreenContent(
                    padding, lazyListState, installationInfo, isInstalling, scope, context,
                    info.channel != YtdlpReleaseChannel.NIGHTLY, info.version.orEmpty(), "",
                    ytdlPreferences, isYtdlEnabled, subtitleLanguageSelections, customSubtitleLanguages, playlistMode,
                )()
            }
        }
    }
}
