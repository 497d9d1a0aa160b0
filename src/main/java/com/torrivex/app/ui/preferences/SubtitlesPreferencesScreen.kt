/*
 * Builds the subtitle settings screen by reading every subtitle preference through Koin and
 * collecting each one as Compose state, then passing them all to SubtitlesPreferencesItems to
 * render inside the list scaffold. Picking a fonts folder stores its URI and copies its fonts into
 * the app's files folder on the IO dispatcher, then bumps a counter. An effect keyed on the folder
 * and the counter reads the family names of the copied fonts, and the files card lists them. The
 * blend-with-video switch is added as the last card, after the generated items.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.documentfile.provider.DocumentFile
import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubSources
import com.torrivex.app.repository.wyzie.WyzieSourceItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InterruptibleBlock
import com.torrivex.app.utils.media.CustomFontEntry
import com.torrivex.app.ui.utils.currentMpvConfigOverrideOptions
import org.koin.compose.koinInject

/** Subtitle settings: preferred languages, loading of matching files and how subtitles are drawn. */
@Serializable
object SubtitlesPreferencesScreen : Screen {
    /**
     * Each state is collected during composition, so any preference change recomposes the screen
     * and the cards it passes that state to.
     */
    @Composable
    override fun Content() {
        val preferences = koinInject<SubtitlesPreferences>()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val fileManager = koinInject<FileManager>()
        // The counter makes the font list be read again even when the folder string has not
        // changed, for example after picking the same folder again or after a clear.
        val fontsRefresh = remember { mutableIntStateOf(0) }
        // The picked fonts folder is kept and its fonts are copied where the player reads them.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri == null) return@rememberLauncherForActivityResult
            // The read permission is made persistable so the stored URI can still be opened after
            // the app restarts.
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The folder is stored before the copy finishes, so the effect may first read the
            // fonts copied so far.
            preferences.fontsFolder.set(uri.toString())
            scope.launch {
                withContext(Dispatchers.IO) { copyFonts(context, uri) }
                // The bump comes after the copy, so the effect reads the list again once all files
                // are in place.
                fontsRefresh.intValue += 1
            }
        }
        val fontsFolder = preferences.fontsFolder.collectAsState()
        // The list starts empty until the effect has run once.
        val customFonts = remember { mutableStateOf(emptyList<String>()) }
        // A change of either key cancels the running read and starts a new one.
        LaunchedEffect(fontsFolder.value, fontsRefresh.intValue) {
            // The copied fonts by the family names read from them (InterruptibleBlock 24), which mpv's sub-font takes.
            @Suppress("UNCHECKED_CAST")
            val read = InterruptibleBlock(context, null, 24) as suspend CoroutineScope.() -> List<CustomFontEntry>
            // Only the family names are kept, and these are the values the font dropdown offers
            // and stores.
            customFonts.value = withContext(Dispatchers.IO, read).map { it.familyName }
        }
        val keyless = stringResource(R.string.pref_subtitles_all_keyless_sources)
        val keyRequired = stringResource(R.string.pref_subtitles_source_api_key_required)
        // The map keeps "all" first, followed by the hub sources in ALL's order. It is rebuilt
        // when the label text changes, for example after a locale change.
        val allSources = remember(keyless) { linkedMapOf<String, String>("all" to keyless) + MpvRxSubtitleHubSources.ALL }
        // Every keyed source gets the same "key required" text. The keys of this map are what the
        // card treats as keyed sources.
        val keyedSources = remember(keyRequired) { MpvRxSubtitleHubSources.AUTHENTICATED_SOURCES.associateWith { keyRequired } }
        val hubSources = preferences.subtitleHubSources.collectAsState()
        // Each entry pairs an API key preference with its source key, display name and title. Each
        // spec carries the collected current value and that preference's setter.
        val keys = listOf(
            Triple(preferences.betaSeriesApiKey, "betaseries" to "BetaSeries", R.string.pref_betaseries_api_key_title),
            Triple(preferences.jimakuApiKey, "jimaku" to "Jimaku", R.string.pref_jimaku_api_key_title),
            Triple(preferences.subDlApiKey, "subdl_com" to "SubDL", R.string.pref_subdl_api_key_title),
            Triple(preferences.subSourceApiKey, "subsource_net" to "SubSource", R.string.pref_subsource_api_key_title),
            Triple(preferences.subsRoApiKey, "subs_ro" to "Subs.ro", R.string.pref_subs_ro_api_key_title),
            Triple(preferences.subXApiKey, "subx" to "SubX", R.string.pref_subx_api_key_title),
        ).map { (key, source, title) -> SubtitleApiKeyPreferenceSpec(source.first, source.second, title, key.collectAsState().value, key::set) }
        // Only the keys of the chosen hub sources are asked for.
        val apiKeys = ArrayList(keys.filter { it.sourceKey in hubSources.value })
        // These are the mpv options set by config overrides; rows for them are disabled in the
        // cards.
        val lockedProperties = currentMpvConfigOverrideOptions()
        // The search target is collected so a search result can point at a row on this screen.
        val searchTarget = (SettingsSearchNavigation.target as StateFlow<*>).collectAsState()
        // The Wyzie sources list: none is loaded here, so the card offers "all sources" alone.
        val wyzieSourceList = remember { mutableStateOf<List<WyzieSourceItem>?>(null) }
        // These remembered states stay at their initial values in this function and are handed to
        // the sources card as they are.
        val wyzieLoading = remember { mutableStateOf(false) }
        val wyzieRetry = remember { mutableIntStateOf(0) }
        val wyzieError = remember { mutableStateOf<String?>(null) }
        // The arguments are positional and must stay in the order the item builder expects,
        // because the cards cast each State to a fixed type.
        val items = SubtitlesPreferencesItems(
            preferences, lockedProperties, launcher, scope, context, fileManager,
            fontsFolder, customFonts, preferences.font.collectAsState(), fontsRefresh,
            allSources, keyedSources, apiKeys,
            searchTarget, preferences.onlineSubtitleSearchMode.collectAsState(), hubSources, keyless,
            preferences.wyzieApiKey.collectAsState(), wyzieSourceList, preferences.wyzieSources.collectAsState(),
            wyzieLoading, wyzieRetry, wyzieError, preferences.wyzieHearingImpaired.collectAsState(),
            preferences.wyzieAiSubtitles.collectAsState(), preferences.wyzieFormats.collectAsState(),
            preferences.wyzieEncodings.collectAsState(), preferences.subtitleSaveFolder.collectAsState(),
        )
        // The list is titled with the subtitles string.
        PreferenceListScaffold(R.string.pref_subtitles) {
            // The built items are invoked with the list scope as receiver, so they add their own
            // rows there.
            items(this)
            item {
                // The blend card is added after all generated items.
                PreferenceCard {
                    PreferenceSwitch(preferences.blendSubtitlesWithVideo, R.string.player_sheets_sub_blend, R.string.player_sheets_sub_blend_summary)
                }
            }
        }
    }
}

/** Copies the fonts of the picked folder [tree] into the app's fonts folder, which the player reads. */
private fun copyFonts(context: Context, tree: Uri) {
    // The fonts folder is created if it is missing. It is the same folder that clearing empties.
    val fonts = File(context.filesDir, "fonts").apply { mkdirs() }
    // A tree URI that cannot be opened gives no files. The extension check ignores case, so
    // "Font.TTF" is copied. A file whose stream cannot be opened is skipped, and an existing file
    // with the same name is overwritten.
    DocumentFile.fromTreeUri(context, tree)?.listFiles().orEmpty()
        .filter { it.isFile && it.name.orEmpty().substringAfterLast('.').lowercase() in setOf("ttf", "otf", "ttc") }
        .forEach { font -> context.contentResolver.openInputStream(font.uri)?.use { input -> File(fonts, font.name!!).outputStream().use { input.copyTo(it) } } }
}
