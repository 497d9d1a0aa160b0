/*
 * Renders the body of the online subtitle search sheet: a label showing the title, season, episode
 * and year parsed from mediaName, an editable search field, optional season and episode pickers, a
 * progress bar and the result list. The parse runs once per mediaName and seeds the search text.
 * Parsed info goes to the parent when a parse happens, from the search icon and after the AI
 * refine button. The refine button runs parseMediaInfo in a coroutine and then calls
 * onSearchClick. Only the search text and the parsing flag live here; results, searching state and
 * series selections come from the caller.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.repository.wyzie.WyzieTvShowDetails
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.state.SelectionOption
import com.torrivex.app.utils.media.MediaInfoParser
import com.torrivex.app.utils.media.ParsedMediaInfo

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

import org.koin.compose.koinInject
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`

/**
 * onMediaInfoParsed is optional and every call site uses a safe call, so with null the sheet still
 * edits text and triggers onSearchClick, but no parsed info reaches the caller.
 */
@Composable
internal fun OnlineSubtitleSearchSheetContent(
    mediaName: String?,
    onMediaInfoParsed: ((ParsedMediaInfo) -> Unit)?,
    isSearching: Boolean,
    showSeriesControls: Boolean,
    languages: ImmutableList<SelectionOption>,
    onLanguageChanged: (String) -> Unit,
    subtitles: ImmutableList<OnlineSubtitle>,
    onSubtitleSelected: (OnlineSubtitle) -> Unit,
    onDismiss: (() -> Unit)?,
    autoSelect: Boolean,
    seriesDetails: WyzieTvShowDetails?,
    selectedSeason: WyzieSeason?,
    onSeasonSelected: (WyzieSeason) -> Unit,
    isLoadingSeries: Boolean,
    episodes: ImmutableList<WyzieEpisode>,
    selectedEpisode: WyzieEpisode?,
    onEpisodeSelected: (WyzieEpisode) -> Unit,
    onSearchClick: () -> Unit,
    isTvShow: Boolean,
    isAnime: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Can be null when no keyboard controller is available, hence the safe call when the AI
        // button hides the keyboard.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Read here because composition locals cannot be read inside the click lambda; it is only
        // passed on to parseMediaInfo.
        val context = LocalContext.current

        // Parse media info ONCE using shared utility to avoid redundant parsing
        val parsedInfo = remember(mediaName) {
            // A null mediaName is parsed as an empty string, so parsedInfo is never null, and it
            // is recomputed only when mediaName changes.
            MediaInfoParser.parse(mediaName.orEmpty())
        }

        // Search Text State - uses the parsed title from shared utility
        val searchTextState = remember(parsedInfo) { mutableStateOf(parsedInfo.title) }
        // Keyed on parsedInfo, so a new media name replaces whatever the user typed with the newly
        // parsed title; the state holder itself is kept so it can be handed to the IME search
        // action.
        var searchText by searchTextState

        // Both injected services are used only by the AI refine button.
        val aiPreferences = koinInject<AiPreferences>()
        val aiService = koinInject<AiService>()

        // The scope is tied to this composable, so a parse still in flight is cancelled when the
        // sheet leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Not keyed on mediaName, so it survives new parses; while true the AI button is replaced
        // by a spinner, which stops a second parse from starting.
        var isParsing by remember { mutableStateOf(false) }

        // Construct the info string for the AI Sparkle label
        val headerInfoText = remember(parsedInfo) {
            // For title "Show", season 2 and episode 5 this gives "Show • S02E05"; with only an
            // episode it is "Show • E05", with neither the bullet is left out, and a year is
            // appended in parentheses; %02d pads single digits, while season 12 stays S12.
            val sb = StringBuilder()
            sb.append(parsedInfo.title)
            if (parsedInfo.season != null || parsedInfo.episode != null) {
                sb.append(" • ")
                if (parsedInfo.season != null) sb.append("S%02d".format(parsedInfo.season))
                if (parsedInfo.episode != null) sb.append("E%02d".format(parsedInfo.episode))
            }
            parsedInfo.year?.let { sb.append(" ($it)") }
            sb.toString()
        }

        // Notify parsed info to parent
        LaunchedEffect(parsedInfo) {
            // Runs on first composition and again only when parsedInfo changes, so typing in the
            // field does not notify the parent.
            onMediaInfoParsed?.invoke(parsedInfo)
        }

        // Shared Header with AI Info and Search Row
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // AI Header Info Line
            if (headerInfoText.isNotBlank() && parsedInfo.title.isNotBlank()) {
                // Hidden when the parsed title is blank even if a season or episode was found,
                // since the label would then start with the bullet.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                   Icon(
                       Icons.Shared.AutoFixHigh,
                       null,
                       Modifier.size(14.dp),
                       MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
                   )
                   Spacer(modifier = Modifier.width(4.dp))
                   // Kept to one line with a marquee so a long label scrolls instead of wrapping
                   // and pushing the search row down.
                   Text(
                       text = headerInfoText,
                       style = MaterialTheme.typography.labelSmall,
                       color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                       maxLines = 1,
                       // Apply marquee
                       modifier = Modifier.basicMarquee()
                   )
                }
            }

            // Search Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Search input
                OutlinedTextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Search") },
                    leadingIcon = {
                        IconButton(onClick = { onMediaInfoParsed?.invoke(parsedInfo.copy(title = searchText)) }) {
                            // Tapping this icon reports parsedInfo with the typed text as title,
                            // keeping the parsed season, episode and year, but it does not call
                            // onSearchClick.
                            Icon(Icons.Shared.Search, null, Modifier.size(20.dp), MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    },
                    trailingIcon = {
                        if (isParsing) {
                            // The spinner takes the button's place for the whole request, so the
                            // refine button cannot be tapped again mid-parse.
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            // AI-assisted parse of the search text, then search
                            IconButton(
                                onClick = {
                                    keyboardController?.hide()
                                    coroutineScope.launch {
                                        // Set inside the coroutine before the suspending call, so
                                        // the spinner stays up exactly as long as the request.
                                        isParsing = true
                                        // A null result falls back to parsedInfo with the typed
                                        // title, so a search still follows; typing "Show s1e2"
                                        // with a null result keeps the original parsed season and
                                        // episode but sends "Show s1e2" as the title.
                                        val refined = aiService.parseMediaInfo(context, aiPreferences, searchText, isTvShow, isAnime)
                                            ?: parsedInfo.copy(title = searchText)
                                        isParsing = false
                                        // The field is overwritten with the refined title so it
                                        // matches the info reported next.
                                        searchText = refined.title
                                        // Reported before onSearchClick, so the parent already
                                        // holds the refined info when the search is requested.
                                        onMediaInfoParsed?.invoke(refined)
                                        onSearchClick()
                                    }
                                },
                                enabled = !isSearching
                            ) {
                                // The button is disabled while isSearching is true, so a refine
                                // cannot start a second search over a running one.
                                Icon(Icons.Shared.AutoFixHigh, null, Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
                            }
                        }
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(
                            { info: Any? -> onMediaInfoParsed?.invoke(info as ParsedMediaInfo) }, parsedInfo, searchTextState, keyboardController, 2,
                        ).invoke()
                    }),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
                     )
                )

                // Season/Episode selection for series
                if (showSeriesControls && seriesDetails != null) {
                    // Drawn only when the caller enables series controls and has details loaded;
                    // applying a season and episode runs the same onSearchClick as the refine
                    // button.
                    SeriesSelectionControls(
                        details = seriesDetails,
                        selectedSeason = selectedSeason,
                        onSeasonSelected = onSeasonSelected,
                        isLoading = isLoadingSeries,
                        episodes = episodes,
                        selectedEpisode = selectedEpisode,
                        onEpisodeSelected = onEpisodeSelected,
                        onApply = onSearchClick
                    )
                }
            }
        }

        // Use standard Material Linear Progress
        if (isSearching) {
            // Indeterminate bar with no progress value, shown only while the caller reports a
            // search in progress.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(2.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }

        // Results list
        LazyColumn {
            // Each row gets the autoSelect flag and the selection callback unchanged; an empty
            // subtitles list renders nothing, with no placeholder.
            items(subtitles) { subtitle ->
                OnlineSubtitleRow(
                    subtitle = subtitle,
                    autoSelect = autoSelect,
                    onSelect = onSubtitleSelected
                )
            }
        }
    }
}
