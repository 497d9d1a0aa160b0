/*
 * Draws the two subtitle settings cards that the subtitles screen places in its list: one for
 * external font files and one for online subtitle sources. The screen collects each preference as
 * a State and passes it in untyped, and each card casts it back to the type it expects, so the
 * screen must keep passing matching types. Rows write changes straight to SubtitlesPreferences,
 * and the collected states feed the new value back on the next recomposition. The files card
 * shares a counter with the screen: clearing the fonts bumps it, and the screen then reads the
 * font list again.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode
import com.torrivex.app.repository.wyzie.WyzieSourceItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.ListPreferenceType

/** One row of a card: a title, an optional summary, tapped to act. */
@Composable
private fun CardRow(title: String, summary: String?, enabled: Boolean = true, trailing: @Composable (() -> Unit)? = null, onClick: () -> Unit) {
    // The container is transparent so the enclosing card's background shows through. When summary
    // is null the supporting slot gets null, so no second line is drawn. A disabled row ignores
    // taps but is still drawn.
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
        supportingContent = summary?.let { { Text(it) } },
        trailingContent = trailing,
        colors = ListItemDefaults.colors(containerColor = androidx.compose.ui.graphics.Color.Transparent),
    )
}

/**
 * The external files card: the fonts folder (picked through [launcher]), the subtitle font chosen
 * among the fonts copied from it ([customFonts]: family names), and clearing the copied fonts.
 * [fontsRefresh] counts changes of the copied fonts; the screen lists them again on each change.
 */
@Composable
fun SubtitlesFilesItem(
    lockedProperties: Set<String>,
    launcher: ManagedActivityResultLauncher<*, *>,
    preferences: SubtitlesPreferences,
    scope: CoroutineScope,
    context: Context,
    fileManager: FileManager,
    fontsFolder: State<*>,
    customFonts: State<*>,
    font: State<*>,
    fontsRefresh: State<*>,
) {
    // The casts below expect fontsFolder and font to hold Strings and customFonts to hold a List
    // of Strings, as the screen passes them.
    PreferenceCard {
        // A blank string means no folder has been picked.
        val folder = fontsFolder.value as String
        // The summary shows the last segment of the stored URI, or the raw string if the URI has
        // none, and no summary when the folder is blank. The row is disabled when the mpv config
        // overrides "sub-fonts-dir".
        CardRow(
            stringResource(R.string.pref_subtitles_fonts_dir),
            folder.ifBlank { null }?.let { Uri.parse(it).lastPathSegment ?: it },
            enabled = "sub-fonts-dir" !in lockedProperties,
        ) {
            // The screen builds this launcher with OpenDocumentTree, whose input is an optional
            // starting Uri, so the cast holds. Passing null lets the picker open at its own
            // default location.
            @Suppress("UNCHECKED_CAST")
            (launcher as ManagedActivityResultLauncher<Uri?, *>).launch(null)
        }
        PreferenceDivider()
        // The empty string comes first and stands for the default font, shown as "sans-serif". For
        // example, customFonts ["Noto Sans"] gives ["", "Noto Sans"].
        @Suppress("UNCHECKED_CAST")
        val families = listOf("") + (customFonts.value as List<String>)
        // A stored font that is no longer among the copied families selects the empty entry, but
        // the summary still shows the stored name.
        val current = font.value as String
        ListPreference(
            value = current.takeIf { it in families } ?: "",
            onValueChange = { preferences.font.set(it) },
            values = families,
            title = { Text(stringResource(R.string.player_sheets_sub_typography_font)) },
            modifier = settingsSearchTarget(R.string.player_sheets_sub_typography_font),
            enabled = "sub-font" !in lockedProperties,
            summary = { Text(current.ifBlank { "sans-serif" }) },
            valueToText = { AnnotatedString(it.ifBlank { "sans-serif" }) },
            type = ListPreferenceType.DROPDOWN_MENU,
        )
        PreferenceDivider()
        // The row can only be tapped while a fonts folder is set.
        CardRow(stringResource(R.string.clear_font_directory), null, enabled = folder.isNotBlank()) {
            // The steps run in order: the files are deleted before the preferences are reset and
            // the list is refreshed.
            scope.launch {
                // Deleting runs on the IO dispatcher. listFiles returns null when the folder does
                // not exist, and then nothing is deleted.
                withContext(Dispatchers.IO) { File(context.filesDir, "fonts").listFiles()?.forEach { it.delete() } }
                // Resetting both the folder and the chosen font makes the player fall back to its
                // default font.
                preferences.fontsFolder.set("")
                preferences.font.delete()
                @Suppress("UNCHECKED_CAST")
                (fontsRefresh as MutableState<Int>).value += 1
                // The toast is shown only after the IO work has returned, back on the scope's own
                // dispatcher.
                Toast.makeText(context, R.string.pref_advanced_cleared_fonts_cache, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/**
 * The online subtitles card: which services the search asks ([searchMode]); the SubtitleHub
 * sources ([allSources] key to name, "all" first; [keyRequired] the summary of the sources that
 * need a key), the API keys of the chosen keyed sources ([apiKeys]); the Wyzie API key, sources
 * ([wyzieSourceList], loaded by the screen; [wyzieSources] the chosen keys) and the hearing
 * impaired preference.
 */
@Composable
fun SubtitlesSourcesItem(
    preferences: SubtitlesPreferences,
    allSources: Map<*, *>,
    keyRequired: Map<*, *>,
    apiKeys: ArrayList<*>,
    searchTarget: State<*>,
    searchMode: State<*>,
    hubSources: State<*>,
    keylessText: String,
    wyzieApiKey: State<*>,
    wyzieSourceList: State<*>,
    wyzieSources: State<*>,
    wyzieLoading: State<*>,
    wyzieRetry: State<*>,
    wyzieError: State<*>,
    hearingImpaired: State<*>,
    aiSubtitles: State<*>,
    formats: State<*>,
    encodings: State<*>,
    saveFolder: State<*>,
    scope: CoroutineScope,
    context: Context,
) {
    // The mode decides which of the two source sections below appear.
    PreferenceCard {
        // Changing the mode writes the preference, and the collected state recomposes the card
        // with the sections for the new mode.
        val mode = searchMode.value as OnlineSubtitleSearchMode
        ListPreference(
            value = mode,
            onValueChange = { preferences.onlineSubtitleSearchMode.set(it) },
            values = OnlineSubtitleSearchMode.entries,
            title = { Text(stringResource(R.string.pref_subtitles_search_mode_title)) },
            modifier = settingsSearchTarget(R.string.pref_subtitles_search_mode_title),
            summary = { Text(mode.displayName) },
            valueToText = { AnnotatedString(it.displayName) },
            type = ListPreferenceType.DROPDOWN_MENU,
        )
        // The hub section shows for every mode except WYZIE, and the Wyzie section below shows for
        // every mode except SUBHUB, so any other mode shows both.
        if (mode != OnlineSubtitleSearchMode.WYZIE) {
            PreferenceDivider()
            // The casts below expect hubSources to hold a Set of Strings.
            PreferenceSectionHeader(stringResource(R.string.pref_subtitles_subhub_sources_title))
            @Suppress("UNCHECKED_CAST")
            val chosen = hubSources.value as Set<String>
            // "all" stands for every keyless source; the keyed sources are chosen beside it.
            val options = keyRequired.keys.map { it as String }.toSet()
            for ((key, name) in allSources) {
                // "all" and the keyed sources are checked when their key is in the set. A keyless
                // source is checked only when "all" is absent and its own key is present. For
                // example, with {"all", "jimaku"} both "all" and jimaku are checked, and every
                // keyless source is unchecked.
                val checked = if (key == "all" || key in options) key in chosen else "all" !in chosen && key in chosen
                // Only keyed sources have an entry in keyRequired, so only they get a summary. The
                // checkbox has no handler of its own, so the row's tap does the toggling.
                CardRow(name as String, keyRequired[key] as String?, trailing = { Checkbox(checked, null) }) {
                    // A SubtitleSelectionUpdate is built from the current set, the tapped key, the
                    // keyed options and the row's checked state, then invoked at once. The value
                    // it hands to the lambda is stored as the hub sources.
                    SubtitleSelectionUpdate(chosen, true, key as String, options, checked) { preferences.subtitleHubSources.set(it) }()
                }
            }
            // The screen passes only the specs of keyed sources that are currently chosen, so
            // unchecking a keyed source removes its field.
            for (spec in apiKeys) {
                spec as SubtitleApiKeyPreferenceSpec
                // Each edit calls the spec's setter, which is the preference's set, so the value
                // is stored as it is typed.
                OutlinedTextField(
                    value = spec.value,
                    onValueChange = spec.onValueChange,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    label = { SubtitleApiKeyComposable(spec, 0)() },
                    placeholder = { SubtitleApiKeyComposable(spec, 1)() },
                    supportingText = { SubtitleApiKeyComposable(spec, 3)() },
                    singleLine = true,
                )
            }
        }
        // The casts below expect wyzieSources to hold a Set of Strings.
        if (mode != OnlineSubtitleSearchMode.SUBHUB) {
            PreferenceDivider()
            PreferenceSectionHeader(stringResource(R.string.pref_subtitle_sources_title))
            @Suppress("UNCHECKED_CAST")
            val chosen = wyzieSources.value as Set<String>
            // This row is checked whenever "all" is in the chosen set. Tapping it invokes
            // SubtitlesPreferencesResetAction with the preferences.
            CardRow(stringResource(R.string.pref_all_sources), null, trailing = { Checkbox("all" in chosen, null) }) {
                SubtitlesPreferencesResetAction(preferences, 0)()
            }
            @Suppress("UNCHECKED_CAST")
            for (item in wyzieSourceList.value as List<WyzieSourceItem>? ?: emptyList()) {
                // While "all" is chosen, no single source shows as selected.
                val selected = "all" !in chosen && item.key in chosen
                // The tags are joined with ", ". A source with no tags gets no summary.
                CardRow(item.name, item.tags.joinToString().ifBlank { null }, trailing = { Checkbox(selected, null) }) {
                    // The toggle gets the row's current selected state and the live chosen set,
                    // and is invoked on the tap.
                    @Suppress("UNCHECKED_CAST")
                    WyzieSourceToggle(selected, item, preferences, wyzieSources as State<Set<String>>, 0)()
                }
            }
            PreferenceDivider()
            // The hearing impaired switch appears only in the Wyzie section.
            PreferenceSwitch(preferences.wyzieHearingImpaired, R.string.pref_hearing_impaired_title, R.string.pref_hearing_impaired_summary)
        }
    }
}
