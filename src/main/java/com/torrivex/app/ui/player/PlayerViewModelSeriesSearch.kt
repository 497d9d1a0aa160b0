package com.torrivex.app.ui.player

import androidx.lifecycle.viewModelScope
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.utils.media.ParsedMediaInfo
import kotlinx.coroutines.launch

/** The subtitle API's repository (its TMDB lookups), as the model's provider 7 gives it. */
internal val PlayerViewModel.wyzieRepository: WyzieSearchRepository
    get() = PlayerViewModelSpecialInject(this, 7)() as WyzieSearchRepository

/**
 * The online subtitle sheet's series lookup (`MediaSearchTask.searchMedia` and `PlayerViewModelCallbacks` 15 do it, those
 * files are out): a title parsed with a season or episode is looked up through the TMDB search ([_mediaSearchResults]),
 * and the first show found is loaded with its seasons, the parsed season's episodes and the parsed episode picked.
 */
fun PlayerViewModel.lookupTvShow(parsed: ParsedMediaInfo) {
    if (parsed.season == null && parsed.episode == null) return
    viewModelScope.launch {
        val found = wyzieRepository.searchMedia(parsed.title).getOrNull() ?: return@launch
        _mediaSearchResults.value = found
        val show = found.firstOrNull { it.mediaType == "tv" } ?: return@launch
        loadSeasonEpisodes(this@lookupTvShow, show.id, parsed.season, parsed.episode)
    }
}

/** The show [tmdbId] with its seasons becomes the picked show, and its [season] (else its first) is picked with [episode]. */
internal suspend fun loadSeasonEpisodes(model: PlayerViewModel, tmdbId: Int, season: Int?, episode: Int?) {
    val details = model.wyzieRepository.tvShowDetails(tmdbId).getOrNull() ?: return
    model._selectedTvShow.value = details
    val picked = details.seasons.firstOrNull { it.season_number == (season ?: 1) } ?: details.seasons.firstOrNull() ?: return
    model.selectSeason(picked, episode)
}

/** Picks [season] of the picked show and loads its episodes; [episode] (a number) is picked once they are in. */
fun PlayerViewModel.selectSeason(season: WyzieSeason, episode: Int?) {
    _selectedSeason.value = season
    _selectedEpisode.value = null
    _seasonEpisodes.value = emptyList()
    val show = _selectedTvShow.value ?: return
    viewModelScope.launch {
        val episodes = fetchSeasonEpisodes(wyzieRepository, show.id, season.season_number).getOrNull().orEmpty()
            .map { WyzieEpisode(it.season_number ?: season.season_number, it.episode_number, it.name) }
        if (_selectedSeason.value != season) return@launch
        _seasonEpisodes.value = episodes
        _selectedEpisode.value = episodes.firstOrNull { it.episode_number == episode }
    }
}
