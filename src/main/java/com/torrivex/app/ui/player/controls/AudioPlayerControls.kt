/*
 * Builds the audio player screen and the helpers it uses: a queue-position label, song-title
 * cleanup, the A-B loop row and the seek bar. AudioPlayerControls gathers state from
 * PlaybackSession flows, the view model, and injected repositories and preferences. It mirrors
 * several of these values into remembered State holders and passes them to the title block, panel,
 * seek bar and button-row lambdas. Playback commands go back through the view model. The favourite
 * check goes through PlaylistRepository, keyed by the current item's path.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalHapticFeedback
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.HeadsetOff
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import kotlinx.collections.immutable.toImmutableList
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.LyricsLoadRequest
import com.torrivex.app.ui.player.loadLyricsForCurrentTrack
import com.torrivex.app.ui.player.controls.components.LyricsView
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10
import androidx.compose.material3.IconButton
import kotlinx.coroutines.flow.flowOf
import org.koin.compose.koinInject

/** The current entry's place in a queue of more than one entry ("3/12"); null for a single file. */
internal fun PlayerViewModel.getPlaylistInfo(): String? {
    val queue = PlaybackSession.queue.value
    // currentIndex is zero-based, so index 0 of 5 shows "1/5". A negative index or a queue of one
    // entry gives null.
    return if (queue.items.size > 1 && queue.currentIndex >= 0) "${queue.currentIndex + 1}/${queue.items.size}" else null
}

/**
 * Removes one bracketed tag with its leading spaces, but only when the whole bracket is such a
 * tag: " [HD]" and "(Lyric Video)" go, while "(Live)" stays.
 */
private val TITLE_TAGS = Regex("""\s*[(\[](official\s+)?(music\s+)?(video|audio|lyrics?(\s+video)?|visuali[sz]er|hq|hd|4k|mv)[)\]]""", RegexOption.IGNORE_CASE)
/**
 * Matches one to three leading digits and then a separator, so "07. Song" gives "Song". "2024 -
 * Song" stays, because no split of its four digits is followed by a separator.
 */
private val TRACK_NUMBER = Regex("""^\d{1,3}\s*[-._)]\s*""")

/**
 * A song title for display: the core's title when it has one, else [rawTitle], without an audio
 * extension, a leading track number or a video tag ("01 - Song (Official Video).mp3" gives "Song").
 */
internal fun cleanSongTitle(observedTitle: String?, rawTitle: String): String {
    // A null or blank core title falls back to rawTitle.
    val title = observedTitle?.takeIf { it.isNotBlank() } ?: rawTitle
    // Tags are removed before the track number, and when nothing is left the unstripped title
    // comes back. For example, "01 - (Official Video)" loses the tag, then "01 -", and the empty
    // result returns the original text.
    return stripAudioExtension(title).replace(TITLE_TAGS, "").replace(TRACK_NUMBER, "").trim().ifEmpty { title }
}

/**
 * The player's screen for audio: the cover, the title block ([AudioPlayerControlsLambda24]: title,
 * queue place, A-B loop, favourite and queue buttons), the seek bar and previous / play-pause / next.
 * The favourite is the current entry's place in the local favourites. The track's lyrics load as it
 * loads; the Lyrics button shows them ([LyricsView]) in place of the cover.
 */
@Composable
fun AudioPlayerControls(viewModel: PlayerViewModel, title: String, onBackPress: () -> Unit, modifier: Modifier = Modifier) {
    val mediaTitle by PlaybackSession.propString["media-title"].collectAsState()
    // A remembered holder refreshed on every composition, so the title block keeps one State
    // object yet reads the latest title. loopState, seekInterval and the seek bar's holders work
    // the same way.
    val titleState = remember { mutableStateOf<String?>(null) }.apply { value = mediaTitle }
    val abLoop = viewModel.abLoopState.collectAsState()
    val loopState = remember { mutableStateOf(abLoop.value) }.apply { value = abLoop.value }
    val session by PlaybackSession.state.collectAsState()
    // A file: URI becomes a filesystem path; any other scheme stays as the whole URI string; the
    // value is null when there is no current item. This value keys the favourite, the lyrics
    // request and the title block.
    val path = session.currentItem?.originalUri?.let(Uri::parse)?.let { if (it.scheme == "file") it.path else it.toString() }
    val playlistRepository = koinInject<PlaylistRepository>()
    // remember(path) builds a new flow for each track; without a path the favourite is a constant
    // false.
    val favourite by remember(path) { path?.let { playlistRepository.observeIsFavorite(it, true) } ?: flowOf(false) }.collectAsState(false)
    val scope = rememberCoroutineScope()
    val jellyfinFavourite = remember { mutableStateOf(false) }
    val navidromeFavourite = remember { mutableStateOf(false) }
    val queueRequested = remember { mutableStateOf(false) }
    // The title block only raises queueRequested. Resetting it before showing the sheet lets the
    // next request change the key and relaunch this effect; the relaunch caused by the reset
    // itself returns early.
    LaunchedEffect(queueRequested.value) {
        if (!queueRequested.value) return@LaunchedEffect
        queueRequested.value = false
        viewModel.showSheet(Sheets.Playlist)
    }
    val position by viewModel.precisePosition.collectAsState()
    val duration by viewModel.preciseDuration.collectAsState()
    val paused by PlaybackSession.propBoolean["pause"].collectAsState()
    // toInt truncates the duration, so 215.8 s gives 215.
    val lyricsRequest = LyricsLoadRequest(path.orEmpty(), mediaTitle ?: title, "", duration.toInt())
    // The request serves as the effect's key and as a gate. Nothing loads without a path or while
    // the duration is still 0, and the key changes once a duration arrives, so the load runs then.
    LaunchedEffect(lyricsRequest) { if (path != null && lyricsRequest.durationSeconds > 0) viewModel.loadLyricsForCurrentTrack() }
    val lyricsShown = remember { mutableStateOf(false) }
    val lyricsExpanded = remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    // Icons and text below default to the onSurface colour.
    CompositionLocalProvider(LocalContentColor provides colors.onSurface) {
        Column(modifier.fillMaxSize().background(colors.surface).padding(24.dp).testTag("audio_player")) {
            // Back, and the background playback switch (AudioPlayerControlsLambda44: the activity toggles the preference).
            val audioPreferences = koinInject<AudioPreferences>()
            val background = audioPreferences.audioBackgroundPlayback.collectAsState()
            val context = androidx.compose.ui.platform.LocalContext.current
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                PlayerButton(Icons.AutoMirrored.Filled.ArrowBack, R.string.player_controls_back, onClick = onBackPress)
                // Toggles the lyrics in place of the cover and always resets them to collapsed.
                IconButton(onClick = { lyricsShown.value = !lyricsShown.value; lyricsExpanded.value = false }) { MpvHelpScreenLambda10(lyricsShown, 3)(currentComposer, 0) }
                PlayerButton(if (background.value) Icons.Filled.Headset else Icons.Filled.HeadsetOff, R.string.btn_label_background_playback,
                    onClick = remember(background) { AudioPlayerControlsLambda44(context, audioPreferences, background, 0) })
            }
            // A long press on the cover shows the visualizer in its place (AudioPlayerPanelContent); a tap on it hides it.
            val visualizerShown = viewModel.audioVisualizerShown.collectAsState()
            val visualizerStyle = koinInject<AudioPreferences>().audioVisualizerStyle.collectAsState()
            val visualizerPalette = remember(colors) { mutableStateOf(VisualizerPalette(colors.surface.toArgb(), colors.primary.toArgb(), colors.secondary.toArgb(), colors.tertiary.toArgb())) }
            val features = remember { AudioFeatures() }
            val offsetX = remember { Animatable(0f) }
            val coverOverride = remember { mutableStateOf<Bitmap?>(null) }
            val haptic = LocalHapticFeedback.current
            // The long press that opens the visualizer is attached only while neither the
            // visualizer nor the lyrics fill the box. The empty onClick exists only so the long
            // click can be taken.
            Box(
                Modifier.weight(1f).fillMaxWidth().padding(vertical = 16.dp)
                    .then(if (visualizerShown.value || lyricsShown.value) Modifier else Modifier.combinedClickable(onClick = {}, onLongClick = viewModel::toggleAudioVisualizer)),
                contentAlignment = Alignment.Center,
            ) {
                // LyricsView's callback sets the expanded flag; the lyrics button clears it.
                if (lyricsShown.value) LyricsView(viewModel, Modifier.fillMaxSize(), lyricsExpanded.value) { lyricsExpanded.value = true }
                else AnimatedContent(visualizerShown.value, label = "visualizer_toggle") { shown ->
                    AudioPlayerPanelContent(
                        paused == false, false, features, viewModel, { viewModel.showSheet(it as Sheets) }, 0f, visualizerShown, scope, offsetX, haptic, null, null, null,
                        visualizerStyle, visualizerPalette, coverOverride, 0f, null, null, title,
                    )(this, shown)
                }
            }
            // The expand callback toggles only when the requested state differs from the current
            // one, so asking for the current state does nothing.
            AudioPlayerControlsLambda24(
                title, viewModel, titleState, abLoop.value.isExpanded, { expand -> if (expand != abLoop.value.isExpanded) viewModel.toggleABLoopExpanded() },
                abLoop, loopState, abLoop.value.a, abLoop.value.b, path, null, null, null, null, null, favourite, scope, playlistRepository,
                jellyfinFavourite, koinInject<JellyfinRepository>(), navidromeFavourite, koinInject<NavidromeRepository>(), queueRequested,
            )()
            AudioSeekbar(viewModel, duration, abLoop.value.a, abLoop.value.b, paused)
            // The loop row shows only while the A-B loop is expanded.
            if (abLoop.value.isExpanded) AudioLoopRow(viewModel, abLoop.value.a, abLoop.value.b)
            // The button row (ButtonRowContent: audio track, seek back, play/pause, seek forward, subtitle track) between
            // previous and next; the seeks go by the audio settings' double-tap seek duration.
            val seekDuration by viewModel.playerPreferences.controlsDoubleTapToSeekDuration.collectAsState()
            // The 10 only seeds the holder; the preference value overwrites it in the same
            // composition.
            val seekInterval = remember { mutableStateOf(10) }.apply { value = seekDuration }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                PlayerButton(Icons.Filled.SkipPrevious, R.string.player_controls_previous) { viewModel.playPrevious() }
                Box(Modifier.weight(1f).testTag("audio_buttons")) {
                    // The buttons are enabled only in PlaybackPhase.READY. Here an unknown pause
                    // state counts as paused, the opposite of the panel's playing flag.
                    ButtonRowContent(viewModel, session.phase == PlaybackPhase.READY, seekInterval, false, paused != false)(currentComposer, 0)
                }
                PlayerButton(Icons.Filled.SkipNext, R.string.player_controls_next) { viewModel.playNext() }
            }
        }
    }
}

/** The audio screen's A-B loop row: set A ([AudioPlayerControlsLoopLabelLambda]), clear both ([AudioPlayerControlsLambda98]), set B. */
@Composable
private fun AudioLoopRow(viewModel: PlayerViewModel, a: Double?, b: Double?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The A and B buttons are labelled from their own point, which is null while unset.
        ReactiveIconButton(viewModel::setLoopA) { AudioPlayerControlsLoopLabelLambda(a, 0)(currentComposer, 0) }
        ReactiveIconButton(viewModel::clearABLoop) { AudioPlayerControlsLambda98(0, a, b)() }
        ReactiveIconButton(viewModel::setLoopB) { AudioPlayerControlsLoopLabelLambda(b, 1)(currentComposer, 0) }
    }
}

/**
 * The audio screen's seek bar ([SeekbarContent]), in the appearance settings' style, with the song's chapters and the
 * A-B loop points marked: a drag marks the model seeking, letting go seeks there; a tap on the duration shows the
 * remaining time instead.
 */
@Composable
private fun AudioSeekbar(viewModel: PlayerViewModel, duration: Float, loopA: Double?, loopB: Double?, paused: Boolean?) {
    val preferences = viewModel.playerPreferences
    val invertDuration by preferences.invertDuration.collectAsState()
    // The invert preference is mirrored into a holder that the seek bar reads.
    val durationInverted = remember { mutableStateOf(false) }.apply { value = invertDuration }
    val style by koinInject<AppearancePreferences>().seekbarStyle.collectAsState()
    val seekbarStyle = remember { mutableStateOf<SeekbarStyle?>(null) }.apply { value = style }
    val pausedState = remember { mutableStateOf<Boolean?>(null) }.apply { value = paused }
    val chapters by viewModel.chapters.collectAsState()
    // The audio seek bar gets a visualizer flag fixed at false and a null palette.
    val showVisualizer = remember { mutableStateOf(false) }
    val palette = remember { mutableStateOf<VisualizerPalette?>(null) }
    // The chapters are converted to a new immutable list on each composition.
    SeekbarContent(
        viewModel, duration, null, loopA, loopB, preferences, durationInverted, chapters.toImmutableList(), false, false,
        pausedState, seekbarStyle, showVisualizer, palette,
    )(currentComposer, 0)
}
