/*
 * Three tab builders take the caller's Composer and change flags instead of being composable
 * themselves. Each wraps its UI in a composable lambda and runs it through invokeComposable. Every
 * tab reads VideoCompressorUiState and reports a choice through an untyped callback. All three lay
 * their choices out with the private Chips row.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

// The compressor's three pager tabs as VideoCompressorOverlayLambda116 ids 0 and 1 call them, with the
// caller's Composer and flags: presets (quality and target size), video (codec and frame rate), audio.

fun CompressorPresetsTab(
    state: VideoCompressorUiState, onPreset: (Any?) -> Unit, onTargetSize: (Any?) -> Unit,
    onExtra: (Any?) -> Unit, onLast: (Any?) -> Unit, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per preset, labelled with its enum name; the one equal to
            // state.selectedPreset is shown selected.
            Chips(VideoCompressionPreset.entries, { it == state.selectedPreset }, { it.name }, onPreset)
            // This row appears only when showTargetSizePreset is set; a chip is selected when its
            // sizeMb matches targetSizeMb, and onTargetSize receives the size in MB, not the
            // preset.
            if (state.showTargetSizePreset) Chips(state.targetSizePresets, { it.sizeMb == state.targetSizeMb }, { it.label }) { onTargetSize(it.sizeMb) }
        }
    }
    // Runs the content with the caller's flags, with bit 0 set.
    invokeComposable(composer, changed or 1, content)
}

fun CompressorVideoTab(
    state: VideoCompressorUiState, onTargetSize: (Any?) -> Unit, onCodec: (Any?) -> Unit,
    onResolution: (Any?) -> Unit, onFps: (Any?) -> Unit, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label is the text after the first slash, so "video/avc" shows "avc"; a codec
            // with no slash shows whole.
            Chips(state.supportedCodecs, { it == state.videoCodec }, { it.substringAfter("/") }, onCodec)
            Text(stringResource(R.string.compressor_target_fps))
            // 0 is shown as "-"; a chip is selected when its number equals state.targetFps.
            Chips(listOf(0, 30, 60), { it == state.targetFps }, { if (it == 0) "-" else "$it" }, onFps)
        }
    }
    invokeComposable(composer, changed or 1, content)
}

fun CompressorAudioTab(
    state: VideoCompressorUiState, onToggleRemoveAudio: () -> Unit, onBitrate: (Any?) -> Unit,
    onVolume: (Any?) -> Unit, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.compressor_default_audio))
            // The switch is on when audio is kept; its new value is ignored and every change just
            // calls the toggle.
            Switch(!state.removeAudio, { onToggleRemoveAudio() })
        }
    }
    invokeComposable(composer, changed or 1, content)
}

@Composable
private fun <T> Chips(values: List<T>, selected: (T) -> Boolean, label: (T) -> String, onSelect: (T) -> Unit) {
    // FlowRow wraps the chips onto further lines when they don't fit the width.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selection is decided per value by the predicate, and a tap passes that value to
        // onSelect.
        values.forEach { value -> FilterChip(selected(value), { onSelect(value) }, { Text(label(value)) }) }
    }
}
