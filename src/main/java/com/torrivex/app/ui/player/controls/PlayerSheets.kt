/*
 * Draws the player's bottom sheets and picks one sheet's content from the current Sheets value.
 * The content covers speed, tracks, online subtitle search, equalizer, visualizer, ambient,
 * scopes, decoder, aspect, chapters, playlist, frame navigation, more, zoom and quality. Each
 * branch reads PlayerViewModel or PlaybackSession state through collectAsState, so the sheet
 * redraws when that state changes. Taps go back through the caller's callbacks, the view model or
 * small action objects. Every sheet sits inside PlayerSheet, whose dimmed backdrop calls
 * onDismiss. Frame navigation is the exception: once the view model reports it expanded,
 * FrameReviewPanel replaces the sheet over the video.
 */
package com.torrivex.app.ui.player.controls

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistSheet
import com.torrivex.app.ui.player.controls.components.sheets.AudioTracksSheetCall
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.VideoAspect
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.preferences.MpvConfigControlledFeatures
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.ui.player.selectAnime4KMode
import com.torrivex.app.merged.text.DispatchLambda
import com.torrivex.app.ui.player.scopes.MediaScopeTab
import com.torrivex.app.ui.player.scopes.VideoScopeMode
import com.torrivex.app.ui.player.formatTimestamp
import com.torrivex.app.ui.player.lookupTvShow
import com.torrivex.app.ui.player.selectSeason
import com.torrivex.app.ui.player.selectVideoQuality
import com.torrivex.app.ui.player.videoQualityTracks
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatio
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioLabel
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioSelectAction
import com.torrivex.app.ui.player.controls.components.rememberTvInitialFocusRequester
import com.torrivex.app.ui.player.controls.components.sheets.AudioTrackRow
import com.torrivex.app.ui.player.controls.components.sheets.ChaptersSheet
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.PlaybackSession
import kotlinx.collections.immutable.toImmutableList
import com.torrivex.app.ui.player.controls.components.sheets.TrackItemContent
import com.torrivex.app.ui.player.controls.components.sheets.toFixed
import dev.valdebex.seeker.Segment
import kotlinx.collections.immutable.ImmutableList

/** [PlayerSheets] in the compiled form its restart lambda ([PlayerSheetsContent]) calls. */
fun PlayerSheets(
    sheet: Sheets, viewModel: PlayerViewModel, videoTracks: ImmutableList<TrackNode>, onSheetChange: (Sheets) -> Unit,
    onPanelChange: (Panels) -> Unit, onSubtitleSearch: (String) -> Unit, onVisualizerChange: (Boolean) -> Unit,
    onFlagChange: (Boolean?) -> Unit, audioTracks: ImmutableList<TrackNode>, onAudioTrackSelect: (Int) -> Unit,
    onSubtitleTrackSelect: (Int) -> Unit, segment: Segment?, subtitleTracks: ImmutableList<TrackNode>,
    onVideoTrackSelect: (Int) -> Unit, decoder: Decoder, onDecoderChange: (Decoder) -> Unit, speed: Float,
    speedOptions: List<Float>, onSpeedSelect: (Float) -> Unit, onAspectRatioSelect: (Any?) -> Unit,
    onQualitySelect: (String) -> Unit, onDismiss: () -> Unit, onSeekbarAction: (Any?) -> Unit, onLongPress: () -> Unit,
    trackIndex: Int, onPanelSelect: (Any) -> Unit, onSettingChange: (Any?) -> Unit, onOpenFile: (String) -> Unit,
    onReset: () -> Unit, composer: Composer, changed: Int,
) {
    // Holds a call to the @Composable overload with exactly the arguments given here, so this
    // entry point and that overload always draw the same thing.
    val content: @Composable () -> Unit = {
        PlayerSheets(
            sheet, viewModel, videoTracks, onSheetChange, onPanelChange, onSubtitleSearch, onVisualizerChange, onFlagChange,
            audioTracks, onAudioTrackSelect, onSubtitleTrackSelect, segment, subtitleTracks, onVideoTrackSelect, decoder,
            onDecoderChange, speed, speedOptions, onSpeedSelect, onAspectRatioSelect, onQualitySelect, onDismiss,
            onSeekbarAction, onLongPress, trackIndex, onPanelSelect, onSettingChange, onOpenFile, onReset,
        )
    }
    // invokeComposable runs the held call against the supplied composer, using the changed flags
    // it was given.
    invokeComposable(composer, changed, content)
}

/**
 * The bottom sheet the player shows for [sheet]: playback speed, audio tracks, subtitle tracks,
 * the decoder or the aspect (fit / stretch / crop and ratios); a tap outside it calls [onDismiss].
 */
@Composable
fun PlayerSheets(
    sheet: Sheets, viewModel: PlayerViewModel, videoTracks: ImmutableList<TrackNode>, onSheetChange: (Sheets) -> Unit,
    onPanelChange: (Panels) -> Unit, onSubtitleSearch: (String) -> Unit, onVisualizerChange: (Boolean) -> Unit,
    onFlagChange: (Boolean?) -> Unit, audioTracks: ImmutableList<TrackNode>, onAudioTrackSelect: (Int) -> Unit,
    onSubtitleTrackSelect: (Int) -> Unit, segment: Segment?, subtitleTracks: ImmutableList<TrackNode>,
    onVideoTrackSelect: (Int) -> Unit, decoder: Decoder, onDecoderChange: (Decoder) -> Unit, speed: Float,
    speedOptions: List<Float>, onSpeedSelect: (Float) -> Unit, onAspectRatioSelect: (Any?) -> Unit,
    onQualitySelect: (String) -> Unit, onDismiss: () -> Unit, onSeekbarAction: (Any?) -> Unit, onLongPress: () -> Unit,
    trackIndex: Int, onPanelSelect: (Any) -> Unit, onSettingChange: (Any?) -> Unit, onOpenFile: (String) -> Unit,
    onReset: () -> Unit,
) {
    // Only the listed Sheets values draw anything; any other value, such as Sheets.None, reaches
    // the else branch and shows nothing.
    when (sheet) {
        Sheets.PlaybackSpeed -> PlayerSheet(R.string.player_sheets_speed_title, onDismiss) {
            PlaybackSpeedSheetContent(viewModel, speed, speedOptions, onSpeedSelect)
        }
        Sheets.AudioTracks -> PlayerSheet(R.string.player_sheets_audio_tracks_title, onDismiss) {
            // A cancelled pick gives a null uri and is ignored; a picked file is added on
            // Dispatchers.IO inside viewModelScope, so the work continues after the sheet closes.
            val pickAudio = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                if (uri != null) viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.addAudio(uri) }
            }
            // The sheet is set to Sheets.None first, and only then is the audio delay panel
            // opened.
            val openDelay = { onSheetChange(Sheets.None); onPanelChange(Panels.AudioDelay) }
            // The trailing () calls the composable that AudioTracksSheetCall returns; a picked row
            // hands back a TrackNode, and its id goes to onAudioTrackSelect.
            AudioTracksSheetCall(
                audioTracks, { track -> onAudioTrackSelect((track as TrackNode).id) }, { pickAudio.launch(arrayOf("audio/*")) }, {}, openDelay,
                onDismiss, true, true, true, true, false, Modifier,
            )()
        }
        Sheets.SubtitleTracks -> PlayerSheet(R.string.player_sheets_subtitle_tracks_title, onDismiss) {
            // The Off row shows as selected only while no subtitle track has isSelected set; with
            // an empty track list it shows as selected too.
            AudioTrackRow(stringResource(R.string.player_sheets_tracks_off), subtitleTracks.none { it.isSelected }, { PlayerSheetsKtExternalSyntheticLambda6(viewModel.subtitlesPreferences, false, {}, 0)() })
            TracksList(subtitleTracks, onSubtitleTrackSelect)
            SubtitleSlotRows(viewModel, subtitleTracks)
            SubtitleTranslateRows(viewModel, subtitleTracks)
            // A subtitle file of the device becomes a track (PickerLaunchAction's subtitle types).
            val pickSubtitle = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> if (uri != null) viewModel.addSubtitle(uri) }
            // This flag is shared with PickerLaunchAction across recompositions; it starts false
            // each time the sheet enters composition.
            val picking = remember { mutableStateOf(false) }
            @Suppress("UNCHECKED_CAST")
            AudioTrackRow(stringResource(R.string.player_sheets_add_ext_sub), false, { PickerLaunchAction(picking, pickSubtitle as androidx.activity.compose.ManagedActivityResultLauncher<Any?, *>, 6)() })
            // The row switches to another sheet through SheetSelectionAction; the lambda casts the
            // value it gets back to Sheets before passing it to onSheetChange.
            AudioTrackRow(stringResource(R.string.pref_subtitles_search_online), false, { SheetSelectionAction(0) { onSheetChange(it as Sheets) }() })
        }
        Sheets.OnlineSubtitleSearch -> PlayerSheet(R.string.pref_subtitles_search_online, onDismiss) {
            val results by viewModel.onlineSubtitleSearchResults.collectAsState()
            val searching by viewModel.isSearchingSub.collectAsState()
            val show by viewModel._selectedTvShow.collectAsState()
            val season by viewModel._selectedSeason.collectAsState()
            val episodes by viewModel._seasonEpisodes.collectAsState()
            val episode by viewModel._selectedEpisode.collectAsState()
            // Parsed title, season, episode and year from the search form; the value is null until
            // the form reports a parse, and it is forgotten when the sheet leaves composition.
            val info = remember { mutableStateOf<com.torrivex.app.utils.media.ParsedMediaInfo?>(null) }
            // A show's picked episode is searched by the show's id (PlayerViewModelCallbacks 11), else the parsed title.
            val search = {
                val pickedShow = viewModel._selectedTvShow.value
                val picked = viewModel._selectedEpisode.value
                if (pickedShow != null && picked != null) viewModel.searchSubtitles(pickedShow.name, picked.season_number, picked.episode_number, tmdbId = pickedShow.id)
                else info.value?.let { viewModel.searchSubtitles(it.title, it.season, it.episode, it.year) }
                Unit
            }
            // The search lambda reads the view model's .value fields when it runs, not the
            // collected values, so a callback that fires right after a pick still sees that pick.
            // With no show and no parsed info the search does nothing; the trailing Unit makes the
            // lambda's type () -> Unit.
            com.torrivex.app.ui.player.controls.components.sheets.OnlineSubtitleSearchSheet(
                onDismiss, {}, searching, show != null, kotlinx.collections.immutable.persistentListOf(), false, search, Modifier, viewModel.currentMediaTitle, info.value?.season != null,
                results.toImmutableList(), false, { parsed -> info.value = parsed; viewModel.lookupTvShow(parsed); search() },
                { subtitle -> viewModel.viewModelScope.launch { com.torrivex.app.ui.player.downloadAndLoadSubtitle(viewModel, subtitle) } },
                show, season != null && episodes.none { it.season_number == season?.season_number }, season, { viewModel.selectSeason(it, null) },
                episodes.toImmutableList(), true, episode, { viewModel._selectedEpisode.value = it }, search,
            )
        }
        // All taps go straight to the view model; the switch, chips and sliders only read
        // equalizerState.
        Sheets.Equalizer -> PlayerSheet(R.string.btn_label_equalizer, onDismiss) {
            // The switch, the preset chips (PlayerControlsLambda4 14; a chip takes a tap while the equalizer is on) and a slider per band.
            val equalizer by viewModel.equalizerState.collectAsState()
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.btn_label_equalizer), Modifier.weight(1f))
                androidx.compose.material3.Switch(equalizer.enabled, { viewModel.setEqualizerEnabled(it) })
            }
            androidx.compose.foundation.lazy.LazyRow(Modifier.padding(horizontal = 16.dp)) {
                PlayerControlsLambda4(EqualizerPreset.entries, equalizer, { preset: Any? -> viewModel.applyEqualizerPreset(preset as EqualizerPreset) }, 14)(this)
            }
            Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                EqualizerPreset.BAND_FREQUENCIES.forEachIndexed { band, frequency ->
                    Text(if (frequency < 1000) "$frequency Hz" else "${frequency / 1000} kHz")
                    // The slider works from -15 to 15, is disabled while the equalizer is off, and
                    // Math.round turns its float into a whole gain: 3.6 gives 4 and -2.5 gives -2.
                    // A frequency below 1000, such as 250, is shown in Hz; 1000 and above, such as
                    // 16000, is shown in kHz after dividing by 1000.
                    Slider(equalizer.bandGains[band].toFloat(), { viewModel.setEqualizerBandGain(band, Math.round(it)) }, Modifier.testTag("equalizer_band_$band"), equalizer.enabled, -15f..15f)
                }
            }
        }
        Sheets.VisualizerStyle -> PlayerSheet(R.string.pref_audio_visualizer_style_title, onDismiss) {
            // The audio screen's visualizer styles (rows as DownloadsScreenItemContent 4 draws them): a pick is stored, then the sheet closes.
            val style by viewModel.audioPreferences.audioVisualizerStyle.collectAsState()
            // A row shows as selected when its entry equals the stored style; picking one stores
            // it and then closes the sheet.
            com.torrivex.app.preferences.AudioVisualizerStyle.entries.forEach { entry ->
                AudioTrackRow(stringResource(entry.title), entry == style, { viewModel.audioPreferences.audioVisualizerStyle.set(entry); onDismiss() })
            }
        }
        Sheets.AmbientConfig -> PlayerSheet(R.string.btn_label_ambient, onDismiss) {
            // The ambient styles (the Ambient button's long press): a pick is stored and applied (merged/text/DispatchLambda 7).
            val style by viewModel.ambientStyle.collectAsState()
            // Each row builds its action with the view model and its entry; the row that equals
            // ambientStyle shows as selected.
            com.torrivex.app.ui.player.AmbientStyle.entries.forEach { entry -> AudioTrackRow(stringResource(entry.titleRes), entry == style, { DispatchLambda(7, viewModel, entry)() }) }
        }
        Sheets.Scopes -> PlayerSheet(R.string.btn_label_scopes, onDismiss) {
            // The scopes' settings: shown or not (PlayerSheetsReference 18), the tab and the video scope's mode
            // (merged/text/DispatchLambda 8/9), the redraw rate and the analysis width (PlayerSheetsReference 17/19).
            val scopes by viewModel._mediaScopesUiState.collectAsState()
            // The overlay switch writes through setMediaScopesOverlayVisible; the view model's
            // state is what moves the switch.
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.btn_label_scopes), Modifier.weight(1f))
                androidx.compose.material3.Switch(scopes.overlayVisible, { viewModel.setMediaScopesOverlayVisible(it) })
            }
            FlowRow(Modifier.padding(horizontal = 16.dp)) {
                MediaScopeTab.entries.forEach { tab ->
                    FilterChip(scopes.tab == tab, { DispatchLambda(8, viewModel, tab)() }, { Text(stringResource(if (tab == MediaScopeTab.Audio) R.string.scopes_audio_waveform else R.string.scopes_video)) })
                }
                VideoScopeMode.entries.forEach { mode -> FilterChip(scopes.mode == mode, { DispatchLambda(9, viewModel, mode)() }, { Text(mode.name) }) }
            }
            Column(Modifier.padding(horizontal = 16.dp)) {
                Text("${scopes.frameRateLimit} fps")
                // The frame rate runs from 5 to 30 and is rounded to a whole number, so dragging
                // to 12.4 stores 12.
                Slider(scopes.frameRateLimit.toFloat(), { viewModel.setMediaScopesFrameRate(Math.round(it)) }, Modifier.testTag("scopes_frame_rate"), valueRange = 5f..30f)
                Text("${scopes.analysisResolution} px")
                // The analysis width runs from 256 to 720 px and is rounded to a whole number the
                // same way.
                Slider(scopes.analysisResolution.toFloat(), { viewModel.setMediaScopesAnalysisResolution(Math.round(it)) }, Modifier.testTag("scopes_analysis_resolution"), valueRange = 256f..720f)
            }
        }
        Sheets.Decoders -> PlayerSheet(R.string.player_sheets_decoders_title, onDismiss) {
            // The decoder rows mark the one equal to the decoder parameter; a tap only reports
            // through onDecoderChange.
            Decoder.entries.forEach { entry -> AudioTrackRow(entry.title, entry == decoder, { onDecoderChange(entry) }) }
            // With Anime4K on in the decoder settings, its modes: a tap (okhttp3 ReaderRunnable 24 over the sheet's
            // selectAnime4KMode, PlayerSheetsReference 9) stores the mode and applies it, unless the mpv config owns the shaders.
            val anime4k by viewModel.decoderPreferences.enableAnime4K.collectAsState()
            val anime4kMode by viewModel.decoderPreferences.anime4kMode.collectAsState()
            // With Anime4K off the title and mode rows are left out entirely.
            if (anime4k) {
                Text(stringResource(R.string.pref_anime4k_title), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
                val select: (Anime4KManager.Mode) -> Unit = { mode ->
                    if (!MpvConfigOverridePolicy.ownsAny(MpvConfigControlledFeatures.ANIME4K)) {
                        viewModel.decoderPreferences.anime4kMode.set(mode.name)
                        viewModel.selectAnime4KMode(mode)
                    }
                }
                // Rows are matched by name because the preference holds the mode's name as a
                // string, not the enum.
                Anime4KManager.Mode.entries.forEach { mode -> AudioTrackRow(mode.name, mode.name == anime4kMode, { okhttp3.internal.http2.ReaderRunnable(24, select, mode)() }) }
            }
        }
        Sheets.AspectRatios -> PlayerSheet(R.string.btn_label_aspect, onDismiss) {
            val aspect by viewModel.videoAspect.collectAsState()
            // The fit modes come from VideoAspect; the row equal to the view model's videoAspect
            // shows as selected.
            VideoAspect.entries.forEach { entry -> AudioTrackRow(entry.name, entry == aspect, { viewModel.changeVideoAspect(entry, true) }) }
            FlowRow(Modifier.padding(horizontal = 16.dp)) {
                aspectRatioPresets.forEach { ratio ->
                    val select = remember(ratio) { AspectRatioSelectAction(onAspectRatioSelect, ratio, 0) }
                    TextButton(onClick = select) { AspectRatioLabel(ratio)() }
                }
            }
            // Auto crop black bars (its label LyricsSheetLambda0 13): the switch stores it and crops or uncrops the playing video.
            val autoCrop by viewModel.playerPreferences.autoCropBlackBars.collectAsState()
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), androidx.compose.foundation.layout.Arrangement.SpaceBetween, Alignment.CenterVertically) {
                com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetLambda0(13)(androidx.compose.runtime.currentComposer, 0)
                // The switch reads the stored autoCropBlackBars value and writes through
                // setAutoCropBlackBars.
                androidx.compose.material3.Switch(autoCrop, viewModel::setAutoCropBlackBars, Modifier.testTag("auto_crop"))
            }
        }
        Sheets.Chapters -> PlayerSheet(R.string.player_controls_chapters, onDismiss) {
            val chapters by viewModel.chapters.collectAsState()
            // Tapping a chapter sets the session's "chapter" property to its index and then
            // resumes playback; ChaptersSheet gets the current segment as well.
            ChaptersSheet(chapters.toImmutableList(), segment, { index -> PlaybackSession.setPropertyInt("chapter", index); viewModel.unpause() }, onDismiss)
        }
        Sheets.Playlist -> PlayerSheet(R.string.player_controls_playlist, onDismiss) {
            val items by viewModel.playlistItems.collectAsState()
            val queue by PlaybackSession.queue.collectAsState()
            // The session queue's currentIndex marks the item now playing; a tap plays that item,
            // and the two-index callback handles a move from one position to another.
            PlaylistSheet(
                items.toImmutableList(), onDismiss, { item -> PlayPlaylistItemAction(viewModel, item, 0)() }, { from, to -> PlayerSheetsBinaryAction(viewModel, 1)(from, to) },
                queue.currentIndex, false, viewModel.playerPreferences, false, 0f, false,
            )
        }
        Sheets.FrameNavigation -> {
            val frame by viewModel.currentFrame.collectAsState()
            val total by viewModel.totalFrames.collectAsState()
            val expanded by viewModel.isFrameNavigationExpanded.collectAsState()
            // The first step opens the frame review panel over the video; its close (and back) folds it back into the sheet.
            val togglePanel = remember { val toggle = PlayerSheetsKtExternalSyntheticLambda6(onSheetChange, false, viewModel, 5); { toggle(); Unit } }
            // While expanded, the panel is drawn in place of PlayerSheet, so no dimmed backdrop or
            // dismiss tap is present.
            if (expanded) FrameReviewPanel(viewModel, frame, total, togglePanel) else PlayerSheet(R.string.player_sheets_frame_navigation_title, onDismiss) {
                // Keyed on Unit, this runs once each time the sheet enters composition and fills
                // in frame and total before the first step.
                androidx.compose.runtime.LaunchedEffect(Unit) { viewModel.updateFrameInfo() }
                com.torrivex.app.ui.player.controls.components.sheets.FrameNavigationSheet(
                    frame, total, { viewModel.cancelFrameSeek() }, { viewModel.pause() }, { viewModel.unpause() },
                    { viewModel.updateFrameInfo(); if (viewModel.isFrameNavigationExpanded.value) viewModel.onFrameStepped() else togglePanel() }, {}, onDismiss, onDismiss,
                )
            }
        }
        Sheets.More -> PlayerSheet(R.string.player_sheets_more_title, onDismiss) {
            val remaining by viewModel.remainingTime.collectAsState()
            // The row shows the remaining time, and a chosen duration starts the timer.
            com.torrivex.app.ui.player.controls.components.sheets.SleepTimerRow(remaining) { viewModel.startTimer(it) }
            // The stats pages (chips labelled by SortDialogLambda33 6: Off, Page 1); page 1 shows the decoder stats over the video.
            val statsPage by viewModel.statsPage.collectAsState()
            FlowRow(Modifier.padding(horizontal = 16.dp)) {
                // Only pages 0 and 1 are offered; a tap writes statsPage directly, and the chip
                // for the stored page shows as selected.
                for (page in 0..1) FilterChip(statsPage == page, { viewModel.statsPage.value = page }, { com.torrivex.app.ui.browser.dialogs.SortDialogLambda33(page, 6)(androidx.compose.runtime.currentComposer, 0) })
            }
        }
        Sheets.VideoZoom -> PlayerSheet(R.string.btn_label_zoom, onDismiss) {
            // The zoom is read from the session once, when the sheet enters composition, and a
            // missing property counts as 0; later zoom changes do not update this starting value
            // while the sheet stays open.
            val zoom = remember { PlaybackSession.getPropertyFloat("video-zoom") ?: 0f }
            com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt.VideoZoomSheet(
                zoom, { viewModel.setVideoZoom((it as Number).toFloat()) }, onDismiss, clearVideoTransformAction(viewModel, onDismiss), true, true,
                Modifier, androidx.compose.runtime.currentComposer, 0,
            )
        }
        Sheets.VideoQuality -> PlayerSheet(R.string.player_video_quality, onDismiss) {
            // The qualities of the loaded item's video tracks, each row a pick that plays it (PlayerControlsLambda4 17).
            val session by PlaybackSession.state.collectAsState()
            // The list starts empty and is recomputed whenever videoTracks or the session state
            // changes, since both are keys of produceState.
            val qualities by produceState<List<TrackNode>>(emptyList(), videoTracks, session) { value = viewModel.videoQualityTracks(videoTracks, session) }
            // The lambda is applied to the LazyColumn's scope to add the rows; a pick casts the
            // value back to TrackNode before selecting that quality.
            LazyColumn { PlayerControlsLambda4(qualities, { track: Any? -> viewModel.selectVideoQuality(track as TrackNode) }, onDismiss, 17)(this) }
        }
        else -> Unit
    }
}

/**
 * The frame review panel at the foot of the video: the frame, its time, steps back and forward, a slider over the frames
 * (PlayerSheetsLambda31 0 previews while dragged and seeks the frame on release), a screenshot (PlayerActivityReorderQueueItemCoroutine
 * 27, with or without subtitles as its switch says) and [onClose] (also on back).
 */
@Composable
private fun FrameReviewPanel(viewModel: PlayerViewModel, frame: Int, total: Int, onClose: () -> Unit) {
    val position by viewModel.precisePosition.collectAsState()
    // The property can be null; the overlay is given seeking == true, so null counts as not
    // seeking.
    val seeking by PlaybackSession.propBoolean["seeking"].collectAsState()
    // The state is overwritten with total on every composition, so the seek lambda built once
    // below always sees the latest frame count.
    val totalFrames = remember { mutableStateOf<Any?>(total) }.apply { value = total }
    @Suppress("UNCHECKED_CAST")
    val seekFrame = remember { PlayerSheetsLambda31(viewModel, totalFrames, 0) as (Int, Boolean) -> Unit }
    val includeSubtitles = remember { mutableStateOf(false) }
    val context = androidx.compose.ui.platform.LocalContext.current
    // A frame's length is the duration divided by the frame count; with 0 frames it is 0 rather
    // than a division by zero.
    val frameDuration = if (total > 0) (viewModel.currentDurationSeconds() / total).toFloat() else 0f
    // The overlay uses its wide layout only in landscape.
    val wide = androidx.compose.ui.platform.LocalConfiguration.current.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // A positive step moves forward a frame; 0 or a negative step moves back. The screenshot
        // runs in viewModelScope, so leaving the panel does not cancel it, and it reads the
        // includeSubtitles state the switch sets.
        com.torrivex.app.ui.player.controls.components.sheets.FrameReviewOverlay(
            frame, total, viewModel.formatTimestamp(position.toDouble()), frame.toFloat(), frameDuration, wide, false, seeking == true,
            includeSubtitles.value, { step -> if (step > 0) viewModel.frameStep() else viewModel.frameBackStep() },
            { viewModel.viewModelScope.launch { com.torrivex.app.ui.player.PlayerActivityReorderQueueItemCoroutine(context, viewModel.playerPreferences, includeSubtitles, 27).invoke(this) } }, onClose, seekFrame,
            { includeSubtitles.value = it }, onClose,
        )
    }
}

/** The ratios the aspect sheet offers; a negative ratio gives the video its own aspect back. */
private val aspectRatioPresets = listOf(
    AspectRatio("Original", -1.0, false), AspectRatio("16:9", 16.0 / 9, false), AspectRatio("4:3", 4.0 / 3, false),
    AspectRatio("21:9", 21.0 / 9, false), AspectRatio("1:1", 1.0, false),
)

/** A sheet over the lower part of the player with a [title]; the dimmed area above dismisses it. */
@Composable
private fun PlayerSheet(title: Int, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The backdrop is 40% black and fills the screen; a tap on it calls onDismiss, and null
    // indication means no ripple.
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f))
            .clickable(remember { MutableInteractionSource() }, null, onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The sheet's own empty clickable takes taps inside the sheet, so they do not reach the
        // backdrop and dismiss it. The height is capped at 420 dp.
        Surface(
            Modifier.fillMaxWidth().heightIn(max = 420.dp).testTag("player_sheet")
                .clickable(remember { MutableInteractionSource() }, null) {},
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        ) {
            Column(Modifier.padding(vertical = 16.dp)) {
                Text(stringResource(title), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
                content()
            }
        }
    }
}

/**
 * AI translation of the external subtitle tracks (AI and subtitle translation on in the AI settings): a track's Translate
 * button translates it to the one target language the settings name, else opens "Translate to" with those languages (every
 * language when none is set); the choice runs [PlayerSheetsBinaryAction] 0.
 */
@Composable
private fun SubtitleTranslateRows(viewModel: PlayerViewModel, tracks: List<TrackNode>) {
    val ai = org.koin.compose.koinInject<com.torrivex.app.preferences.AiPreferences>()
    val aiOn by ai.enabled.collectAsState()
    val translationOn by ai.subtitleTranslationEnabled.collectAsState()
    val targets by ai.autoTranslateLanguages.collectAsState()
    // When AI or subtitle translation is off, the function returns before drawing anything.
    if (!aiOn || !translationOn) return
    val names = com.torrivex.app.ui.preferences.AiIntegrationScreenKt.allLanguages
    // Targets are comma-separated codes with blanks dropped; for example "ja,,fr" gives ja and fr,
    // each shown by its name. A code missing from allLanguages, such as "xx", is shown as "XX",
    // and an empty setting offers every known language.
    val languages = targets.split(",").filter { it.isNotBlank() }.ifEmpty { names.keys.toList() }.map { names[it] ?: it.uppercase(java.util.Locale.ROOT) }
    val translate = remember(viewModel) { PlayerSheetsBinaryAction(viewModel, 0) }
    // Only tracks with an externalFilename get a translate row.
    tracks.filter { it.externalFilename != null }.forEach { track ->
        val menuOpen = remember(track.id) { mutableStateOf(false) }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(com.torrivex.app.ui.player.controls.components.sheets.getTrackTitle(track), Modifier.weight(1f), maxLines = 1)
            Box {
                // With exactly one language the button translates at once; with more it opens the
                // menu.
                androidx.compose.material3.IconButton(onClick = { if (languages.size == 1) translate(track, languages.single()) else menuOpen.value = true }) {
                    com.torrivex.app.ui.preferences.AboutScreenLambda(14)(androidx.compose.runtime.currentComposer, 0)
                }
                androidx.compose.material3.DropdownMenu(menuOpen.value, { menuOpen.value = false }) {
                    // The first menu item is disabled and acts as a header, not a choice.
                    androidx.compose.material3.DropdownMenuItem({ com.torrivex.app.ui.preferences.AboutScreenLambda(16)(androidx.compose.runtime.currentComposer, 0) }, {}, enabled = false)
                    languages.forEach { language ->
                        androidx.compose.material3.DropdownMenuItem({ Text(language) }, { menuOpen.value = false; translate(track, language) })
                    }
                }
            }
        }
    }
}

/** Per subtitle track: its slot ("P" primary, "S" secondary), the secondary pick (PlayerViewModel.toggleSubtitle) and, for an added track, Remove. */
@Composable
private fun SubtitleSlotRows(viewModel: PlayerViewModel, tracks: List<TrackNode>) {
    // A counter that exists only to force a redraw.
    val changes = remember { mutableStateOf(0) }
    // Reading the counter while composing means each bump redraws these rows, so the primary and
    // secondary ids are read again after a toggle or a remove.
    changes.value
    tracks.forEach { track ->
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            val primary = com.torrivex.app.ui.player.getTrackSelectionId("sid")
            val secondary = com.torrivex.app.ui.player.getTrackSelectionId("secondary-sid")
            // An id of 0 or below marks no selection and is never matched. With primary 3 and
            // secondary 5, track 3 shows "P", track 5 shows "S", and any other track shows no
            // mark.
            val slot = if (primary > 0 && track.id == primary) "P" else if (secondary > 0 && track.id == secondary) "S" else ""
            Text("$slot ${com.torrivex.app.ui.player.controls.components.sheets.getTrackTitle(track)}", Modifier.weight(1f), maxLines = 1)
            TextButton({ viewModel.toggleSubtitle(track.id); changes.value++ }) { Text(stringResource(R.string.player_sheets_subtitle_secondary)) }
            // Only tracks with external set to true get a Remove button; a null value counts as
            // not external.
            if (track.external == true) TextButton({ viewModel.removeSubtitle(track.id); changes.value++ }) { Text(stringResource(R.string.player_sheets_subtitle_remove)) }
        }
    }
}

/** The tracks as selectable rows; the selected one takes the TV focus first. */
@Composable
private fun TracksList(tracks: List<TrackNode>, onSelect: (Int) -> Unit) {
    val focusRequester = rememberTvInitialFocusRequester()
    // The id is null when no track is selected.
    val selectedId = tracks.firstOrNull { it.isSelected }?.id
    @Suppress("UNCHECKED_CAST")
    val select = onSelect as (Any) -> Unit
    LazyColumn {
        items(tracks.size) { index -> TrackItemContent(tracks, selectedId, focusRequester, select, 2)(this, index) }
    }
}

/**
 * Speed presets as chips, a slider for any speed between 0.25x and 4x, and the default speed:
 * make the current speed the default, or reset the default (which applies it).
 */
@Composable
private fun PlaybackSpeedSheetContent(viewModel: PlayerViewModel, speed: Float, speedOptions: List<Float>, onSpeedSelect: (Float) -> Unit) {
    val preferences = viewModel.playerPreferences
    val defaultSpeed by preferences.defaultSpeed.collectAsState()
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        FlowRow {
            speedOptions.forEach { option ->
                FilterChip(
                    selected = toFixed(2, option) == toFixed(2, speed),
                    onClick = { onSpeedSelect(option) },
                    label = { Text("${toFixed(2, option)}x") },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        Text("${toFixed(2, speed)}x", style = MaterialTheme.typography.titleLarge)
        // Slider values go through toFixed(2, …) before they reach onSpeedSelect.
        Slider(value = speed, onValueChange = { onSpeedSelect(toFixed(2, it)) }, valueRange = 0.25f..4f)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Make default stores the current speed and is enabled only while the speed's
            // toFixed(2, …) value differs from the stored default.
            TextButton(onClick = { PlayerControlsLambda14(preferences, 2).invoke(speed) }, enabled = toFixed(2, speed) != defaultSpeed) {
                Text(stringResource(R.string.player_sheets_speed_make_default))
            }
            TextButton(onClick = PlayerControlsLambda17(preferences, 0)) {
                Text(stringResource(R.string.player_sheets_speed_reset_default))
            }
        }
    }
}
