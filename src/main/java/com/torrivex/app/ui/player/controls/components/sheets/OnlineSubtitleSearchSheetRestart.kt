/*
 * Exposes OnlineSubtitleSearchSheet under a restart-named entry point that adds no logic of its
 * own: every parameter is forwarded unchanged, in declaration order.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.repository.wyzie.WyzieTvShowDetails
import com.torrivex.app.ui.player.controls.state.SelectionOption
import com.torrivex.app.utils.media.ParsedMediaInfo

import kotlinx.collections.immutable.ImmutableList

/**
 * Every parameter is required, including modifier and a non-null onMediaInfoParsed, so each caller
 * must supply them all.
 */
@Composable
internal fun OnlineSubtitleSearchSheetRestart(
    onDismiss: () -> Unit,
    onLanguageChanged: (String) -> Unit,
    isSearching: Boolean,
    showSeriesControls: Boolean,
    languages: ImmutableList<SelectionOption>,
    autoSelect: Boolean,
    onSearchClick: () -> Unit,
    modifier: Modifier,
    mediaName: String?,
    isTvShow: Boolean,
    results: ImmutableList<OnlineSubtitle>,
    isAnime: Boolean,
    onMediaInfoParsed: (ParsedMediaInfo) -> Unit,
    onSelect: (OnlineSubtitle) -> Unit,
    seriesDetails: WyzieTvShowDetails?,
    isLoadingSeries: Boolean,
    selectedSeason: WyzieSeason?,
    onSeasonSelected: (WyzieSeason) -> Unit,
    availableEpisodes: ImmutableList<WyzieEpisode>,
    canDownload: Boolean,
    selectedEpisode: WyzieEpisode?,
    onEpisodeSelected: (WyzieEpisode) -> Unit,
    onRetry: () -> Unit
) {
    // Arguments are passed by position, so this list must keep the target's order; isSearching,
    // showSeriesControls, autoSelect, isTvShow, isAnime and canDownload are all Booleans, and
    // reordering them would swap values without a compile error.
    com.torrivex.app.ui.player.controls.components.sheets.OnlineSubtitleSearchSheet(
        onDismiss,
        onLanguageChanged,
        isSearching,
        showSeriesControls,
        languages,
        autoSelect,
        onSearchClick,
        modifier,
        mediaName,
        isTvShow,
        results,
        isAnime,
        onMediaInfoParsed,
        onSelect,
        seriesDetails,
        isLoadingSeries,
        selectedSeason,
        onSeasonSelected,
        availableEpisodes,
        canDownload,
        selectedEpisode,
        onEpisodeSelected,
        onRetry
    )
}
