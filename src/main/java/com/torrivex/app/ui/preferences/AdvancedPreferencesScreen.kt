/*
 * Renders the advanced settings screen and wires its actions to the injected preference and
 * settings objects. Three activity-result launchers feed picked URIs into a folder handler or into
 * coroutines that run the settings manager's export or import. Those coroutines then either fill
 * in stats and open a result dialog or show a toast. The current app locale is mapped to an
 * AppLanguage to mark the selected entry, and a new language is only applied after a confirmation
 * dialog. Row rendering is delegated to AdvancedPreferencesContent, which gets the launchers,
 * shared scope, preference objects and a callback that stages a pending language.
 */
package com.torrivex.app.ui.preferences

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torrivex.app.preferences.preference.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.LocaleListCompat
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SettingsManager.ExportStats
import com.torrivex.app.preferences.SettingsManager.ImportStats
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * Being a serializable object, this screen has a single instance that kotlinx.serialization can
 * encode, as a key for the Screen back stack.
 */
@Serializable
object AdvancedPreferencesScreen : Screen {

    /**
     * All state below lives in remember slots of this composition, so it is lost when the screen
     * leaves composition.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backstack = LocalBackStack.current
        // This AdvancedPreferences instance is passed to the content as preferences and to the
        // folder handler.
        val viewModel = koinInject<AdvancedPreferences>()
        val prefs = koinInject<SettingsManager>()
        val foldersPreferences = koinInject<FoldersPreferences>()
        val subtitlesPreferences = koinInject<SubtitlesPreferences>()
        val scope = rememberCoroutineScope()

        // Each result dialog needs both its flag and its stats set. Dismissing clears only the
        // flag, so the stats stay until the next successful run overwrites them.
        var showExportDialog by remember { mutableStateOf(false) }
        var showImportDialog by remember { mutableStateOf(false) }
        var exportStats by remember { mutableStateOf<ExportStats?>(null) }
        var importStats by remember { mutableStateOf<ImportStats?>(null) }
        // Language picked in the list, waiting for confirmation
        var pendingLanguage by remember { mutableStateOf<AppLanguage?>(null) }
        val currentConfig = LocalConfiguration.current
        // Keyed on the current Configuration, so the lookup reruns when the app locale changes and
        // the configuration is replaced.
        val selectedLanguage = remember(currentConfig) {
            // An empty application locale list yields a null first entry, so the tag becomes empty
            // and maps to SystemDefault.
            val langTag = AppCompatDelegate.getApplicationLocales().get(0)?.toLanguageTag() ?: ""
            if (langTag.isBlank()) {
                AppLanguage.SystemDefault
            } else {
                // Try to find the exact match, then fall back to a match on the language alone
                AppLanguage.entries.find { it.languageTag.equals(langTag, ignoreCase = true) }
                    ?: AppLanguage.entries.find {
                        // SystemDefault is skipped in this second pass. For example, with app
                        // locale pt-BR and no entry tagged exactly pt-BR, the first entry whose
                        // tag parses to language pt is chosen. If nothing matches, the result is
                        // SystemDefault.
                        it != AppLanguage.SystemDefault &&
                                java.util.Locale.forLanguageTag(it.languageTag).language == java.util.Locale.forLanguageTag(langTag).language
                    } ?: AppLanguage.SystemDefault
            }
        }


        // These strings are resolved here because stringResource can only be called during
        // composition, not inside click handlers or coroutines.
        val clearedPlaybackHistory = stringResource(R.string.pref_advanced_cleared_playback_history)
        val clearedFontsCache = stringResource(R.string.pref_advanced_cleared_fonts_cache)
        val unknownError = stringResource(R.string.generic_unknown_error)
        val exportFailed = stringResource(R.string.pref_export_failed, unknownError)
        val importFailed = stringResource(R.string.pref_import_failed, unknownError)

        // File Pickers
        val exportDocumentLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.CreateDocument("text/xml")
        ) { uri: Uri? ->
            uri?.let {
                // The picker returns a null URI when the user cancels, so no export runs in that
                // case. The coroutine uses the composition-bound scope and is cancelled if the
                // screen leaves composition.
                scope.launch {
                    // The onSuccess and onFailure chain means the export returns a Result. The
                    // failure message is built with context.getString because composable string
                    // lookup is not possible here, and it falls back to the generic error text
                    // when the exception has no message.
                    prefs.exportPreferences(uri)
                        .onSuccess { stats ->
                            exportStats = stats
                            // The stats are stored before the flag is set, so the dialog's
                            // non-null check passes on the same recomposition.
                            showExportDialog = true
                        }
                        .onFailure { error ->
                            Toast.makeText(
                                context,
                                context.getString(
                                    R.string.pref_export_failed,
                                    error.message ?: context.getString(R.string.generic_unknown_error)
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                }
            }
        }

        // Mirrors the export flow: a cancelled picker does nothing, success shows the import stats
        // dialog and failure shows a long toast.
        val importFolderLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument()
        ) { uri: Uri? ->
            uri?.let {
                scope.launch {
                    prefs.importPreferences(uri)
                        .onSuccess { stats ->
                            importStats = stats
                            showImportDialog = true
                        }
                        .onFailure { error ->
                            Toast.makeText(
                                context,
                                context.getString(
                                    R.string.pref_import_failed,
                                    error.message ?: context.getString(R.string.generic_unknown_error)
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                }
            }
        }

        // Collected as state, so the content recomposes whenever the base storage folder
        // preference changes.
        val baseFolder by foldersPreferences.baseStorageFolder.collectAsState()
        // A null URI from a cancelled picker is still passed on to handleFolderPicked, which
        // decides what to do with it.
        val storageLauncher =
            rememberLauncherForActivityResult(OpenDocumentTreeContract(3)) { uri: Uri? ->
                handleFolderPicked(context, foldersPreferences, subtitlesPreferences, viewModel, uri)
            }

        // Dialogs
        if (showExportDialog && exportStats != null) {
            // The body shows the stats object's toString output as-is.
            AlertDialog(
                onDismissRequest = { showExportDialog = false },
                confirmButton = {
                    TextButton(onClick = { showExportDialog = false }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.pref_export_settings)) },
                text = { Text(exportStats.toString()) }
            )
        }

        if (showImportDialog && importStats != null) {
            AlertDialog(
                onDismissRequest = { showImportDialog = false },
                confirmButton = {
                    TextButton(onClick = { showImportDialog = false }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.pref_import_settings)) },
                text = { Text(importStats.toString()) }
            )
        }

        // Copying into a local makes the smart cast possible. It also means the confirm lambda
        // keeps the chosen language even after pendingLanguage is cleared.
        val language = pendingLanguage
        if (language != null) {
            // Confirming first clears the pending choice, then sets the application locales from
            // the language's tag. The resulting configuration change recomputes selectedLanguage
            // above. Cancel or dismiss only drops the pending choice.
            AlertDialog(
                onDismissRequest = { pendingLanguage = null },
                confirmButton = {
                    TextButton(onClick = {
                        pendingLanguage = null
                        AppCompatDelegate.setApplicationLocales(
                            LocaleListCompat.forLanguageTags(language.languageTag)
                        )
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { pendingLanguage = null }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(R.string.pref_language)) },
                text = { Text(stringResource(R.string.pref_language_change_message)) }
            )
        }


        // Main Scaffold
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.pref_advanced)) },
                    navigationIcon = {
                        IconButton(onClick = { backstack.removeLastOrNull() }) {
                            // The back arrow has no content description. Its button pops the last
                            // back stack entry, and does nothing if the stack is empty.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                        }
                    }
                )
            },
            content = { paddingValues ->
                AdvancedPreferencesContent(
                    padding = paddingValues,
                    preferences = viewModel,
                    selectedLanguage = selectedLanguage,
                    context = context,
                    exportDocumentLauncher = exportDocumentLauncher,
                    prefs = prefs,
                    importFolderLauncher = importFolderLauncher,
                    baseFolder = baseFolder,
                    storageLauncher = storageLauncher,
                    subtitlesPreferences = subtitlesPreferences,
                    foldersPreferences = foldersPreferences,
                    backstack = backstack,
                    scope = scope,
                    clearedPlaybackHistory = clearedPlaybackHistory,
                    clearedFontsCache = clearedFontsCache,
                    onLanguageSelected = { pendingLanguage = it }
                )
            }
        )
    }
}
