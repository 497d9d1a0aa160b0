/*
 * Builds the player's on-screen controls. PlayerControls collects the view model's and
 * PlaybackSession's flows into state, runs timers that hide the controls and clear short-lived
 * messages, and stacks everything in one Box: the gesture layer, the overlays, the top, centre and
 * bottom controls, the side drawer, then the open panel and sheet. PlayerControlsKt and the
 * overloads taking a Composer let callers that pass a Composer and changed flags reach the
 * composable. Both PlayerButton overloads run the click event from LocalPlayerButtonsClickEvent
 * before their own action. PlayerSeekbar shows a drag position apart from the playback position
 * until the drag ends.
 */
@file:JvmName("PlayerControlsComposable")

package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.AvTimer
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.SlowMotionVideo
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.HdrOn
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.BlurOn
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.allPlayerButtons
import com.torrivex.app.ui.preferences.ControlRegion
import com.torrivex.app.ui.player.controls.components.SeekbarWithTimers
import com.torrivex.app.ui.player.controls.components.MediaScopesOverlayCall
import kotlinx.collections.immutable.persistentListOf
import com.torrivex.app.ui.player.controls.components.ResumeAvailablePlayerUpdate
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.preferences.AppearancePreferences
import org.koin.compose.koinInject
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.applySubtitleLayout
import com.torrivex.app.ui.player.areControlsLocked
import com.torrivex.app.ui.player.lockControls
import com.torrivex.app.ui.player.playbackSpeed
import com.torrivex.app.ui.player.setTrackSelectionId
import com.torrivex.app.ui.player.unlockControls
import com.torrivex.app.ui.player.videoQualityTracks
import com.torrivex.app.ui.player.VideoOpenAnimationOverlay
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.utils.device.DeviceFormFactor
import `is`.xyz.mpv.MPVNode
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Members the compiled callers reach as PlayerControlsKt.X. */
object PlayerControlsKt {
    /** Called by every player button on click (haptic feedback, controls hide timer). */
    @JvmField
    val LocalPlayerButtonsClickEvent: ProvidableCompositionLocal<() -> Unit> = staticCompositionLocalOf { {} }

    @JvmStatic
    fun PlayerControls(viewModel: PlayerViewModel, onBackPress: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { PlayerControls(viewModel, onBackPress, modifier) }
        invokeComposable(composer, changed, content)
    }
}

/** [PlayerControls] in the compiled form its restart lambda ([PlayerControlsLambda3]) calls. */
fun PlayerControls(viewModel: PlayerViewModel, onBackPress: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    PlayerControlsKt.PlayerControls(viewModel, onBackPress, modifier, composer, changed)

/**
 * ignoreUnknownKeys lets fields that TrackNode lacks pass without failing. coerceInputValues turns
 * nulls and unknown enum values for non-null fields into their defaults. isLenient accepts relaxed
 * JSON syntax.
 */
private val trackListJson = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }

/** The core's track-list as tracks; none before a file is loaded or when it cannot be read. */
fun decodeTrackList(node: MPVNode?): List<TrackNode> =
    node?.let { runCatching { trackListJson.decodeFromString(ListSerializer(TrackNode.serializer()), it.toJson()) }.getOrNull() }.orEmpty()

/**
 * The player's on-screen controls over the video: the gesture layer, the title bar with back and
 * lock, previous / play-pause / next, the seek bar with its timers, the buttons that open the
 * speed, audio, subtitle and decoder sheets, and the sheet that is open. The controls hide after
 * the preference's delay while playing.
 */
@Composable
fun PlayerControls(viewModel: PlayerViewModel, onBackPress: () -> Unit, modifier: Modifier = Modifier) {
    val controlsShown by viewModel.controlsShown.collectAsState()
    val isAudioOnly by viewModel.isAudioOnly.collectAsState()
    val seekBarShown by viewModel.seekBarShown.collectAsState()
    val locked by viewModel.areControlsLocked.collectAsState()
    val sheet by viewModel.sheetShown.collectAsState()
    val panel by viewModel.panelShown.collectAsState()
    // The value is null until the core reports pause. That is why the checks below test paused !=
    // false and treat an unknown state as paused.
    val paused by PlaybackSession.propBoolean["pause"].collectAsState()
    val position by viewModel.precisePosition.collectAsState()
    val duration by viewModel.preciseDuration.collectAsState()
    // Speed may be null, so the slots below receive speed != null && speed != 1f to mark a
    // non-default speed.
    val speed by viewModel.playbackSpeed.collectAsState()
    val trackList by PlaybackSession.propNode["track-list"].collectAsState()
    val hwdec by PlaybackSession.propString["hwdec"].collectAsState()
    val chapters by viewModel.chapters.collectAsState()
    val update by viewModel.playerUpdate.collectAsState()
    val speedPresets by viewModel.playerPreferences.speedPresets.collectAsState()
    val hideDelay by viewModel.playerPreferences.playerTimeToDisappear.collectAsState()
    // Keyed on the raw node, so the JSON is decoded again only when the core's track-list changes,
    // not on every recomposition.
    val tracks = remember(trackList) { decodeTrackList(trackList) }
    // The bottom row's quality selector shows while the item offers qualities: more than one, or any on a page yt-dlp resolves (PlaybackLambda 3).
    val session by PlaybackSession.state.collectAsState()
    val showVideoQualitySelector = remember { mutableStateOf(false) }
    // Re-runs whenever the decoded tracks or the session state change, and stores the answer in
    // state for the bottom slot to read.
    LaunchedEffect(tracks, session) {
        val qualities = viewModel.videoQualityTracks(tracks.filter { it.isVideo }, session)
        // listOfNotNull drops missing URIs, so an item with neither URI never counts as needing
        // yt-dlp.
        showVideoQualitySelector.value = qualities.isNotEmpty() && (qualities.size > 1 || listOfNotNull(session.currentItem?.originalUri, session.currentItem?.playableUri).any(YtdlpManager::requiresYtdlp))
    }
    // The open animation chosen in the settings covers the video from the start of a load until it plays.
    val openAnimation by viewModel.playerPreferences.videoOpenAnimation.collectAsState()
    val openAnimationState by viewModel.videoOpenAnimationState.collectAsState()
    val animationSpeed by viewModel.playerPreferences.animationSpeed.collectAsState()
    val customButtons by viewModel.customButtons.collectAsState()
    val queue by PlaybackSession.queue.collectAsState()
    val mediaScopes = viewModel._mediaScopesUiState.collectAsState()
    // buttonPressed and skipPressed act as triggers: writing a new value restarts the effect keyed
    // on it. The initial 0 is skipped so nothing runs on first composition, and writing the same
    // value twice does not run it again.
    val buttonPressed = remember { mutableStateOf(0L) }
    val skippable = viewModel.currentSkippableSegment.collectAsState()
    val skipPressed = remember { mutableStateOf(0L) }
    // The segment is read when the effect runs; if none is skippable by then, nothing happens.
    LaunchedEffect(skipPressed.value) { if (skipPressed.value != 0L) skippable.value?.let(viewModel::skipSegment) }
    LaunchedEffect(buttonPressed.value) { if (buttonPressed.value != 0L) viewModel.resetControlsTimestamp() }
    val haptics = LocalHapticFeedback.current
    val appearance = koinInject<AppearancePreferences>()
    val hideButtonsBackground by appearance.hidePlayerButtonsBackground.collectAsState()
    val realtimeActive by viewModel.isRealtimeSubsActive.collectAsState()
    val realtimeStatus by viewModel.realtimeSubsStatus.collectAsState()
    // Any orientation other than landscape, including an undefined one, counts as portrait.
    val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    val showDrawer by viewModel.playerPreferences.showControlsDrawer.collectAsState()
    // The buttons of each region as the layout editor placed them.
    val regionPreferences = remember { ControlRegion.entries.associateWith(viewModel.playerPreferences::controlRegionButtons) }
    // Each region's stored value is split on commas and matched by exact enum name, keeping the
    // stored order. Names that match no entry are dropped, so an empty value (which splits to one
    // empty name) gives an empty list.
    val regionButtons = regionPreferences.mapValues { (_, preference) -> preference.collectAsState().value.split(',').mapNotNull { name -> PlayerButton.entries.firstOrNull { it.name == name } } }
    // The drawer later hides the buttons of this row: the portrait bottom region in portrait, the
    // bottom-right region otherwise.
    val bottomButtons = regionButtons.getValue(if (isPortrait) ControlRegion.PORTRAIT_BOTTOM else ControlRegion.BOTTOM_RIGHT)
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    // Computed once per context, not on every recomposition.
    val isTelevision = remember(context) { DeviceFormFactor.INSTANCE.isTelevision(context) }
    val tvPlayFocusRequester = remember { FocusRequester() }
    // Provided below as LocalPlayerButtonsClickEvent, so every PlayerButton click gives a haptic
    // tick and restarts the hide timer.
    val onButtonClick: () -> Unit = {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        viewModel.resetControlsTimestamp()
    }

    // While playing with no sheet open, the controls hide once nothing touched them for the delay.
    LaunchedEffect(controlsShown, paused, sheet, hideDelay) {
        // No timer runs while the controls are hidden, while playback is paused or its state
        // unknown, or while a sheet is open. A change to any key cancels the wait and re-checks.
        if (!controlsShown || paused != false || sheet != Sheets.None) return@LaunchedEffect
        // The timestamp can move forward during the wait, so idle time is measured again after
        // each delay. Example: with a 3000 ms delay and 1000 ms idle, it waits 2000 ms; if a tap
        // reset the timestamp 1500 ms into that wait, it finds 500 ms idle and waits 2500 ms more.
        while (true) {
            val idle = System.currentTimeMillis() - viewModel.controlsTimestamp
            if (idle >= hideDelay) break
            delay(hideDelay - idle)
        }
        // Reached only after a full delay with no reset in between.
        viewModel.hideControls()
    }
    // A text message shows for a moment, the resume prompt a little longer.
    LaunchedEffect(update) {
        if (update !is PlayerUpdates.ShowText && update !is PlayerUpdates.ResumeAvailable) return@LaunchedEffect
        // Text messages are cleared after 1.5 s, the resume prompt after 10 s.
        delay(if (update is PlayerUpdates.ShowText) 1_500 else 10_000)
        // Clears only if the same update is still shown, so a message posted during the delay is
        // not wiped by the older timer.
        if (viewModel.playerUpdate.value == update) viewModel.playerUpdate.value = PlayerUpdates.None
    }

    // Every descendant gets the shared click event and white as the default content colour.
    CompositionLocalProvider(LocalPlayerButtonsClickEvent provides onButtonClick, LocalContentColor provides Color.White) {
        Box(modifier.fillMaxSize().testTag("player_controls")) {
            // The duration factor is the inverse of the animation speed, with the speed floored at
            // 0.1. Example: speed 2 gives 0.5, and speed 0.05 is raised to 0.1, giving 10.
            if (!isAudioOnly) Box(Modifier.testTag("video_open_animation")) { VideoOpenAnimationOverlay(openAnimation, 1f / animationSpeed.coerceAtLeast(0.1f), openAnimationState) }
            // Audio-only items get their own controls in place of the gesture layer.
            if (isAudioOnly) AudioPlayerControls(viewModel, viewModel.currentMediaTitle, onBackPress) else GestureHandler(viewModel, interactionSource, Modifier.testTag("player_gestures"))
            val statsPage by viewModel.statsPage.collectAsState()
            // Only stats page 1 draws this overlay here.
            if (statsPage == 1) CustomStatsOverlay(viewModel, Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 72.dp))
            (update as? PlayerUpdates.ShowText)?.let { text ->
                Text(text.text, Modifier.align(Alignment.TopCenter).padding(top = 48.dp).background(Color.Black.copy(alpha = 0.6f), CircleShape).padding(horizontal = 16.dp, vertical = 6.dp))
            }
            (update as? PlayerUpdates.ResumeAvailable)?.let { resume ->
                val onResume = {
                    PlaybackSession.command("seek", resume.position.toString(), "absolute")
                    viewModel.playerUpdate.value = PlayerUpdates.None
                }
                ResumeAvailablePlayerUpdate(resume.position, onResume, Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 160.dp))
            }
            // Every control from here to the custom buttons is skipped for audio-only items, whose
            // controls were drawn above.
            if (!isAudioOnly) {
                // When locked, only the unlock button is drawn. return@Box leaves the whole Box
                // content, so the skip surface, the controls, the drawer, the media scopes
                // overlay, the panels and the sheets are not composed until unlock.
                if (locked) {
                    PlayerButton(Icons.Filled.Lock, R.string.player_controls_unlock, Modifier.align(Alignment.TopStart).padding(16.dp)) { viewModel.unlockControls() }
                    return@Box
                }
                // Shown whenever a skippable segment exists, even while the controls are hidden.
                AnimatedVisibility(skippable.value != null, Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 160.dp), enter = fadeIn(), exit = fadeOut()) {
                    SkipSegmentSurface(viewModel, skippable, skipPressed)
                }
                AnimatedVisibility(controlsShown, Modifier.align(Alignment.TopCenter), enter = fadeIn(), exit = fadeOut()) {
                    Box(Modifier.fillMaxWidth()) {
                        // The orientation's top region: back, the title (a tap opens the playlist), the translation and Syncplay indicators.
                        val ai = viewModel.aiPreferences
                        // Throughout this function, remember { mutableStateOf(...) }.apply { value
                        // = ... } keeps one State object per call site and writes the latest value
                        // into it on each recomposition, so each slot reads current data through a
                        // stable State.
                        TopControlsSlot(
                            isPortrait, viewModel.currentMediaTitle, onBackPress, viewModel::showSheet, viewModel,
                            ai.enabled.collectAsState(), ai.realtimeSubsEnabled.collectAsState(),
                            remember { mutableStateOf(false) }.apply { value = hideButtonsBackground }, remember { mutableStateOf(false) },
                            remember { mutableStateOf(false) }.apply { value = realtimeActive }, remember { mutableStateOf<String?>(null) }.apply { value = viewModel.realtimeTargetLanguage },
                            remember { mutableStateOf("") }.apply { value = realtimeStatus }, remember { mutableStateOf("") }, remember { mutableStateOf<String?>(null) },
                        )(this@AnimatedVisibility, currentComposer, 0)
                        // Portrait shows the lock button at the top right. Landscape shows the
                        // TOP_RIGHT region there instead, with the current chapter index: the last
                        // chapter starting at or before the position. Example: chapter starts 0,
                        // 60 and 120 at position 90 give 1, and a position before the first start
                        // gives null.
                        if (isPortrait) {
                            PlayerButton(Icons.Filled.LockOpen, R.string.player_controls_lock, Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 16.dp)) { viewModel.lockControls() }
                        } else Box(Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 16.dp)) {
                            // Landscape: the top-right corner's buttons.
                            CornerControlsSlot(
                                regionButtons.getValue(ControlRegion.TOP_RIGHT), speed != null && speed != 1f, viewModel.currentMediaTitle, Decoder.fromValue(hwdec),
                                onBackPress, viewModel::showSheet, viewModel::showPanel, viewModel, viewModel.appCtx,
                                remember { mutableStateOf(chapters) }.apply { value = chapters },
                                remember { mutableStateOf<Int?>(null) }.apply { value = chapters.indexOfLast { it.start <= position }.takeIf { it >= 0 } },
                                remember { mutableStateOf(0f) }, viewModel.videoAspect.collectAsState(),
                                remember { mutableStateOf(false) }.apply { value = hideButtonsBackground }, remember { mutableStateOf<Float?>(null) }.apply { value = speed }, 0,
                            )(this@AnimatedVisibility, currentComposer, 0)
                        }
                    }
                }
                // Centre transport controls, faded with the rest of the controls.
                AnimatedVisibility(controlsShown, Modifier.align(Alignment.Center), enter = fadeIn(), exit = fadeOut()) {
                    // On a TV the D-pad transport row, whose play/pause takes the first focus, stands for the touch row.
                    if (isTelevision) {
                        val hideBackground by appearance.hidePlayerButtonsBackground.collectAsState()
                        // Paused state is passed as true until the core reports false, matching
                        // the play/pause icon logic.
                        PlayerTvButtonsContent(
                            viewModel, tvPlayFocusRequester, viewModel.playerPreferences.playlistMode.collectAsState(), viewModel.playlistItems.collectAsState(),
                            buttonPressed, remember { mutableStateOf(false) }.apply { value = hideBackground }, remember { mutableStateOf(true) }.apply { value = paused != false },
                        )
                    } else Row(horizontalArrangement = Arrangement.spacedBy(32.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Previous and next draw SkipButtonIcon: dimmed while the queue has nothing that way.
                        val hideBackground by appearance.hidePlayerButtonsBackground.collectAsState()
                        // One remembered state is shared by both skip icons and refreshed with the
                        // current preference.
                        val hideBackgroundState = remember { mutableStateOf(false) }.apply { value = hideBackground }
                        // A plain IconButton does not go through PlayerButton, so onButtonClick is
                        // called by hand before moving to the previous item; the icon gets 0 here
                        // and 1 for next.
                        IconButton(onClick = { onButtonClick(); viewModel.playPrevious() }) { SkipButtonIcon(viewModel, hideBackgroundState, 0)(currentComposer, 0) }
                        val pausedState = remember { mutableStateOf(true) }.apply { value = paused != false }
                        // This overload runs the click event itself. The button is 72 dp with a 40
                        // percent black circle behind the icon.
                        PlayerButton(
                            R.string.player_controls_play_pause, Modifier.size(72.dp).background(Color.Black.copy(alpha = 0.4f), CircleShape), { viewModel.pauseUnpause() },
                        ) { PlayPauseIcon(pausedState, 0)(currentComposer, 0) }
                        IconButton(onClick = { onButtonClick(); viewModel.playNext() }) { SkipButtonIcon(viewModel, hideBackgroundState, 1)(currentComposer, 0) }
                    }
                }
                // With only seekBarShown set, the seek bar appears alone, because the rows below
                // also need controlsShown.
                AnimatedVisibility(controlsShown || seekBarShown, Modifier.align(Alignment.BottomCenter), enter = fadeIn(), exit = fadeOut()) {
                    Column(Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.4f)).padding(horizontal = 16.dp, vertical = 8.dp)) {
                        PlayerSeekbar(viewModel, position, duration)
                        if (controlsShown) {
                            // The bottom row of player buttons, the orientation's region of the layout.
                            if (!isPortrait && regionButtons.getValue(ControlRegion.BOTTOM_LEFT).isNotEmpty()) CornerControlsSlot(
                                regionButtons.getValue(ControlRegion.BOTTOM_LEFT), speed != null && speed != 1f, viewModel.currentMediaTitle, Decoder.fromValue(hwdec),
                                onBackPress, viewModel::showSheet, viewModel::showPanel, viewModel, viewModel.appCtx,
                                remember { mutableStateOf(chapters) }.apply { value = chapters },
                                remember { mutableStateOf<Int?>(null) }.apply { value = chapters.indexOfLast { it.start <= position }.takeIf { it >= 0 } },
                                remember { mutableStateOf(0f) }, viewModel.videoAspect.collectAsState(),
                                remember { mutableStateOf(false) }.apply { value = hideButtonsBackground }, remember { mutableStateOf<Float?>(null) }.apply { value = speed }, 1,
                            )(this@AnimatedVisibility, currentComposer, 0)
                            // Receives both the portrait bottom region and the bottom-right region
                            // along with isPortrait, plus the quality selector flag computed
                            // above.
                            BottomControlsSlot(
                                isPortrait, regionButtons.getValue(ControlRegion.PORTRAIT_BOTTOM), false, speed != null && speed != 1f, viewModel.currentMediaTitle, Decoder.fromValue(hwdec),
                                onBackPress, viewModel::showSheet, viewModel::showPanel, viewModel, viewModel.appCtx, regionButtons.getValue(ControlRegion.BOTTOM_RIGHT), false,
                                showVideoQualitySelector, remember { mutableStateOf(chapters) }.apply { value = chapters },
                                remember { mutableStateOf<Int?>(null) }.apply { value = chapters.indexOfLast { it.start <= position }.takeIf { it >= 0 } },
                                remember { mutableStateOf(0f) }, viewModel.videoAspect.collectAsState(),
                                remember { mutableStateOf(false) }.apply { value = hideButtonsBackground }, remember { mutableStateOf<Float?>(null) }.apply { value = speed },
                            )(this@AnimatedVisibility, currentComposer, 0)
                            // FlowRow wraps the panel and sheet buttons onto another line when
                            // they do not fit the width.
                            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                PlayerButton(Icons.Filled.AvTimer, R.string.player_panels_audio_delay) { viewModel.showPanel(Panels.AudioDelay) }
                                PlayerButton(Icons.Filled.ClosedCaption, R.string.player_panels_subtitle_delay) { viewModel.showPanel(Panels.SubtitleDelay) }
                                PlayerButton(Icons.Filled.FormatSize, R.string.player_sheets_subtitles_settings_title) { viewModel.showPanel(Panels.SubtitleSettings) }
                                PlayerButton(Icons.Filled.Tune, R.string.player_sheets_filters_title) { viewModel.showPanel(Panels.VideoFilters) }
                                // Chapters appear only when the item has any, and the playlist
                                // button only when the queue holds more than one item.
                                if (chapters.isNotEmpty()) PlayerButton(Icons.Filled.Bookmarks, R.string.player_controls_chapters) { viewModel.showSheet(Sheets.Chapters) }
                                if (queue.items.size > 1) PlayerButton(Icons.AutoMirrored.Filled.QueueMusic, R.string.player_controls_playlist) { viewModel.showSheet(Sheets.Playlist) }
                            }
                        }
                    }
                }
                // The side drawer of the player buttons the bottom row leaves out, while the controls show.
                val drawerExpanded = remember { mutableStateOf(false) }
                // Pinned to the centre of the right edge, over the other controls.
                Box(Modifier.align(Alignment.CenterEnd).padding(end = 8.dp)) {
                    // Gets every button and the bottom row's set, so the drawer lists only the
                    // buttons the row leaves out. Its visibility follows controlsShown combined
                    // with the showDrawer preference, and the callback writes the open state
                    // remembered just above.
                    PlayerControlsLambda20(
                        allPlayerButtons, bottomButtons.toSet(), false, { drawerExpanded.value = it },
                        remember { mutableStateOf(false) }.apply { value = controlsShown && showDrawer }, remember { mutableStateOf(false) },
                        remember { mutableStateOf(Sheets.None) }.apply { value = sheet }, remember { mutableStateOf(Panels.None) }.apply { value = panel },
                        drawerExpanded, isPortrait, speed != null && speed != 1f, viewModel.currentMediaTitle, Decoder.fromValue(hwdec),
                        onBackPress, viewModel::showSheet, viewModel::showPanel, viewModel, viewModel.appCtx,
                        remember { mutableStateOf<List<Any?>>(chapters) }.apply { value = chapters },
                        remember { mutableStateOf<Int?>(null) }.apply { value = chapters.indexOfLast { it.start <= position }.takeIf { it >= 0 } },
                        remember { mutableStateOf(0f) }, viewModel.videoAspect.collectAsState(), remember { mutableStateOf<Float?>(null) }.apply { value = speed },
                    )(currentComposer, 0)
                }
                // Only the custom buttons marked isLeft are drawn, below the top bar; the area is
                // hidden when none are marked.
                AnimatedVisibility(controlsShown && customButtons.any { it.isLeft }, Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 72.dp), enter = fadeIn(), exit = fadeOut()) {
                    PlayerButtonRow(customButtons.filter { it.isLeft }, haptics, viewModel, buttonPressed)(this)
                }
            }
            // The overlay gets only the audio tracks and is drawn above the controls, since later
            // Box children paint on top.
            if (mediaScopes.value.overlayVisible) MediaScopesOverlayCall(viewModel, tracks.filter { it.isAudio }.toImmutableList(), duration, Modifier).Content()
            // Panels and then sheets come last, so they draw above all controls.
            PlayerPanels(panel, viewModel, Modifier.align(Alignment.CenterEnd).padding(16.dp))
            val dismiss = { viewModel.showSheet(Sheets.None) }
            // Speed presets that fail to parse as numbers are dropped and the rest sorted
            // ascending. The aspect callback casts its ratio to Double before writing the
            // override.
            PlayerSheets(
                sheet, viewModel, tracks.filter { it.isVideo }.toImmutableList(), viewModel::showSheet, viewModel::showPanel, {}, {}, {},
                tracks.filter { it.isAudio }.toImmutableList(), { id -> setTrackSelectionId("aid", id) },
                { id ->
                    setTrackSelectionId("sid", id)
                    // Every primary subtitle pick also passes null for the secondary subtitle
                    // selection.
                    setTrackSelectionId("secondary-sid", null)
                    // Picking a subtitle turns auto-enable on; the preference is written only when
                    // it is off.
                    if (!viewModel.subtitlesPreferences.autoEnableSubtitles.get()) viewModel.subtitlesPreferences.autoEnableSubtitles.set(true)
                    // Re-applies the saved subtitle position and override setting after the track
                    // changes.
                    applySubtitleLayout(viewModel.subtitlesPreferences.subPos.get(), viewModel.subtitlesPreferences.overrideAssSubs.get(), null, null)
                },
                chapters.lastOrNull { it.start <= position }, tracks.filter { it.isSubtitle }.toImmutableList(), { id -> setTrackSelectionId("vid", id) },
                Decoder.fromValue(hwdec), { decoder -> PlaybackSession.setPropertyString("hwdec", decoder.value) },
                speed ?: 1f, speedPresets.mapNotNull { it.toFloatOrNull() }.sorted(),
                { value -> PlaybackSession.setPropertyFloat("speed", value) },
                { ratio -> PlaybackSession.setPropertyDouble("video-aspect-override", ratio as Double) }, {}, dismiss, {}, {}, 0, {}, {}, {}, {},
            )
        }
    }
}

/**
 * Lets the PlayerButton overloads read the object's composition local by its short name.
 */
private val LocalPlayerButtonsClickEvent get() = PlayerControlsKt.LocalPlayerButtonsClickEvent

/** A player icon button; a click runs the click event of the controls, then [onClick]. */
@Composable
internal fun PlayerButton(icon: ImageVector, description: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Read during composition, so the button uses whatever event the nearest provider supplies.
    val clickEvent = LocalPlayerButtonsClickEvent.current
    // The shared click event always runs before the button's own action.
    IconButton(onClick = { clickEvent(); onClick() }, modifier = modifier) {
        Icon(icon, stringResource(description))
    }
}

/** A player button drawing [content] (the play/pause button's [PlayPauseIcon]), labelled [description] for accessibility. */
@Composable
internal fun PlayerButton(description: Int, modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    val clickEvent = LocalPlayerButtonsClickEvent.current
    val label = stringResource(description)
    // The content slot has no label of its own, so the description is attached through semantics
    // for accessibility services.
    IconButton(onClick = { clickEvent(); onClick() }, modifier = modifier.semantics { contentDescription = label }, content = content)
}

/**
 * The seek bar, in the appearance settings' style, between the position and duration timers ([SeekbarWithTimers]): a drag previews
 * ([SeekCallback] 0), letting go seeks (1); a tap on the duration shows the remaining time instead.
 */
@Composable
internal fun PlayerSeekbar(viewModel: PlayerViewModel, position: Float, duration: Float) {
    // Null while no drag is in progress; during a drag it holds the finger's position.
    var dragPosition by remember { mutableStateOf<Float?>(null) }
    val isSeeking = remember { mutableStateOf(false) }
    val seekTimestamp = remember { mutableStateOf(0L) }
    // Both callbacks are remembered per view model and share the seeking flag and timestamp, so a
    // preview and the following commit see the same state.
    val preview = remember(viewModel) { SeekCallback(viewModel, isSeeking, seekTimestamp, 0) }
    val commit = remember(viewModel) { SeekCallback(viewModel, isSeeking, seekTimestamp, 1) }
    val invertDuration by viewModel.playerPreferences.invertDuration.collectAsState()
    val paused by PlaybackSession.propBoolean["pause"].collectAsState()
    val style by koinInject<AppearancePreferences>().seekbarStyle.collectAsState()
    // While dragging, the bar and the timers follow the finger instead of jumping back to the
    // playback position.
    val shown = dragPosition ?: position
    // The remaining time is duration minus the shown position. Example: a 600 s item at 150 s
    // shows 450 s left.
    SeekbarWithTimers(
        shown, duration, duration - shown, shown,
        {
            // Each drag step also restarts the hide timer, so the controls stay up while seeking.
            dragPosition = it
            viewModel.resetControlsTimestamp()
            preview(it)
        },
        {
            // The commit runs before the drag position is cleared, so the bar keeps showing the
            // drop point until the seek has been requested.
            commit(it)
            dragPosition = null
        },
        Pair(false, invertDuration), {}, { viewModel.playerPreferences.invertDuration.set(!invertDuration) }, persistentListOf<Float>(), persistentListOf<Float>(),
        paused != false, style, true, false, null, null, false, null, null, null, dragPosition != null, false, 0UL,
    )
}

/** The icon of the A-B loop's centre button, which clears both points. */
@Composable
internal fun LoopPointsIcon() {
    // The 8 dp padding keeps this icon the same visual size as the padded icons around it.
    Icon(Icons.Filled.Repeat, stringResource(R.string.player_controls_ab_loop_clear), Modifier.padding(8.dp))
}
