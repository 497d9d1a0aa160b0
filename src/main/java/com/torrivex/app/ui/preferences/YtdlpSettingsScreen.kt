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

@Serializable
object YtdlpSettingsScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = androidx.compose.ui.platform.LocalContext.current
        val backstack = LocalBackStack.current
        // Coroutines from this scope are cancelled when the screen leaves composition, which also
        // cancels any install or clear still running from it.
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // The Column's verticalScroll below uses this same scroll state, and it is also passed to
        // the search highlight helper.
        val lazyListState = androidx.compose.foundation.rememberScrollState()
        val highlightColor = MaterialTheme.colorScheme.primary
        rememberSettingsSearchHighlight(
            screen = YtdlpSettingsScreen,
            lazyListState = lazyListState,
            highlightColor = highlightColor,
        )

        // Plain remember, not rememberSaveable, so an open dialog is not restored after the
        // activity is recreated.
        @Suppress("UNCHECKED_CAST")
        val showClearWarning = remember(PreferencesScreenStateLambda(7)) as androidx.compose.runtime.MutableState<Boolean>

        val ytdlPreferences = koinInject<YtdlPreferences>()
        // Settings are disabled when the mpv config already sets ytdl-raw-options
        val isYtdlEnabled = !currentMpvConfigOverrideOptions().contains("ytdl-raw-options")
        
        val selectedPlaylistMode by ytdlPreferences.playlistMode.collectAsState()
        val selectedWriteSubs by ytdlPreferences.writeSubs.collectAsState()
        val selectedWriteAutoSubs by ytdlPreferences.writeAutoSubs.collectAsState()
        val binaryInfo by YtdlpManager.installationInfo.collectAsState()

        // The Unit key runs the refresh once each time this screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            YtdlpManager.refreshInstallationInfo(context)
        }

        // binaryInfo stays null until a refresh publishes a value, and null counts as not
        // installed, so the first frame may offer "install stable".
        val isInstalled = binaryInfo?.isInstalled == true
        val stableActionTitle = if (!isInstalled) {
            stringResource(R.string.ui_install_stable)
        } else if (binaryInfo?.channel == YtdlpReleaseChannel.STABLE) {
            stringResource(R.string.ui_update_stable)
        } else {
            stringResource(R.string.ui_switch_to_stable)
        }
        // This title ignores isInstalled: with nothing installed the channel is null, so the
        // button reads "switch to nightly" rather than "install".
        val nightlyActionTitle = if (binaryInfo?.channel == YtdlpReleaseChannel.NIGHTLY) {
            stringResource(R.string.ui_update_nightly)
        } else {
            stringResource(R.string.ui_switch_to_nightly)
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.ytdlp_title)) },
                    navigationIcon = {
                        androidx.compose.material3.IconButton(onClick = { backstack.removeLastOrNull() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                )
            }
        ) { padding ->
            ProvidePreferenceLocals {
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .verticalScroll(lazyListState),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Card(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both buttons take weight 1f and split the width left over after the
                            // fixed-size delete icon equally.
                            androidx.compose.material3.Button(
                                modifier = Modifier.weight(1f),
                                onClick = { scope.launch { YtdlpManager.installStable(context) } }
                            ) {
                                Text(stableActionTitle)
                            }
                            androidx.compose.material3.Button(
                                modifier = Modifier.weight(1f),
                                onClick = { scope.launch { YtdlpManager.installNightly(context) } }
                            ) {
                                Text(nightlyActionTitle)
                            }
                            // Removing the binary is only offered once one is installed
                            if (isInstalled) {
                                androidx.compose.material3.IconButton(
                                    onClick = { showClearWarning.value = true }
                                ) {
                                    Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.ui_clear_yt_dlp_binary), tint = MaterialTheme.colorScheme.error)
                                }
                            }
                        }
                    }
                    
                    // AlertDialog opens in its own window, so its place inside the Column has no
                    // effect on the layout.
                    if (showClearWarning.value) {
                        AlertDialog(
                            onDismissRequest = { showClearWarning.value = false },
                            confirmButton = {
                                androidx.compose.material3.Button(
                                    onClick = {
                                        showClearWarning.value = false
                                        scope.launch {
                                            YtdlpManager.clearInstalledBinary(context)
                                        }
                                    }
                                ) {
                                    Text(stringResource(android.R.string.ok))
                                }
                            },
                            dismissButton = {
                                androidx.compose.material3.TextButton(
                                    onClick = { showClearWarning.value = false }
                                ) {
                                    Text(stringResource(android.R.string.cancel))
                                }
                            },
                            title = { Text(stringResource(R.string.ui_clear_yt_dlp_binary)) },
                            text = { Text(stringResource(R.string.ui_clear_ytdlp_warning)) },
                        )
                    }

                    // The header is drawn only when the mpv config leaves ytdl-raw-options unset,
                    // matching the subtitle switches below.
                    if (isYtdlEnabled) {
                        PreferenceCategory(
                            title = { Text(stringResource(R.string.pref_ytdl_title)) }
                        )
                    }

                    // The keys are the stored playlistMode values; mapOf keeps insertion order, so
                    // the list offers 0 to 3 in this order. A stored value outside 0 to 3 has no
                    // entry and shows an empty summary through orEmpty.
                    val playlistModeNames = mapOf(
                        0 to stringResource(R.string.ui_no_playlists),
                        1 to stringResource(R.string.ui_max_100_items),
                        2 to stringResource(R.string.ui_max_300_items),
                        3 to stringResource(R.string.ui_unlimited_items),
                    )
                    // Unlike the category header and the subtitle switches, this preference is
                    // shown even when isYtdlEnabled is false.
                    ListPreference(
                        value = selectedPlaylistMode,
                        onValueChange = { ytdlPreferences.playlistMode.set(it) },
                        values = playlistModeNames.keys.toList(),
                        title = { Text(stringResource(R.string.ui_defalt_playlist_mode)) },
                        summary = { Text(playlistModeNames[selectedPlaylistMode].orEmpty()) },
                        valueToText = { AnnotatedString(playlistModeNames[it].orEmpty()) },
                    )

                    if (isYtdlEnabled) {
                        SwitchPreference(
                            value = selectedWriteSubs,
                            onValueChange = { ytdlPreferences.writeSubs.set(it) },
                            title = { Text(stringResource(R.string.ui_write_subtitles)) },
                            summary = { Text(stringResource(R.string.ui_write_subtitles_summary)) },
                        )
                    }

                    // The auto-subtitle switch only appears while writeSubs is on. Turning
                    // writeSubs off hides it but leaves the stored writeAutoSubs value unchanged.
                    if (isYtdlEnabled && selectedWriteSubs) {
                        SwitchPreference(
                            value = selectedWriteAutoSubs,
                            onValueChange = { ytdlPreferences.writeAutoSubs.set(it) },
                            title = { Text(stringResource(R.string.ui_write_auto_subtitles)) },
                            summary = { Text(stringResource(R.string.ui_write_auto_subtitles_summary)) },
                        )
                    }
                }
            }
        }
    }
}
