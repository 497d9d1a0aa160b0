/*
 * Draws the yt-dlp settings cards: install, update or remove controls for the binary, and the
 * switches and language chips for fetching subtitles. Install, update and remove all go through
 * one helper that raises a shared installing flag, runs the manager call in the given scope, and
 * finally reads the installation info again. The subtitle card writes its choices straight to
 * YtdlPreferences, and the collected states redraw the card.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.ytdlp.YtdlpInstallationInfo
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.ui.player.ytdlp.YtdlpReleaseChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.zhanghai.compose.preference.SwitchPreference

/**
 * Installs or updates the stable or nightly build and removes the installed one (after a
 * warning); [installationInfo] is read again after each of them.
 */
@Composable
fun YtdlpReleaseChannelCard(
    scope: CoroutineScope,
    installationInfo: MutableState<YtdlpInstallationInfo>,
    context: Context,
    isStableChannel: Boolean,
    isInstalling: MutableState<Boolean>,
    installedVersion: String,
    cachedLatestVersion: String,
) {
    // The info is read once per composition, and the titles below are chosen from it.
    val info = installationInfo.value
    // run sets the flag before launching, so both buttons are disabled at once.
    fun run(action: suspend () -> Unit) {
        isInstalling.value = true
        scope.launch {
            // finally runs even when the action throws or is cancelled, so the info is refreshed
            // and the buttons are enabled again.
            try { action() } finally {
                installationInfo.value = YtdlpManager.readInstallationInfo(context)
                isInstalling.value = false
            }
        }
    }
    // For example, not installed gives "install stable"; installed with isStableChannel true gives
    // "update stable"; installed on nightly gives "switch to stable".
    val stableActionTitle = when {
        !info.isInstalled -> stringResource(R.string.ui_install_stable)
        isStableChannel -> stringResource(R.string.ui_update_stable)
        else -> stringResource(R.string.ui_switch_to_stable)
    }
    // The nightly title depends on the installed channel alone, while the stable title also
    // depends on isStableChannel.
    val nightlyActionTitle = if (info.channel == YtdlpReleaseChannel.NIGHTLY) {
        stringResource(R.string.ui_update_nightly)
    } else {
        stringResource(R.string.ui_switch_to_nightly)
    }
    // The warning dialog's visibility is remembered across recompositions and starts hidden.
    val showClearWarning = remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both buttons share the row equally and are disabled while any action runs.
        Button(onClick = { run { YtdlpManager.installStable(context) } }, Modifier.weight(1f), enabled = !isInstalling.value) {
            Text(stableActionTitle)
        }
        Button(onClick = { run { YtdlpManager.installNightly(context) } }, Modifier.weight(1f), enabled = !isInstalling.value) {
            Text(nightlyActionTitle)
        }
        // The delete icon appears only while a binary is installed.
        if (info.isInstalled) {
            IconButton(onClick = { showClearWarning.value = true }) {
                Icon(Icons.Default.Delete, stringResource(R.string.ui_clear_yt_dlp_binary), tint = MaterialTheme.colorScheme.error)
            }
        }
    }
    // Confirming hides the dialog first and then removes the binary through run, so the flag and
    // the info update like they do for installs.
    if (showClearWarning.value) {
        AlertDialog(
            onDismissRequest = { showClearWarning.value = false },
            confirmButton = {
                Button(onClick = { showClearWarning.value = false; run { YtdlpManager.clearInstalledBinary(context) } }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = { TextButton(onClick = { showClearWarning.value = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.ui_clear_yt_dlp_binary)) },
            text = { Text(stringResource(R.string.ui_clear_ytdlp_warning)) },
        )
    }
}

/**
 * Whether yt-dlp fetches subtitles (and automatic ones) with a download, and in which languages:
 * a chip per language of [customSubtitleLanguages], the chosen ones in [subtitleLanguageSelections].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun YtdlpSubtitleLanguagesCard(
    ytdlPreferences: YtdlPreferences,
    subtitleLanguageSelections: State<Set<String>?>,
    customSubtitleLanguages: State<List<String>>,
    formEnabled: Boolean,
) {
    // Both values are collected so a switch change recomposes the card.
    val writeSubs by ytdlPreferences.writeSubs.collectAsState()
    val writeAutoSubs by ytdlPreferences.writeAutoSubs.collectAsState()
    // The switch writes straight to the preference, and the collected state redraws it.
    SwitchPreference(
        value = writeSubs,
        onValueChange = { ytdlPreferences.writeSubs.set(it) },
        title = { Text(stringResource(R.string.ui_write_subtitles)) },
        enabled = formEnabled,
        summary = { Text(stringResource(R.string.ui_write_subtitles_summary)) },
    )
    // The automatic subtitles switch shows only while subtitles are fetched; hiding it keeps its value.
    if (writeSubs) {
        SwitchPreference(
            value = writeAutoSubs,
            onValueChange = { ytdlPreferences.writeAutoSubs.set(it) },
            title = { Text(stringResource(R.string.ui_write_auto_subtitles)) },
            enabled = formEnabled,
            summary = { Text(stringResource(R.string.ui_write_auto_subtitles_summary)) },
        )
        // Null selections count as no chosen language.
        val chosen = subtitleLanguageSelections.value.orEmpty()
        FlowRow(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // With no languages, a single note is shown instead of chips.
            if (customSubtitleLanguages.value.isEmpty()) Text(stringResource(R.string.ui_no_languages_found))
            for (language in customSubtitleLanguages.value) {
                FilterChip(
                    selected = language in chosen,
                    onClick = { ytdlPreferences.subtitleLanguages.set(if (language in chosen) chosen - language else chosen + language) },
                    label = { Text(language) },
                    enabled = formEnabled,
                )
            }
        }
    }
}
