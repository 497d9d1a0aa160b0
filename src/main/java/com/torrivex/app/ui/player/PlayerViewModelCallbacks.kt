/*
 * Routes player UI callbacks into PlayerViewModel: each instance is a function of one untyped
 * argument, and its classId decides which branch casts that argument and what it does with it.
 * Branches either write the model's state flows directly, call its methods, or launch coroutines
 * in viewModelScope for settings, subtitle downloads and season loading. The panel and sheet
 * branches keep the two from being open together and toggle control visibility to match. Any
 * classId not matched by an earlier branch falls to the last one, which expects a Float.
 */
package com.torrivex.app.ui.player

import androidx.lifecycle.viewModelScope
import com.torrivex.app.repository.ai.AiService.SubtitleTranslationProgress
import com.torrivex.app.repository.ai.SubtitleGenerationProgress
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.repository.wyzie.WyzieTmdbResult
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.utils.media.MediaInfoParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// One shared callback type; classId selects which player callback this instance handles.
private class PlayerViewModelCallbacks(
    val model: PlayerViewModel,
    val classId: Int,
) : (Any?) -> Unit {

    /**
     * Each branch casts to a non-null type, so a null or an argument of the wrong type throws
     * ClassCastException before anything is changed.
     */
    override fun invoke(o: Any?) {
        when (classId) {
            0 -> {
                val value = o as Boolean
                // Boolean settings are applied on the model's playbackStateDispatcher, so the
                // callback returns before the setting takes effect.
                model.viewModelScope.launch(model.playbackStateDispatcher) {
                    applyBooleanSetting(value, model)
                }
            }

            1 -> {
                val value = o as Double
                // Double settings go to Dispatchers.IO instead, so they are not ordered with the
                // Boolean ones above.
                model.viewModelScope.launch(Dispatchers.IO) {
                    applyDoubleSetting(value)
                }
            }

            2 -> {
                val progress = o as SubtitleGenerationProgress
                // Progress and stage are written on the calling thread with no coroutine, so the
                // two flows are updated back to back.
                model._subtitleGenerationProgress.value = progress.progress
                model._subtitleGenerationStatus.value = progress.stage
            }

            3 -> {
                val progress = o as SubtitleTranslationProgress
                model._translationProgress.value = progress.progress
                // For example, isResuming false with 3 of 10 chunks done gives "Translating 3/10".
                val statusWord = if (progress.isResuming) "Resuming" else "Translating"
                model._translationStatus.value = "$statusWord ${progress.completedChunks}/${progress.totalChunks}"
            }

            4 -> {
                model.seekPreviewTo(o as Float)
            }

            5 -> {
                // The Float position is truncated toward zero, so 12.9 seeks to 12.
                model.seekTo((o as Float).toInt())
            }

            6 -> {
                val chapterId = o as Int
                // The chapter is set directly on PlaybackSession and playback resumes; branch 9
                // does exactly the same.
                PlaybackSession.setPropertyInt("chapter", chapterId)
                model.unpause()
            }

            7 -> {
                val panel = o as Panels
                // Opening a panel hides the controls and closes any sheet; choosing Panels.None
                // brings the controls back.
                model.panelShown.update { panel }
                if (panel != Panels.None) {
                    model.hideControls()
                    model.sheetShown.update { Sheets.None }
                } else {
                    model.showControls()
                }
            }

            8 -> {
                val sheet = o as Sheets
                // Mirror of the panel branch: a sheet closes any panel, and Sheets.None shows the
                // controls again.
                model.sheetShown.update { sheet }
                if (sheet != Sheets.None) {
                    model.hideControls()
                    model.panelShown.update { Panels.None }
                } else {
                    model.showControls()
                }
            }

            9 -> {
                val chapterId = o as Int
                PlaybackSession.setPropertyInt("chapter", chapterId)
                model.unpause()
            }

            10 -> {
                val season = o as WyzieSeason
                model.selectSeason(season, null)
            }

            11 -> {
                val episode = o as WyzieEpisode
                // The episode is stored before searching; with no TV show selected the title falls
                // back to currentMediaTitle and tmdbId is null.
                model._selectedEpisode.value = episode
                model.searchSubtitles(
                    model._selectedTvShow.value?.name ?: model.currentMediaTitle,
                    episode.season_number,
                    episode.episode_number,
                    tmdbId = model._selectedTvShow.value?.id
                )
            }

            12 -> {
                val ratio = o as Double
                // A negative ratio resets to Fit, so -1.0 gives Fit while 1.78 sets a custom 1.78
                // ratio.
                if (ratio < 0.0) {
                    model.changeVideoAspect(VideoAspect.Fit, true)
                } else {
                    model.setCustomAspectRatio(ratio, true)
                }
            }

            13 -> {
                val playlistItem = o as PlaylistItem
                model.playPlaylistItem(playlistItem.index)
            }

            14 -> {
                val onlineSubtitle = o as OnlineSubtitle
                // The download runs in a coroutine, so this callback returns at once.
                model.viewModelScope.launch {
                    downloadAndLoadSubtitle(model, onlineSubtitle)
                }
            }

            15 -> {
                val result = o as WyzieTmdbResult
                // Both result lists are emptied before the season load or new search begins.
                model._mediaSearchResults.value = emptyList()
                model._onlineSubtitleSearchResults.value = emptyList()
                // The current title is parsed to fill gaps: "tv" results use its season and
                // episode, while other results prefer their own releaseYear and use the parsed
                // year only when that is null.
                val parsed = MediaInfoParser.parse(model.currentMediaTitle)
                if (result.mediaType == "tv") {
                    val tmdbId = result.id
                    val series = parsed.season
                    val episode = parsed.episode
                    model.viewModelScope.launch {
                        loadSeasonEpisodes(model, tmdbId, series, episode)
                    }
                } else {
                    model.searchSubtitles(
                        result.title,
                        year = result.releaseYear ?: parsed.year,
                        tmdbId = result.id
                    )
                }
            }

            16 -> {
                val value = o as Int
                // Each ambient branch passes a single named argument to updateAmbientParams.
                model.updateAmbientParams(userPresetId = value)
            }

            17 -> {
                val value = o as Float
                model.updateAmbientParams(sb1 = value)
            }

            18 -> {
                val value = o as Float
                model.updateAmbientParams(st = value)
            }

            19 -> {
                val value = o as Float
                model.updateAmbientParams(dls2 = value)
            }

            20 -> {
                val value = o as Float
                model.updateAmbientParams(gm = value)
            }

            21 -> {
                val value = o as Float
                model.updateAmbientParams(fd2 = value)
            }

            22 -> {
                val value = o as Float
                model.updateAmbientParams(nc2 = value)
            }

            else -> {
                // Every classId above 22, and any negative one, lands here, so the argument must
                // be a Float.
                val value = o as Float
                model.updateAmbientParams(bt = value)
            }
        }
    }
}
