/*
 * Composes the online subtitle search sheet: an optional row of language chips, the search content
 * with its results, and a retry button when a finished search found nothing. Result rows, the
 * series season and episode pickers, and a suspend helper that asks the AI service to read a file
 * name all support it. The two pickers share local menu flags and open in order: picking a season
 * closes the season menu, reports the season and opens the episode menu. Picking an episode
 * reports it and then starts the search. The AI helper returns null early when AI is off, and
 * otherwise parses the model's cleaned-up name.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.ai.AiTask
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.repository.wyzie.WyzieTvShowDetails
import com.torrivex.app.ui.player.controls.state.SelectionOption
import com.torrivex.app.utils.media.MediaInfoParser
import com.torrivex.app.utils.media.ParsedMediaInfo
import kotlinx.collections.immutable.ImmutableList

/**
 * The online subtitle search sheet: the language chips ([onLanguageChanged] gets the option's value),
 * the search ([OnlineSubtitleSearchSheetContent]) and its results; a result is handed to [onSelect] only
 * while [canDownload]; with no results and no search running, [onRetry] searches again.
 */
@Composable
internal fun OnlineSubtitleSearchSheet(
    onDismiss: () -> Unit, onLanguageChanged: (String) -> Unit, isSearching: Boolean, showSeriesControls: Boolean,
    languages: ImmutableList<SelectionOption>, autoSelect: Boolean, onSearchClick: () -> Unit, modifier: Modifier, mediaName: String?,
    isTvShow: Boolean, results: ImmutableList<OnlineSubtitle>, isAnime: Boolean, onMediaInfoParsed: (ParsedMediaInfo) -> Unit,
    onSelect: (OnlineSubtitle) -> Unit, seriesDetails: WyzieTvShowDetails?, isLoadingSeries: Boolean, selectedSeason: WyzieSeason?,
    onSeasonSelected: (WyzieSeason) -> Unit, availableEpisodes: ImmutableList<WyzieEpisode>, canDownload: Boolean,
    selectedEpisode: WyzieEpisode?, onEpisodeSelected: (WyzieEpisode) -> Unit, onRetry: () -> Unit,
) {
    Column(modifier) {
        // With no language options the chip row is left out, so the sheet starts at the search
        // content.
        if (languages.isNotEmpty()) {
            FlowRow(Modifier.padding(horizontal = 16.dp)) {
                // Each chip shows option.selected as it was passed in. A tap only reports
                // option.value, so the highlighted chip changes only when the caller passes new
                // options.
                languages.forEach { option ->
                    FilterChip(option.selected, { onLanguageChanged(option.value) }, { Text(option.label) }, Modifier.padding(end = 8.dp))
                }
            }
        }
        // The selection callback wraps onSelect in the canDownload check, so a tapped result is
        // not passed on while downloads are off.
        OnlineSubtitleSearchSheetContent(
            mediaName, onMediaInfoParsed, isSearching, showSeriesControls, languages, onLanguageChanged, results,
            { subtitle -> if (canDownload) onSelect(subtitle) }, onDismiss, autoSelect, seriesDetails, selectedSeason, onSeasonSelected,
            isLoadingSeries, availableEpisodes, selectedEpisode, onEpisodeSelected, onSearchClick, isTvShow, isAnime,
        )
        // The retry button shows only when no search is running and the list is empty. It is
        // hidden during a search and once any result exists.
        if (!isSearching && results.isEmpty()) TextButton(onClick = onRetry, modifier = Modifier.padding(horizontal = 16.dp)) { MoreSheetLambda0(19)(this, currentComposer, 1) }
    }
}

/** One found subtitle: its name (bold when it matches the file's hash and [autoSelect] is on), language, provider and downloads; a tap selects it. */
@Composable
internal fun OnlineSubtitleRow(subtitle: OnlineSubtitle, autoSelect: Boolean, onSelect: (OnlineSubtitle) -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Column(Modifier.fillMaxWidth().clickable(onClick = OnlineSubtitleSelectAction(subtitle, onSelect)).padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Both conditions are needed for bold: a hash match with autoSelect off is drawn in normal
        // weight.
        Text(subtitle.displayName, fontWeight = if (autoSelect && subtitle.isHashMatch) FontWeight.Bold else null, maxLines = 2)
        // Null parts are dropped before joining. With no language and 120 downloads the line reads
        // the provider name, then " · ↓ 120", with no empty separator.
        val details = listOfNotNull(subtitle.displayLanguage, subtitle.provider.name, subtitle.downloadCount?.let { "↓ $it" }).joinToString(" · ")
        Text(details, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The season and episode of a series: a button opening the seasons, then that season's episodes; picking an episode searches ([onApply]). */
@Composable
internal fun SeriesSelectionControls(
    details: WyzieTvShowDetails, selectedSeason: WyzieSeason?, onSeasonSelected: (WyzieSeason) -> Unit, isLoading: Boolean,
    episodes: ImmutableList<WyzieEpisode>, selectedEpisode: WyzieEpisode?, onEpisodeSelected: (WyzieEpisode) -> Unit, onApply: () -> Unit,
) {
    // Both menu flags are remembered, so an open menu stays open across recompositions until an
    // item or an outside tap closes it.
    var seasonsOpen by remember { mutableStateOf(false) }
    var episodesOpen by remember { mutableStateOf(false) }
    Box {
        // With season 2 and episode 5 selected the label is "S02E05"; with season 2 alone it is
        // "S02"; with nothing selected the empty join falls back to the show's name.
        val label = listOfNotNull(selectedSeason?.let { "S%02d".format(it.season_number) }, selectedEpisode?.let { "E%02d".format(it.episode_number) })
            .joinToString("").ifEmpty { details.name }
        // The button is disabled while isLoading, so no new season can be picked while one is
        // loading.
        TextButton(onClick = { seasonsOpen = true }, enabled = !isLoading) { Text(label, maxLines = 1) }
        DropdownMenu(seasonsOpen, { seasonsOpen = false }) {
            details.seasons.forEach { season ->
                DropdownMenuItem({ Text(season.name ?: "S%02d".format(season.season_number)) }, {
                    seasonsOpen = false
                    onSeasonSelected(season)
                    // The episode menu is marked open here, but the condition below keeps it
                    // hidden until loading ends.
                    episodesOpen = true
                })
            }
        }
        // Both episodesOpen and !isLoading are needed, so the newly picked season's episodes
        // appear only after loading finishes.
        DropdownMenu(episodesOpen && !isLoading, { episodesOpen = false }) {
            episodes.forEach { episode ->
                DropdownMenuItem({ Text(episode.name ?: stringResource(R.string.online_subtitle_episode, episode.episode_number)) }, {
                    episodesOpen = false
                    onEpisodeSelected(episode)
                    // onApply runs after onEpisodeSelected, so the search it starts follows the
                    // reported episode choice.
                    onApply()
                })
            }
        }
    }
}

/**
 * The title, season, episode and year of [text] as the selected AI model reads it (told whether it is a
 * series or an anime), parsed from its cleaned-up name; null while AI is off or when the model fails.
 */
internal suspend fun AiService.parseMediaInfo(
    @Suppress("UNUSED_PARAMETER") context: Context, aiPreferences: AiPreferences, text: String, isTvShow: Boolean, isAnime: Boolean,
): ParsedMediaInfo? {
    // When AI is off or the text is blank, this returns null without calling the model.
    if (!aiPreferences.enabled.get() || text.isBlank()) return null
    // Both flags give "It is a TV series. It is an anime."; neither flag gives an empty hint.
    val hint = listOfNotNull("It is a TV series.".takeIf { isTvShow }, "It is an anime.".takeIf { isAnime }).joinToString(" ")
    // A failed call becomes null through getOrNull. Otherwise the reply goes to extractTaskValue
    // with the keys name, title and output.
    val name = generateWithAi(text, AiTask.RENAME, hint).getOrNull()?.let { extractTaskValue(it, listOf("name", "title", "output")) }
    // A blank extracted name also gives null; any other name is turned into the media info by
    // MediaInfoParser.parse.
    return name?.takeIf { it.isNotBlank() }?.let { MediaInfoParser.parse(it) }
}
