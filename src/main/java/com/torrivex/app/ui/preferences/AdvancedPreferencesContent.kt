/*
 * Builds the Advanced settings screen as an ordered run of lazy-list items, each a category header
 * or a card of preference rows, shown top to bottom in call order. The caller supplies everything
 * the rows need: the current language and its state, three activity-result launchers, the
 * preference stores, the navigation back stack, a coroutine scope and the share name and URL. Rows
 * only start work. Export, import and folder picking hand off to the launchers, whose result
 * callbacks are registered by whoever created them. Switches and text fields read and write the
 * preference objects directly through get and set. Navigation rows push route keys onto backStack.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.PreferenceCategory
import me.zhanghai.compose.preference.SwitchPreference

internal fun LazyListScope.AdvancedPreferencesContent(
    language: AppLanguage,
    languageState: MutableState<AppLanguage>,
    context: Context,
    exportLauncher: ManagedActivityResultLauncher<String, Uri?>,
    settingsManager: SettingsManager,
    importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    storageLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    subtitlesPreferences: SubtitlesPreferences,
    storageLocation: State<String>,
    foldersPreferences: FoldersPreferences,
    advancedPreferences: AdvancedPreferences,
    fileState: MutableState<Boolean>,
    backStack: NavBackStack<NavKey>,
    scope: CoroutineScope,
    shareName: String,
    shareUrl: String
) {
    // Each section is a separate item, so the lazy list can compose and recycle headers and cards
    // on their own.
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_app_language_title)) }
        )
    }
    item {
        PreferenceCard {
            // The language row lists every AppLanguage entry and shows each one by its label
            // rather than by enum name.
            ListPreference(
                title = { Text(text = stringResource(R.string.pref_app_language_title)) },
                value = language,
                onValueChange = { newLanguage ->
                    languageState.value = newLanguage
                    AppCompatDelegate.setApplicationLocales(newLanguage.toAppLocales())
                },
                values = AppLanguage.entries,
                valueToText = { languageValue ->
                    AnnotatedString(languageValue.label)
                },
                summary = {
                    Text(text = stringResource(R.string.pref_app_language_summary))
                },
                modifier = Modifier.settingsSearchTarget(R.string.pref_app_language_title)
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_transfer_settings_title)) }
        )
    }
    item {
        PreferenceCard {
            Preference(
                title = { Text(text = stringResource(R.string.pref_export_settings_title)) },
                summary = {
                    Text(text = stringResource(R.string.pref_export_settings_summary))
                },
                onClick = {
                    val fileName = "quantum-flow-settings-" +
                        "${SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())}.json"
                    exportLauncher.launch(fileName)
                },
                icon = {
                    Icon(imageVector = AppIcons.DownloadAlt, contentDescription = null)
                },
                modifier = Modifier.settingsSearchTarget(R.string.pref_export_settings_title)
            )
            PreferenceDivider()
            Preference(
                title = { Text(text = stringResource(R.string.pref_import_settings_title)) },
                summary = {
                    Text(text = stringResource(R.string.pref_import_settings_summary))
                },
                onClick = {
                    importLauncher.launch(arrayOf("text/xml", "application/json", "text/json", "text/plain"))
                },
                icon = {
                    Icon(imageVector = AppIcons.Restore, contentDescription = null)
                },
                modifier = Modifier.settingsSearchTarget(R.string.pref_import_settings_title)
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_mpv_conf_category)) }
        )
    }
    item {
        PreferenceCard {
            Preference(
                title = { Text(text = stringResource(R.string.pref_advanced_mpv_conf_storage_location)) },
                summary = {
                    val currentPath = storageLocation.value
                    if (currentPath.isNotEmpty()) {
                        val displayName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val uri = currentPath.toUri()
                            val path = uri.path ?: currentPath
                            when {
                                path.contains("primary:") -> "Internal Storage / " + path.substringAfter("primary:")
                                // For a non-primary volume, a path ending tree/home:mpv becomes
                                // "home / mpv", because every colon is turned into a spaced slash.
                                path.contains("tree/") -> path.substringAfterLast("tree/").replace(":", " / ")
                                path.contains("content/") -> path.substringAfterLast("content/").replace(":", " / ")
                                else -> currentPath
                            }
                        } else {
                            // Below API 31 only the last path segment is shown, so
                            // /tree/primary:Movies is displayed as primary:Movies. If the URI has
                            // no path, the raw string is shown.
                            currentPath.toUri().path?.substringAfterLast("/") ?: currentPath
                        }
                        Text(text = displayName)
                    }
                },
                onClick = { storageLauncher.launch(null) },
                icon = {
                    Icon(imageVector = AppIcons.Folder, contentDescription = null)
                },
                modifier = Modifier.settingsSearchTarget(R.string.pref_advanced_mpv_conf_storage_location)
            )
            // The divider and the config-file entries appear only after a folder has been chosen,
            // since an empty location has nothing to list.
            if (storageLocation.value.isNotEmpty()) {
                PreferenceDivider()
                // The mpv.conf, overrides and input.conf entries, read from the folder (AdvancedPreferencesScreenLambda27 1).
                val configEntries = remember(storageLocation, context, advancedPreferences, backStack) {
                    AdvancedPreferencesScreenLambda27(storageLocation, context, advancedPreferences, backStack, 1)
                } as @Composable (Any?) -> Unit
                configEntries(null)
            }
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_mpv_conf_extra_category)) }
        )
    }
    item {
        PreferenceCard {
            // The summary string is resolved once in the card's composition and captured by the
            // summary lambda.
            val extraSummary = stringResource(R.string.pref_advanced_mpv_conf_extra_summary)
            Preference(
                title = { Text(text = stringResource(R.string.pref_advanced_mpv_conf_extra_title)) },
                summary = {
                    Text(text = extraSummary)
                },
                onClick = {
                    backStack.add(ExtraMpvConfigWrapperRoute)
                },
                icon = {
                    Icon(imageVector = AppIcons.Settings, contentDescription = null)
                }
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_save_overlay_category)) }
        )
    }
    item {
        PreferenceCard {
            EditTextPreference(
                title = { Text(text = stringResource(R.string.pref_advanced_save_overlay_delay_title)) },
                value = advancedPreferences.saveFibSchedulerDelay.get(),
                onValueChange = { newValue -> advancedPreferences.saveFibSchedulerDelay.set(newValue) },
                summary = {
                    Text(text = stringResource(R.string.pref_advanced_save_overlay_delay_summary))
                },
                textToValue = { textValue -> textValue.toIntOrNull() ?: 5 },
                dialogMessage = stringResource(R.string.pref_advanced_save_overlay_delay_message),
                icon = {
                    Icon(imageVector = AppIcons.Schedule, contentDescription = null)
                }
            )
            PreferenceDivider()
            // The exit-removal switch persists its new value directly. This item keeps no local
            // state.
            SwitchPreference(
                title = { Text(text = stringResource(R.string.pref_advanced_save_overlay_removal_title)) },
                value = advancedPreferences.removeSaveOverlayOnExit.get(),
                onValueChange = { enabled ->
                    advancedPreferences.removeSaveOverlayOnExit.set(enabled)
                },
                summary = {
                    Text(
                        text = stringResource(R.string.pref_advanced_save_overlay_removal_summary)
                    )
                },
                icon = {
                    Icon(imageVector = AppIcons.Reset, contentDescription = null)
                }
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_save_overlay_title)) }
        )
    }
    item {
        PreferenceCard {
            Preference(
                title = { Text(text = stringResource(R.string.pref_advanced_save_overlay_title)) },
                summary = {
                    val saveFile = advancedPreferences.saveFib.get()
                    if (saveFile.isEmpty()) {
                        Text(text = stringResource(R.string.save_fib_empty))
                    } else {
                        val fileName = saveFile.substringAfterLast("/")
                        val remoteIndicator = if (saveFile.contains("://")) {
                            " [${Uri.parse(saveFile).host}]"
                        } else {
                            ""
                        }
                        Text(text = "$fileName$remoteIndicator")
                    }
                },
                icon = {
                    if (fileState.value) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        Icon(imageVector = AppIcons.ScreenshotClick, contentDescription = null)
                    }
                }
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_yt_dlp_upload_title)) }
        )
    }
    item {
        PreferenceCard {
            Preference(
                title = { Text(text = stringResource(R.string.pref_advanced_yt_dlp_upload_title)) },
                onClick = { backStack.add(MagnetRoute) },
                icon = { Icon(imageVector = AppIcons.Magnet, contentDescription = null) }
            )
            Preference(
                title = { Text(text = stringResource(R.string.ui_yt_dlp_manager)) },
                onClick = { backStack.add(YtdlpSettingsScreen) },
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = "Idle Settings") }
        )
    }
    item {
        PreferenceCard {
            // The share name and URL are shown exactly as passed in. The row has no click action.
            Preference(
                title = { Text(text = shareName) },
                summary = { Text(text = shareUrl) }
            )
        }
    }
    item {
        PreferenceCategory(
            title = { Text(text = stringResource(R.string.pref_advanced_yt_dlp_cookie_category)) }
        )
    }
    item {
        // The value is read once so that the switch position and the summary text below come from
        // the same reading.
        val showSnackbar = advancedPreferences.saveFibSnackbarMessage.get()
        SwitchPreference(
            title = { Text(text = stringResource(R.string.pref_advanced_show_snackbar_message_title)) },
            value = showSnackbar,
            onValueChange = { enabled ->
                advancedPreferences.saveFibSnackbarMessage.set(enabled)
            },
            summary = {
                Text(
                    text = stringResource(
                        id = if (showSnackbar) {
                            R.string.pref_advanced_show_snackbar_message_summary
                        } else {
                            R.string.pref_advanced_hide_snackbar_message_summary
                        }
                    )
                )
            },
            icon = {
                Icon(imageVector = AppIcons.Chat, contentDescription = null)
            }
        )
    }
    item { PreferenceSectionHeader(stringResource(R.string.pref_section_p2p_streaming)) }
    // The P2P streaming block is built from the advanced preferences and invoked with this item
    // scope and the current composer.
    item { AdvancedPreferencesScreenLambda28(advancedPreferences, 0)(this, currentComposer, 0) }
    item { PreferenceCategory(title = { Text(text = stringResource(R.string.pref_section_scripts)) }) }
    // The scripts block gets the back stack and the storage location as well as the preferences,
    // so its rows can navigate and read the chosen folder.
    item { AdvancedPreferencesScreenLambda29(advancedPreferences, backStack, storageLocation, 0)(this, currentComposer, 0) }
    // The logging card: the verbose-logging switch and the Dump logs row (MediaInfoActivityLambda59 26 opens the debug log viewer).
    item { AdvancedPreferencesScreenLambda32(advancedPreferences, scope, context, 0)(this, currentComposer, 0) }
}
