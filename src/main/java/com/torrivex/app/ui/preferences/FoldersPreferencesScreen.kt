/*
 * Builds the folder-scan settings list from the injected FoldersPreferences: a hidden-folders
 * switch, the marker-file names, and the merged excluded folders. The three stored collections are
 * read through delegated state. Every edit goes back through a preference's set rather than local
 * state, so the list redraws from the stored values. Two saveable flags decide whether the
 * add-marker dialog or the clear-all confirmation is composed after the list. Each dialog writes
 * its change and then clears its own flag.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference
import org.koin.compose.koinInject

/**
 * Which folders the media scan visits: hidden (dot) folders, the marker files that hide a folder,
 * and the folders excluded from the library (added from the browser, removed here).
 */
@Serializable
object FoldersPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        // This one preferences object feeds every displayed value below and receives every write
        // made in the click handlers.
        val preferences = koinInject<FoldersPreferences>()
        val markers by preferences.hiddenFolderMarkerNames.collectAsState()
        val excluded by preferences.blacklistedFolders.collectAsState()
        val excludedAudio by preferences.blacklistedAudioFolders.collectAsState()
        // A folder excluded from either library is listed once; removing it frees it for both.
        val folders = (excluded + excludedAudio).sorted()
        // Saveable, so an open dialog stays open across configuration changes such as rotation;
        // the same holds for confirmClearAll.
        var addingMarker by rememberSaveable { mutableStateOf(false) }
        var confirmClearAll by rememberSaveable { mutableStateOf(false) }

        PreferenceListScaffold(R.string.pref_folders_title) {
            item {
                PreferenceCard {
                    PreferenceSwitch(preferences.showHiddenFolders, R.string.pref_folders_include_hidden_title, R.string.pref_folders_include_hidden_summary)
                }
            }
            item { PreferenceSectionHeader(stringResource(R.string.pref_folders_hidden_markers_title)) }
            item {
                PreferenceCard {
                    // The summary switches to the empty-state text when no marker is stored, and
                    // tapping the row only raises the add-marker flag.
                    Preference(
                        title = { Text(stringResource(R.string.pref_folders_add_marker)) },
                        summary = { Text(stringResource(if (markers.isEmpty()) R.string.pref_folders_hidden_markers_empty else R.string.pref_folders_hidden_markers_summary)) },
                        icon = { Icon(Icons.Default.Add, contentDescription = null) },
                        onClick = { addingMarker = true },
                    )
                    // Sorted only for display; removing a row subtracts from the stored markers,
                    // not from this sorted copy.
                    markers.sorted().forEach { marker ->
                        PreferenceDivider()
                        Preference(
                            title = { Text(marker) },
                            widgetContainer = {
                                IconButton(onClick = { preferences.hiddenFolderMarkerNames.set(markers - marker) }) {
                                    // The marker name is formatted into the content description,
                                    // so screen readers can tell each remove button apart.
                                    Icon(Icons.Default.RemoveCircle, stringResource(R.string.pref_folders_remove_marker, marker), tint = MaterialTheme.colorScheme.error)
                                }
                            },
                        )
                    }
                }
            }
            item { PreferenceSectionHeader(stringResource(R.string.pref_folders_blacklist)) }
            item {
                PreferenceCard {
                    // With nothing excluded, one disabled placeholder row takes the place of the
                    // clear-all row, and the folder loop below then draws nothing.
                    if (folders.isEmpty()) {
                        Preference(title = { Text(stringResource(R.string.pref_folders_no_folders)) }, enabled = false)
                    } else {
                        Preference(
                            title = { Text(stringResource(R.string.pref_folders_clear_all)) },
                            icon = { DecoderPreferencesScreenLambda(6).invoke(currentComposer, 0) },
                            onClick = { confirmClearAll = true },
                        )
                    }
                    // Each row writes both sets, because the merged list does not record which
                    // library excluded the folder. With excluded {A} and excludedAudio {B},
                    // removing A stores {} and {B}. Subtracting a folder that a set does not hold
                    // leaves that set's contents as they were.
                    folders.forEach { folder ->
                        PreferenceDivider()
                        Preference(
                            title = { Text(folder) },
                            widgetContainer = {
                                IconButton(onClick = {
                                    preferences.blacklistedFolders.set(excluded - folder)
                                    preferences.blacklistedAudioFolders.set(excludedAudio - folder)
                                }) {
                                    DecoderPreferencesScreenLambda(12).invoke(currentComposer, 0)
                                }
                            },
                        )
                    }
                }
            }
        }

        // The name field's state is remembered inside this branch, so it leaves composition when
        // the dialog closes. The next opening starts again from .nomedia.
        if (addingMarker) {
            var name by rememberSaveable { mutableStateOf(".nomedia") }
            // Confirm stays disabled while the name is blank. The stored name is trimmed, so
            // typing " .hide " adds ".hide". The write happens before the flag is cleared.
            AlertDialog(
                onDismissRequest = { addingMarker = false },
                title = { DecoderPreferencesScreenLambda(9).invoke(currentComposer, 0) },
                text = { OutlinedTextField(value = name, onValueChange = { name = it }, label = { DecoderPreferencesScreenLambda(10).invoke(currentComposer, 0) }, singleLine = true) },
                confirmButton = {
                    TextButton(
                        enabled = name.isNotBlank(),
                        onClick = {
                            preferences.hiddenFolderMarkerNames.set(markers + name.trim())
                            addingMarker = false
                        },
                    ) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = { TextButton(onClick = { addingMarker = false }) { Text(stringResource(android.R.string.cancel)) } },
            )
        }
        // Confirming empties both exclusion sets in one click, matching the merged list that
        // showed folders from both.
        if (confirmClearAll) {
            AlertDialog(
                onDismissRequest = { confirmClearAll = false },
                title = { DecoderPreferencesScreenLambda(7).invoke(currentComposer, 0) },
                text = { DecoderPreferencesScreenLambda(8).invoke(currentComposer, 0) },
                confirmButton = {
                    TextButton(onClick = {
                        preferences.blacklistedFolders.set(emptySet())
                        preferences.blacklistedAudioFolders.set(emptySet())
                        confirmClearAll = false
                    }) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = { TextButton(onClick = { confirmClearAll = false }) { Text(stringResource(android.R.string.cancel)) } },
            )
        }
    }
}
