/*
 * Lists the findable settings, ranks them against a typed query and opens the screen that holds
 * the chosen one. SearchablePreferences.entries turns the byScreen table into SearchablePreference
 * values using a Context, and search filters and scores them. SettingsSearchScreen keeps the
 * query, recomputes the results when it changes and lists them. A tapped result goes through
 * openSettingsSearchResult, which sets the shared SettingsSearchNavigation target before pushing
 * the result's screen.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/** The settings a search can find: each title a settings screen marks with settingsSearchTarget, with the screen that shows it. */
object SearchablePreferences {
    /**
     * Each triple holds a screen, its title resource (used as the category text and as the title
     * of the fallback entry) and the title resources of the rows search can reach on it.
     */
    private val byScreen: List<Triple<Screen, Int, List<Int>>> = listOf(
        Triple(AppearancePreferencesScreen, R.string.pref_appearance_title, listOf(
            R.string.pref_appearance_category_theme, R.string.pref_appearance_theme_picker_label, R.string.pref_nav_bar_title,
            R.string.pref_anim_screen_nav_style_title, R.string.pref_anim_speed_title, R.string.ui_dual_pane_view,
            R.string.pref_appearance_thumbnail_generation_title, R.string.pref_appearance_thumbnail_position_title,
            R.string.pref_appearance_thumbnail_quality_title, R.string.pref_appearance_watched_threshold_title,
            R.string.pref_appearance_unplayed_old_video_days_title, R.string.pref_tree_flatten_depth_title,
        )),
        Triple(PlayerPreferencesScreen, R.string.pref_player, listOf(
            R.string.pref_auto_skip_intro_title, R.string.pref_auto_skip_outro_title, R.string.pref_chapter_detect_title,
            R.string.pref_marker_provider_title, R.string.pref_online_skip_markers_title, R.string.pref_player_custom_skip_duration_title,
        )),
        Triple(SubtitlesPreferencesScreen, R.string.pref_subtitles, listOf(R.string.pref_preferred_languages)),
        Triple(GesturePreferencesScreen, R.string.pref_gesture, listOf(
            R.string.pref_player_double_tap_seek_duration, R.string.pref_player_gestures_hold_for_multiple_speed,
        )),
        Triple(PlayerControlsPreferencesScreen, R.string.pref_layout_title, listOf(R.string.ui_portrait_playback_buttons)),
        Triple(MediaServersPreferencesScreen, R.string.pref_media_servers_title, listOf(
            R.string.pref_jellyfin_allow_http, R.string.pref_seerr_server_management,
        )),
        Triple(AdvancedPreferencesScreen, R.string.pref_advanced, listOf(
            R.string.pref_app_language_title, R.string.pref_export_settings_title, R.string.pref_import_settings_title,
            R.string.pref_advanced_mpv_conf_storage_location, R.string.pref_mpv_conf_overrides_title, R.string.pref_manage_lua_scripts_title,
        )),
    )

    /**
     * Makes one entry per row title, and the appearance screen alone yields 12. The category
     * string is resolved now, from the given Context.
     */
    fun entries(context: Context): List<SearchablePreference> = byScreen.flatMap { (screen, category, titles) ->
        titles.map { SearchablePreference(titleRes = it, keywords = emptyList(), category = context.getString(category), screen = screen) }
    }

    /**
     * Matches every word of [query] against a setting's title (or its screen's name): a title
     * starting with the query ranks first, then titles holding it, then the rest; ties go by
     * screen name, then title.
     */
    fun search(query: String, entries: List<SearchablePreference>, getString: (Int?) -> String): List<SettingsSearchResult> {
        // The query is trimmed, lower-cased and split on runs of whitespace: "  Skip   Intro "
        // gives [skip, intro]. A blank query yields no words, so the result is empty rather than
        // every entry.
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        val results = entries.mapNotNull { preference ->
            val title = (preference.title ?: getString(preference.titleRes)).lowercase()
            val category = preference.category.lowercase()
            // Each word may hit either text: with title "auto skip intro" and category "player",
            // the query "player skip" keeps the entry. A word found in neither drops it.
            if (!words.all { it in title || it in category }) return@mapNotNull null
            // The words are rejoined with single spaces, so extra spaces in the query do not stop
            // a phrase match.
            val phrase = words.joinToString(" ")
            val start = title.indexOf(phrase)
            // The whole phrase at the title's start scores 300, and elsewhere in the title 200.
            // All words in the title but not together score 100, and a word found only in the
            // category gives 10. For example, "skip intro" in "auto skip intro" starts at 5,
            // scoring 200.
            val score = when {
                start == 0 -> 300
                start > 0 -> 200
                words.all { it in title } -> 100
                else -> 10
            }
            // Holds the positions of the matched phrase in the lower-cased title: start 5 and
            // length 10 give 5 to 14. It is empty when no contiguous phrase matched.
            val indices = if (start >= 0) (start until start + phrase.length).toSet() else emptySet()
            SettingsSearchResult(preference, indices, score)
        }
        // Sorts by highest score first. This comparator is wrapped once more, with getString,
        // before sortedWith, which keeps still-equal results in entry order.
        val byScoreThenCategory = SearchThenBy1(compareByDescending<Any?> { (it as SettingsSearchResult).score }, 0)
        return results.sortedWith(SearchThenBy2(byScoreThenCategory, getString, 0))
    }

    /** The settings [entries] lists, named from the running app's resources. */
    val staticPreferences: List<SearchablePreference> get() = entries(org.koin.core.context.GlobalContext.get().get())

    /** One entry per settings screen under the screen's own name: searched when no setting matches. */
    val screenFallbackPreferences: List<SearchablePreference>
        get() = org.koin.core.context.GlobalContext.get().get<Context>().let { context ->
            byScreen.map { (screen, category, _) -> SearchablePreference(titleRes = category, keywords = emptyList(), category = context.getString(category), screen = screen) }
        }

    /** [text] lower-cased with its spaces trimmed and runs of them made one, and the index in [text] of each character kept. */
    fun normalizeSearchTextWithIndices(text: String): Pair<String, List<Int>> {
        val normalized = StringBuilder()
        val indices = ArrayList<Int>()
        // Whitespace is skipped at the start and after a kept space, so runs collapse to one. For
        // example, "  Ab  c " gives "ab c" with indices [2, 3, 4, 6]; the trailing space is
        // removed below.
        text.forEachIndexed { index, char ->
            if (char.isWhitespace() && (normalized.isEmpty() || normalized.last() == ' ')) return@forEachIndexed
            // Any whitespace character, such as a tab, is stored as a plain space.
            normalized.append(if (char.isWhitespace()) ' ' else char.lowercaseChar())
            indices.add(index)
        }
        // Because runs collapse, at most one trailing space remains. Its index is dropped too,
        // keeping both lists the same length.
        if (normalized.endsWith(' ')) { normalized.setLength(normalized.length - 1); indices.removeAt(indices.lastIndex) }
        return normalized.toString() to indices
    }

    /** [preference] scored against [query] as [search] scores it; null when a word of the query is in neither its title nor its screen's name. */
    @Suppress("UNUSED_PARAMETER")
    fun match(preference: SearchablePreference, query: String, getString: (Int?) -> String, index: Int): SettingsSearchResult? =
        search(query, listOf(preference), getString).firstOrNull()
}

/** Opens [result]'s screen with its row marked, so the row scrolls into view and lights up. */
@Suppress("UNCHECKED_CAST")
fun openSettingsSearchResult(backStack: MutableList<in Screen>, result: SettingsSearchResult) {
    // The target is set before the push, so the opened screen can read it on its first
    // composition. Its key is "res:" plus the row's title resource id.
    val preference = result.preference
    (SettingsSearchNavigation._target as MutableStateFlow<SettingsSearchTarget?>).value =
        SettingsSearchTarget(preference.screen, "res:${preference.titleRes}", preference.anchorItemIndex)
    // The result's screen is pushed on top, leaving the search screen beneath it in the stack.
    backStack.add(preference.screen)
}

/** Settings search: finds a setting by its title and opens the screen that holds it. */
@Serializable
object SettingsSearchScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val context = LocalContext.current
        // Entries are rebuilt only when the Context instance changes, so typing does not
        // re-resolve the category strings.
        val entries = remember(context) { SearchablePreferences.entries(context) }
        // rememberSaveable keeps the typed query across configuration changes and recreation.
        var query by rememberSaveable { mutableStateOf("") }
        // Results are recomputed only when the query or the entries change. The lookup turns a
        // null resource id into an empty string.
        val results = remember(query, entries) { SearchablePreferences.search(query, entries) { it?.let(context::getString).orEmpty() } }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.settings_search_title)) },
                    navigationIcon = {
                        IconButton(onClick = { backStack.removeLastOrNull() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                )
            },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    placeholder = { Text(stringResource(R.string.settings_search_hint)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                )
                // A blank query also gives no results, but this message shows only once something
                // has been typed.
                if (query.isNotBlank() && results.isEmpty()) {
                    Text(stringResource(R.string.settings_search_no_results), Modifier.padding(16.dp))
                }
                LazyColumn(Modifier.fillMaxSize()) {
                    // The headline reads each row's titleRes, which entries() always sets; a tap
                    // opens that result's screen.
                    items(results) { result ->
                        ListItem(
                            headlineContent = { Text(stringResource(result.preference.titleRes!!)) },
                            supportingContent = { Text(result.preference.category) },
                            modifier = Modifier.clickable { openSettingsSearchResult(backStack, result) },
                        )
                    }
                }
            }
        }
    }
}
