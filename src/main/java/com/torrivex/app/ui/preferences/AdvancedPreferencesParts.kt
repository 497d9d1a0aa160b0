/*
 * Helpers for the advanced settings screen: stock icons for its entries, the route to the mpv.conf
 * editor, a cookies upload screen for yt-dlp, handling of the storage-folder pick, a text-editing
 * preference dialog, and the list that hosts the advanced rows and the caches card. Document
 * pickers return URIs, and importCookies and handleFolderPicked turn them into stored preference
 * strings that the rows here show again through collectAsState. EditTextPreference keeps its
 * dialog state to itself and reports a value only when OK is pressed. AdvancedPreferencesContent
 * fills a LazyColumn through its list-scope overload, then appends the caches card as one more
 * item.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Screenshot
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.presentation.Screen
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.platform.LocalContext
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.utils.LocalBackStack
import java.io.File
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** The icons of the advanced settings entries. */
object AppIcons {
    /**
     * Each getter hands back a stock Material icon, and some names differ from their glyph: Magnet
     * shows the Link icon and DownloadAlt the Download icon.
     */
    val Chat: ImageVector get() = Icons.Default.Chat
    val DownloadAlt: ImageVector get() = Icons.Default.Download
    val Folder: ImageVector get() = Icons.Default.Folder
    val Magnet: ImageVector get() = Icons.Default.Link
    val Reset: ImageVector get() = Icons.Default.RestartAlt
    val Restore: ImageVector get() = Icons.Default.Restore
    val Schedule: ImageVector get() = Icons.Default.Schedule
    val ScreenshotClick: ImageVector get() = Icons.Default.Screenshot
    val Settings: ImageVector get() = Icons.Default.Settings
}

/** The mpv.conf editor, where the options added on top of the player's own are written. */
val ExtraMpvConfigWrapperRoute: Screen get() = ConfigEditorScreen(ConfigEditorScreen.ConfigType.MPV_CONF)

/**
 * Uploads the cookies yt-dlp sends: the picked file is copied into the app's files and its path
 * stored in [YtdlPreferences.cookiesFile], which the yt-dlp runs pass on as --cookies.
 */
@Serializable
object MagnetRoute : Screen {
    // Shows the path of the stored cookies file and a button that opens the document picker; a
    // pick is imported at once.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        val preferences = koinInject<YtdlPreferences>()
        // Collecting the preference as state makes the path text recompose as soon as
        // importCookies stores a new path.
        val cookiesFile by preferences.cookiesFile.collectAsState()
        // The launcher reports null when the picker is cancelled, and then nothing is imported.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) importCookies(context, preferences, uri)
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.pref_advanced_yt_dlp_upload_title)) },
                    navigationIcon = {
                        IconButton(onClick = { backStack.removeLastOrNull() }) {
                            // The back arrow pops the top entry; removeLastOrNull does nothing on
                            // an empty back stack.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                        }
                    },
                )
            },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                Text(stringResource(R.string.ytdl_cookies_summary))
                // An empty stored path means no cookies file, and the "none" text is shown in its
                // place.
                Text(cookiesFile.ifEmpty { stringResource(R.string.ytdl_cookies_none) }, Modifier.padding(vertical = 8.dp))
                TextButton(onClick = { picker.launch(arrayOf("text/plain", "*/*")) }) {
                    Text(stringResource(R.string.ytdl_cookies_choose_file))
                }
            }
        }
    }

    /** Copies the document at [uri] to files/ytdlp-cookies.txt and stores that path. */
    fun importCookies(context: Context, preferences: YtdlPreferences, uri: Uri) {
        // The name is fixed, so every import overwrites the previous copy and the stored path
        // stays the same.
        val target = File(context.filesDir, "ytdlp-cookies.txt")
        // If the resolver returns no stream, the function returns before storing anything and the
        // old path stays in place.
        context.contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } } ?: return
        // The absolute path of the app-private copy is stored, not the picked URI, so the file
        // remains readable without the document grant.
        preferences.cookiesFile.set(target.absolutePath)
    }
}

/**
 * Makes the picked folder tree the app's storage folder: the grant is kept across restarts, and the
 * mpv config folder and the subtitle save folder point at it, as does the fonts folder while none is
 * set. A cancelled pick (null) changes nothing.
 */
fun handleFolderPicked(
    context: Context,
    foldersPreferences: FoldersPreferences,
    subtitlesPreferences: SubtitlesPreferences,
    advancedPreferences: AdvancedPreferences,
    uri: Uri?,
) {
    // A cancelled folder pick delivers null, and no preference changes.
    if (uri == null) return
    // Keeping read and write permission on the tree URI lets the stored folder be used after a
    // restart; Android throws SecurityException if the grant was not offered as persistable.
    context.contentResolver.takePersistableUriPermission(
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
    )
    // All the folder preferences store the tree URI's string form.
    val folder = uri.toString()
    foldersPreferences.baseStorageFolder.set(folder)
    advancedPreferences.mpvConfStorageUri.set(folder)
    subtitlesPreferences.subtitleSaveFolder.set(folder)
    // The fonts folder follows the storage folder only while it is empty, so a fonts folder the
    // user has already chosen is kept.
    if (subtitlesPreferences.fontsFolder.get().isEmpty()) subtitlesPreferences.fontsFolder.set(folder)
}

/**
 * A setting edited as text in a dialog: the row shows title and summary; OK stores the text turned
 * into a value by [textToValue].
 */
@Composable
fun <T> EditTextPreference(
    title: @Composable () -> Unit,
    value: T,
    onValueChange: (T) -> Unit,
    textToValue: (String) -> T,
    dialogMessage: String,
    modifier: Modifier = Modifier,
    summary: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
) {
    // rememberSaveable keeps the dialog open across configuration changes.
    var editing by rememberSaveable { mutableStateOf(false) }
    Preference(title = title, modifier = modifier, icon = icon, summary = summary, onClick = { editing = true })
    if (editing) {
        // The text state lives inside the editing branch, so it is dropped when the dialog closes;
        // each opening starts again from value.toString() and discards any earlier unconfirmed
        // edits.
        var text by rememberSaveable { mutableStateOf(value.toString()) }
        AlertDialog(
            onDismissRequest = { editing = false },
            title = title,
            text = {
                Column {
                    Text(dialogMessage, Modifier.padding(bottom = 8.dp))
                    // The field is single-line, so the text passed to textToValue has no line
                    // breaks.
                    OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    onValueChange(textToValue(text))
                    editing = false
                }) { Text(stringResource(R.string.generic_ok)) }
            },
            dismissButton = { TextButton(onClick = { editing = false }) { Text(stringResource(R.string.generic_cancel)) } },
        )
    }
}

/** The advanced settings list under the screen's top bar, laid out by the list-scope content. */
@Composable
fun AdvancedPreferencesContent(
    padding: PaddingValues,
    preferences: AdvancedPreferences,
    selectedLanguage: AppLanguage,
    context: Context,
    exportDocumentLauncher: ManagedActivityResultLauncher<String, Uri?>,
    prefs: SettingsManager,
    importFolderLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    baseFolder: String,
    storageLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    subtitlesPreferences: SubtitlesPreferences,
    foldersPreferences: FoldersPreferences,
    backstack: NavBackStack<NavKey>,
    scope: CoroutineScope,
    clearedPlaybackHistory: String,
    clearedFontsCache: String,
    onLanguageSelected: (AppLanguage) -> Unit,
) {
    // Keyed on selectedLanguage: a new language from the caller replaces the local state, and a
    // change made inside the list lasts until then.
    val languageState = remember(selectedLanguage) { mutableStateOf(selectedLanguage) }
    // rememberUpdatedState gives the rows one State object that always holds the latest
    // baseFolder, so a new folder pick shows up without rebuilding the rows.
    val storageLocation = rememberUpdatedState(baseFolder)
    val fileState = remember { mutableStateOf(false) }
    // The library's preference rows read their theme from these locals, as in the other settings screens.
    ProvidePreferenceLocals {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            // The list-scope overload of the same name adds the advanced rows to this LazyColumn
            // and reads the language, storage location and file flag through the states made
            // above.
            AdvancedPreferencesContent(
                languageState.value, languageState, context, exportDocumentLauncher, prefs, importFolderLauncher,
                storageLauncher, subtitlesPreferences, storageLocation, foldersPreferences, preferences, fileState,
                backstack, scope, "", "",
            )
            // The caches card: recently played, playback history, config, thumbnail and fonts caches, with the
            // texts its clear actions show.
            item { AdvancedPreferencesScreenLambda31(preferences, scope, context, clearedPlaybackHistory, clearedFontsCache, 0)(this, currentComposer, 0) }
        }
    }
}
