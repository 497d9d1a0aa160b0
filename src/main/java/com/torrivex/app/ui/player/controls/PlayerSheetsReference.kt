/*
 * Turns the player sheets' one-argument callbacks into a single function-reference class, where an
 * integer kind picks the action when the reference is called. Some kinds run PlayerViewModel work:
 * subtitles, audio, video quality, Anime4K, zoom, auto-crop, the equalizer and media scopes. The
 * others set a value on a bound Preference receiver. The secondary constructor fills in the member
 * name and JVM signature from refName and refSignature. invoke then casts the receiver and the
 * argument to the types that kind expects, and several branches update the view model's
 * underscore-prefixed state and preferences directly.
 */
package com.torrivex.app.ui.player.controls

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.MpvConfigControlledFeatures
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest
import com.torrivex.app.ui.player.AutoCropState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.PlayerViewModel.WyzieSearchPlan
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.getTrackSelectionId
import com.torrivex.app.utils.media.MediaInfoParser
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Identifies which member a [PlayerSheetsReference] stands for. */
private object MpvSheetRefId {
    /**
     * The numbering has gaps: kinds 15, 16, 20 to 24 and 26 to 28 have no constant here and are
     * matched as literals in invoke.
     */
    const val START_REALTIME_SUBTITLES = 0
    const val START_TIMER = 1
    const val TOGGLE_SUBTITLE = 2
    const val IS_SUBTITLE_SELECTED = 3
    const val SUBTITLE_SELECTION_INDICATOR = 4
    const val REMOVE_SUBTITLE = 5
    const val ADD_AUDIO = 6
    const val SEARCH_ONLINE_SUBTITLES = 7
    const val SELECT_VIDEO_QUALITY = 8
    const val SELECT_ANIME4K_MODE = 9
    const val SET_VIDEO_ZOOM = 10
    const val SET_AUTO_CROP = 11
    const val SET_EQ_ENABLED = 12
    const val APPLY_EQ_PRESET = 13
    const val SET_EQ_VOLUME_BOOST = 14
    const val SET_MEDIA_SCOPES_FRAME_RATE = 17
    const val SET_MEDIA_SCOPES_VISIBLE = 18
    const val SET_MEDIA_SCOPES_ANALYSIS_RESOLUTION = 19
    const val SET_AI_PROVIDER = 25
}

/**
 * Function reference used by the player sheets: either a [PlayerViewModel] member or the setter of a
 * bound [Preference], selected by [kind].
 */
class PlayerSheetsReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Builds a one-argument reference to a PlayerViewModel member. Preference-setter kinds need
     * the primary constructor instead, because their branches cast the receiver to Preference.
     */
    constructor(receiver: PlayerViewModel, kind: Int) : this(
        1,
        receiver,
        PlayerViewModel::class.java,
        refName(kind),
        refSignature(kind),
        0,
        kind,
    )

    /**
     * Generic types are erased at runtime, so the Preference<T> casts cannot be checked there; a
     * wrong argument type fails at the `p1 as` cast instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        MpvSheetRefId.START_REALTIME_SUBTITLES -> (this.receiver as PlayerViewModel).startRealtimeSubtitles(
            p1 as String,
        )
        MpvSheetRefId.START_TIMER -> (this.receiver as PlayerViewModel).startTimer((p1 as Number).toInt())
        MpvSheetRefId.TOGGLE_SUBTITLE -> (this.receiver as PlayerViewModel).toggleSubtitle((p1 as Number).toInt())
        // True when the id matches the primary (sid) or secondary (secondary-sid) selection. A
        // selection id of zero or below counts as no selection, so an id of 0 never matches.
        MpvSheetRefId.IS_SUBTITLE_SELECTED -> (p1 as Number).toInt().let { id ->
            val primary = getTrackSelectionId("sid")
            val secondary = getTrackSelectionId("secondary-sid")
            (id == primary && primary > 0) || (id == secondary && secondary > 0)
        }
        MpvSheetRefId.SUBTITLE_SELECTION_INDICATOR -> (p1 as Number).toInt().let { id ->
            val primary = getTrackSelectionId("sid")
            val secondary = getTrackSelectionId("secondary-sid")
            // The primary selection is checked first: id 3 with sid 3 and secondary-sid 3 gives
            // "P". null means neither selection holds the id.
            when {
                primary > 0 && id == primary -> "P"
                secondary > 0 && id == secondary -> "S"
                else -> null
            }
        }
        MpvSheetRefId.REMOVE_SUBTITLE -> (this.receiver as PlayerViewModel).removeSubtitle((p1 as Number).toInt())
        MpvSheetRefId.ADD_AUDIO -> (this.receiver as PlayerViewModel).addAudio(p1 as Uri)
        // Searches for subtitles using the title passed in, with the title already held by the
        // view model as a fallback.
        MpvSheetRefId.SEARCH_ONLINE_SUBTITLES -> {
            val model = this.receiver as PlayerViewModel
            val currentMediaInfo = MediaInfoParser.parse(p1 as String)
            val retainedMediaInfo = MediaInfoParser.parse(model.currentMediaTitle)
            // The title falls back in three steps: the title parsed from the argument, then the
            // trimmed argument, then the title parsed from model.currentMediaTitle. An argument of
            // "   " therefore ends at the retained title.
            val parsedTitle = currentMediaInfo.title.takeIf { it.isNotBlank() }
                ?: p1.trim()
            val queryTitle = parsedTitle.takeIf { it.isNotBlank() }
                ?: retainedMediaInfo.title
            // If every fallback is blank, nothing is searched and the branch just yields Unit.
            if (queryTitle.isNotBlank()) {
                val searchMode = model.subtitlesPreferences.onlineSubtitleSearchMode.get()
                // SUBHUB mode skips the media lookup and clears its results. Other modes cancel
                // any earlier search job before launching a new one, so only the latest query
                // fills _mediaSearchResults.
                if (searchMode != OnlineSubtitleSearchMode.SUBHUB) {
                    model.mediaSearchJob?.cancel()
                    if (queryTitle.isBlank()) {
                        model._mediaSearchResults.value = emptyList()
                    } else {
                        model.mediaSearchJob = model.viewModelScope.launch { model.searchMedia(queryTitle) }
                    }
                } else {
                    model._mediaSearchResults.value = emptyList()
                }
                // Year, season and episode each prefer what was parsed from the argument and fall
                // back to what was parsed from the retained title.
                val year = currentMediaInfo.year ?: retainedMediaInfo.year
                val selectedShow = model._selectedTvShow.value
                // With a show selected, a request is built only when both a season number and an
                // episode number are selected; otherwise the plan carries just a message.
                val wyzieSearchPlan = if (selectedShow != null) {
                    val wyzieSeason = model._selectedSeason.value?.season_number
                    val wyzieEpisode = model._selectedEpisode.value?.episode_number
                    if (wyzieSeason == null || wyzieEpisode == null) {
                        WyzieSearchPlan(null, "Select season and episode for Wyzie.")
                    } else {
                        WyzieSearchPlan(
                            OnlineSubtitleSearchRequest(
                                query = selectedShow.name,
                                tmdbId = selectedShow.id,
                                season = wyzieSeason,
                                episode = wyzieEpisode,
                                year = year,
                                videoHash = model._videoHash.value,
                            ),
                            null,
                        )
                    }
                } else {
                    val parsedSeason = currentMediaInfo.season ?: retainedMediaInfo.season
                    val parsedEpisode = currentMediaInfo.episode ?: retainedMediaInfo.episode
                    // Without a selected show, a plain title query is built only when neither a
                    // season nor an episode was parsed. A parsed episode alone, such as episode 5
                    // with no season, yields the message instead.
                    if (parsedSeason == null && parsedEpisode == null) {
                        WyzieSearchPlan(
                            OnlineSubtitleSearchRequest(
                                query = queryTitle,
                                year = year,
                                videoHash = model._videoHash.value,
                            ),
                            null,
                        )
                    } else {
                        WyzieSearchPlan(null, "Select the show, season, and episode for Wyzie.")
                    }
                }
                val request = wyzieSearchPlan.request
                // The hash mapping is persisted only outside SUBHUB and only when the plan
                // produced a request. Metadata is saved in every mode except WYZIE.
                val persistSelectedHashMapping = searchMode != OnlineSubtitleSearchMode.SUBHUB && request != null
                val saveMetadata = searchMode != OnlineSubtitleSearchMode.WYZIE

                // In WYZIE mode a missing request stops the search: any message is shown as a
                // toast and the results are cleared. Other modes fall back to a title-and-year
                // request with no tmdbId, season, episode or video hash.
                if (searchMode == OnlineSubtitleSearchMode.WYZIE && request == null) {
                    wyzieSearchPlan.missingSelectionMessage?.let { model.showToast(it) }
                    model._onlineSubtitleSearchResults.value = emptyList()
                } else {
                    val safeRequest = request ?: OnlineSubtitleSearchRequest(query = queryTitle, year = year)
                    model.searchSubtitles(
                        safeRequest.query,
                        safeRequest.season,
                        safeRequest.episode,
                        safeRequest.year,
                        safeRequest.tmdbId,
                        persistSelectedHashMapping,
                        saveMetadata,
                    )
                }
            }
            // The branch yields Unit whether or not a search ran.
            Unit
        }
        MpvSheetRefId.SELECT_VIDEO_QUALITY -> {
            val model = this.receiver as PlayerViewModel
            val node = p1 as TrackNode
            // Items played through ytdl switch quality by reloading with a new format selector,
            // unless the mpv config already owns ytdl-format.
            if (model.currentItemRequiresYtdlp() &&
                !MpvConfigOverridePolicy.overriddenOptionNames.contains("ytdl-format")
            ) {
                // The audio paired with the chosen node is preferred, then the currently selected
                // audio, and it may be null. A successful reload returns early, so vid and aid
                // stay untouched. A null selector or a false reload falls through to the property
                // switch below.
                val audioTrack = model.pairedYtdlTrack(node) { it.isAudio }
                    ?: model.allTracks.value.firstOrNull { it.isAudio && it.isSelected }
                model.buildYtdlFormatSelector(node, audioTrack)?.let { selector ->
                    if ((model.host as PlayerActivity).reloadCurrentYtdlFormat(selector)) return Unit
                }
            }
            // Follow the video with an audio track from the same program.
            node.effectiveProgramIds.toSet().takeIf { it.isNotEmpty() }?.let { selectedProgramIds ->
                model.allTracks.value
                    .asSequence()
                    .filter { it.isAudio }
                    .filter { it.effectiveProgramIds.any(selectedProgramIds::contains) }
                    .sortedBy { it.id }
                    .firstOrNull()
                    ?.let { PlaybackSession.setPropertyInt("aid", it.id) }
            }
            // Video is switched after any audio change. The audio pick takes the lowest-id audio
            // track sharing a program: node programs {2} with audio ids 5 and 3 both in program 2
            // selects 3. A node with no program ids changes only vid.
            PlaybackSession.setPropertyInt("vid", node.id)
        }
        MpvSheetRefId.SELECT_ANIME4K_MODE -> {
            val model = this.receiver as PlayerViewModel
            val mode = p1 as Anime4KManager.Mode
            // Anime4K stays untouched while the mpv config controls it.
            if (!MpvConfigOverridePolicy.ownsAny(MpvConfigControlledFeatures.ANIME4K)) {
                model.decoderPreferences.anime4kMode.set(mode.name)
                // The mode name is saved before compiling. Compiling runs on Dispatchers.Default
                // inside viewModelScope, off the caller's thread.
                model.viewModelScope.launch(Dispatchers.Default) { model.anime4KManager.compileAndApply(mode) }
            }
            Unit
        }
        MpvSheetRefId.SET_VIDEO_ZOOM -> (this.receiver as PlayerViewModel).setVideoZoom((p1 as Number).toFloat())
        MpvSheetRefId.SET_AUTO_CROP -> {
            val model = this.receiver as PlayerViewModel
            val enabled = p1 as Boolean
            // For every value, the preference is saved, pending analysis is cancelled and the
            // analyzed generation is reset. Turning it off then clears the property and returns to
            // IDLE. Turning it on while the mpv config owns auto-crop reports UNSUPPORTED without
            // analysing; otherwise the old property is cleared and a new analysis is scheduled.
            model.playerPreferences.autoCropBlackBars.set(enabled)
            model.cancelAutoCropAnalysis()
            model.autoCropAnalyzedGeneration = -1L
            if (!enabled) {
                model.clearAutoCropProperty()
                model._autoCropState.value = AutoCropState.IDLE
            } else if (MpvConfigOverridePolicy.ownsAny(MpvConfigControlledFeatures.AUTO_CROP)) {
                model._autoCropState.value = AutoCropState.UNSUPPORTED
            } else {
                model.clearAutoCropProperty()
                model.scheduleAutoCropAnalysis(true)
            }
            Unit
        }
        MpvSheetRefId.SET_EQ_ENABLED -> {
            val model = this.receiver as PlayerViewModel
            // copy keeps the other equalizer fields. The state is replaced before
            // applyEqualizerMpvFilters runs.
            model.equalizerState.value = model.equalizerState.value.copy(enabled = p1 as Boolean)
            model.applyEqualizerMpvFilters(true)
        }
        MpvSheetRefId.APPLY_EQ_PRESET -> (this.receiver as PlayerViewModel).applyEqualizerPreset(p1 as EqualizerPreset)
        MpvSheetRefId.SET_EQ_VOLUME_BOOST -> (this.receiver as PlayerViewModel).setEqualizerVolumeBoost(
            (p1 as Number).toInt(),
        )
        // Setters of bound preferences
        15 -> (this.receiver as Preference<Boolean>).set(p1 as Boolean)
        // The literal kinds here, and those further down, set a bound Preference to the argument
        // as given, with no clamping or validation.
        16 -> (this.receiver as Preference<Set<String>>).set(p1 as Set<String>)
        MpvSheetRefId.SET_MEDIA_SCOPES_FRAME_RATE -> {
            val model = this.receiver as PlayerViewModel
            // Limited to 5 through 30, so 60 is stored as 30 and 2 as 5. The preference and the UI
            // state receive the same clamped value.
            val clamped = (p1 as Number).toInt().coerceIn(5, 30)
            model.playerPreferences.mediaScopeFrameRate.set(clamped)
            model._mediaScopesUiState.update { it.copy(frameRateLimit = clamped) }
        }
        MpvSheetRefId.SET_MEDIA_SCOPES_VISIBLE -> (this.receiver as PlayerViewModel).setMediaScopesOverlayVisible(p1 as Boolean)
        MpvSheetRefId.SET_MEDIA_SCOPES_ANALYSIS_RESOLUTION -> {
            val model = this.receiver as PlayerViewModel
            // Limited to 256 through 720, so 1080 is stored as 720. As with the frame rate, the
            // preference and the UI state stay in step.
            val clamped = (p1 as Number).toInt().coerceIn(256, 720)
            model.playerPreferences.mediaScopeAnalysisResolution.set(clamped)
            model._mediaScopesUiState.update { it.copy(analysisResolution = clamped) }
        }
        20 -> (this.receiver as Preference<Boolean>).set(p1 as Boolean)
        21 -> (this.receiver as Preference<Boolean>).set(p1 as Boolean)
        22 -> (this.receiver as Preference<Boolean>).set(p1 as Boolean)
        23 -> (this.receiver as Preference<Boolean>).set(p1 as Boolean)
        24 -> (this.receiver as Preference<Boolean>).set(p1 as Boolean)
        MpvSheetRefId.SET_AI_PROVIDER -> (this.receiver as Preference<AiProvider>).set(p1 as AiProvider)
        26 -> (this.receiver as Preference<String>).set(p1 as String)
        27 -> (this.receiver as Preference<String>).set(p1 as String)
        // Any kind not matched above, including numbers past 28, is treated as a String preference
        // setter.
        28 -> (this.receiver as Preference<String>).set(p1 as String)
        else -> (this.receiver as Preference<String>).set(p1 as String)
    }
}

/**
 * Gives the member name the reference reports. Kinds without an entry, including 0 and every
 * preference-setter kind, report startRealtimeSubtitles.
 */
private fun refName(kind: Int): String = when (kind) {
    MpvSheetRefId.START_TIMER -> "startTimer"
    MpvSheetRefId.TOGGLE_SUBTITLE -> "toggleSubtitle"
    MpvSheetRefId.IS_SUBTITLE_SELECTED -> "isSubtitleSelected"
    MpvSheetRefId.SUBTITLE_SELECTION_INDICATOR -> "subtitleSelectionIndicator"
    MpvSheetRefId.REMOVE_SUBTITLE -> "removeSubtitle"
    MpvSheetRefId.ADD_AUDIO -> "addAudio"
    MpvSheetRefId.SEARCH_ONLINE_SUBTITLES -> "searchOnlineSubtitles"
    MpvSheetRefId.SELECT_VIDEO_QUALITY -> "selectVideoQuality"
    MpvSheetRefId.SELECT_ANIME4K_MODE -> "selectAnime4KMode"
    MpvSheetRefId.SET_VIDEO_ZOOM -> "setVideoZoom"
    MpvSheetRefId.SET_AUTO_CROP -> "setAutoCropBlackBars"
    MpvSheetRefId.SET_EQ_ENABLED -> "setEqualizerEnabled"
    MpvSheetRefId.APPLY_EQ_PRESET -> "applyEqualizerPreset"
    MpvSheetRefId.SET_EQ_VOLUME_BOOST -> "setEqualizerVolumeBoost"
    else -> "startRealtimeSubtitles"
}

/**
 * Gives the JVM descriptor matching refName, with the same default. For example, (I)V takes an Int
 * and returns nothing, and (I)Z returns a Boolean.
 */
private fun refSignature(kind: Int): String = when (kind) {
    MpvSheetRefId.START_TIMER -> "startTimer(I)V"
    MpvSheetRefId.TOGGLE_SUBTITLE -> "toggleSubtitle(I)V"
    MpvSheetRefId.IS_SUBTITLE_SELECTED -> "isSubtitleSelected(I)Z"
    MpvSheetRefId.SUBTITLE_SELECTION_INDICATOR -> "subtitleSelectionIndicator(I)Ljava/lang/String;"
    MpvSheetRefId.REMOVE_SUBTITLE -> "removeSubtitle(I)V"
    MpvSheetRefId.ADD_AUDIO -> "addAudio(Landroid/net/Uri;)V"
    MpvSheetRefId.SEARCH_ONLINE_SUBTITLES -> "searchOnlineSubtitles(Ljava/lang/String;)V"
    MpvSheetRefId.SELECT_VIDEO_QUALITY -> "selectVideoQuality(Lcom/torrivex/app/ui/player/TrackNode;)V"
    MpvSheetRefId.SELECT_ANIME4K_MODE -> "selectAnime4KMode(Lcom/torrivex/app/domain/anime4k/Anime4KManager\$Mode;)V"
    MpvSheetRefId.SET_VIDEO_ZOOM -> "setVideoZoom(F)V"
    MpvSheetRefId.SET_AUTO_CROP -> "setAutoCropBlackBars(Z)V"
    MpvSheetRefId.SET_EQ_ENABLED -> "setEqualizerEnabled(Z)V"
    MpvSheetRefId.APPLY_EQ_PRESET -> "applyEqualizerPreset(Lcom/torrivex/app/ui/player/controls/components/sheets/EqualizerPreset;)V"
    MpvSheetRefId.SET_EQ_VOLUME_BOOST -> "setEqualizerVolumeBoost(I)V"
    else -> "startRealtimeSubtitles(Ljava/lang/String;)V"
}
