@file:JvmName("PlayerPanelsContent")

package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import com.torrivex.app.merged.sequences.WaveVisualizerOverlay_PfoAEA0
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import com.torrivex.app.ui.player.visualizer.VisualizerOverlayLambda
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetLambda0
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.panels.AudioDelayPanelLambda

/**
 * The panel the player shows beside the video for [panel]: the audio delay (with set-as-default,
 * normalisation and DRC), the subtitle delay (each slider sets the core's delay through
 * [PlayerPanelsLambda1]), the video filters, or through [PlayerControlsLambda3] the subtitle settings and the HDR output.
 */
@Composable
fun PlayerPanels(panel: Panels, viewModel: PlayerViewModel, modifier: Modifier = Modifier) {
    when (panel) {
        Panels.AudioDelay -> DelayPanel(R.string.player_panels_audio_delay, "audio-delay", 26, modifier) { delay ->
            val preferences = viewModel.audioPreferences
            TextButton(onClick = { AudioDelayPanelLambda(preferences, delay, 0).invoke() }) { Text(stringResource(R.string.player_sheets_delay_set_as_default)) }
            val normalization = preferences.volumeNormalization.collectAsState()
            PanelSwitch(R.string.pref_audio_volume_normalization_title, normalization.value, { AudioDelayPanelLambda(preferences, normalization, 2).invoke() })
            val drc = preferences.drcEnabled.collectAsState()
            PanelSwitch(R.string.pref_audio_drc_title, drc.value, { AudioDelayPanelLambda(preferences, drc, 1).invoke() })
        }
        Panels.SubtitleDelay -> DelayPanel(R.string.player_panels_subtitle_delay, "sub-delay", 29, modifier) {}
        Panels.VideoFilters -> VideoFiltersPanel(modifier)
        Panels.SubtitleSettings -> PlayerControlsLambda3(viewModel, { viewModel.showPanel(Panels.None) }, modifier, 0, 3)(currentComposer, 0)
        Panels.HdrScreenOutput -> PlayerControlsLambda3(viewModel, { viewModel.showPanel(Panels.None) }, modifier, 0, 2)(currentComposer, 0)
        Panels.Clip -> Box(modifier) { com.torrivex.app.ui.player.clip.ClipEditorPanelHost((viewModel.host as com.torrivex.app.ui.player.PlayerActivity).clipOverlay) { viewModel.showPanel(Panels.None) } }
        else -> Unit
    }
}

/** A delay slider from -10 s to 10 s starting at the core's [property]; [setter] is the [PlayerPanelsLambda1] branch that sets it. */
@Composable
private fun DelayPanel(title: Int, property: String, setter: Int, modifier: Modifier, extra: @Composable (androidx.compose.runtime.State<Float>) -> Unit) {
    val delay = remember(property) { mutableStateOf(((PlayerPanelsLambda1(4)(property) as Double?) ?: 0.0).toFloat()) }
    val setDelay = remember(setter) { PlayerPanelsLambda1(setter) }
    val description = stringResource(title)
    Column(modifier.width(320.dp).background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(16.dp)).padding(16.dp).testTag("player_panel")) {
        Text(description, style = MaterialTheme.typography.titleMedium)
        Text("${PlayerPanelsLambda1(28)(delay.value)} s")
        Slider(
            value = delay.value,
            onValueChange = { delay.value = it; setDelay(it) },
            valueRange = -10f..10f,
            modifier = Modifier.semantics { contentDescription = description },
        )
        extra(delay)
    }
}

@Composable
private fun PanelSwitch(title: Int, checked: Boolean, onToggle: () -> Any?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}

/**
 * The video filters panel: the first commit's column of the filter presets, filters and deband cards
 * ([LyricsSheetLambda0] 4), scrolling when taller than the panel.
 */
@Composable
private fun VideoFiltersPanel(modifier: Modifier) {
    Box(modifier.width(360.dp).heightIn(max = 480.dp).background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(16.dp)).verticalScroll(rememberScrollState()).testTag("player_panel")) {
        LyricsSheetLambda0(4)(currentComposer, 0)
    }
}

/**
 * The audio screen's visualizer over the whole cover area, in the audio settings' style: a tap runs [onToggle] (hides it),
 * a long press [onSecondary]. The wave ([WaveVisualizerOverlay_PfoAEA0]), particles, galaxy and blob styles draw here.
 */
@Composable
fun AudioVisualizerViewport(
    style: AudioVisualizerStyle,
    palette: VisualizerPalette,
    isPlaying: Boolean,
    isFullscreen: Boolean,
    features: AudioFeatures,
    onToggle: () -> Any?,
    onSecondary: () -> Unit,
    modifier: Modifier,
) {
    Box(modifier.testTag("audio_visualizer").combinedClickable(onClick = { onToggle() }, onLongClick = onSecondary)) {
        if (style == AudioVisualizerStyle.Wave) WaveVisualizerOverlay_PfoAEA0(palette, true, features, isPlaying, { 1f }, 4f, Modifier.fillMaxSize())
        // The particles, galaxy and blob styles are VisualizerOverlayLambda kinds 0, 1 and 2.
        val overlayKind = listOf(AudioVisualizerStyle.Particles, AudioVisualizerStyle.Galaxy, AudioVisualizerStyle.Blob).indexOf(style)
        if (overlayKind >= 0) VisualizerOverlayLambda(Modifier.fillMaxSize(), palette, isPlaying, features, 0, overlayKind).invoke(currentComposer, 0)
    }
}
