/*
 * Hosts the video compressor as a full-screen dialog. VideoCompressorOverlay collects the view
 * model's state, loads the selected videos into it and picks a stage from its flags;
 * CompressorStage then draws that stage's settings, progress, result or error. Each setting chip
 * and switch writes straight into the view model's _uiState through update, so that state flow is
 * the one shared state both composables redraw from. The Save launcher is created at the top level
 * and handed down to the stage, because its result callback needs the view model and the context
 * captured here.
 */
package com.torrivex.app.ui.browser.dialogs

import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.activity.compose.ManagedActivityResultLauncher
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torrivex.app.MainActivityLambda9
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.MainScreenExternalSyntheticLambda22
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The compressor over the browser: the selected videos ([selectedUris] holds their [Video]s) with
 * the preset, codec, frame rate, audio and destination choices; Start compresses them one after
 * another, and closing cancels a running compression before [onDismiss].
 */
@Composable
fun VideoCompressorOverlay(selectedUris: ArrayList<Any>, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val viewModel: VideoCompressorViewModel = viewModel()
    val uiStateHolder = viewModel.uiState.collectAsState()
    // uiStateHolder is kept beside the delegated value so callbacks, such as the launcher result
    // below, can read the state current at the moment they run rather than the value from this
    // composition.
    val uiState by uiStateHolder
    // Below API 29 the result's Save asks where to write the copy.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("video/mp4")) { target ->
        val compressed = uiStateHolder.value.compressedUri?.path
        // Nothing is copied if the user backs out of the picker (null target) or no compressed
        // result exists yet; the copy runs on the IO dispatcher in the view model's scope, so it
        // outlives this composition.
        if (target != null && compressed != null) viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                context.contentResolver.openOutputStream(target)?.use { out -> File(compressed).inputStream().use { it.copyTo(out) } }
            } catch (e: Exception) {
                // Setting errorMessage moves the screen to the ERROR stage: the stage choice below
                // checks errors before completion, even when isCompleted is already true.
                viewModel._uiState.update { it.copy(errorMessage = e.message ?: e.toString()) }
            }
        }
    }
    // Dropped back to false by closeOverlay whenever the overlay closes.
    val showCloseConfirmation = remember { mutableStateOf(false) }
    // Keyed on the list, so a new selection reloads. Entries that are not Video are dropped, and
    // an empty result leaves the state as it was, because loadVideos returns before loading
    // anything.
    LaunchedEffect(selectedUris) { viewModel.loadVideos(context, selectedUris.filterIsInstance<Video>()) }
    val close = CloseOverlayAction(viewModel, onDismiss, showCloseConfirmation, 0)
    // The order sets the priority. A running compression hides any old error, and an error
    // outranks a finished result. For example, errorMessage set while isCompleted is true shows
    // ERROR, not RESULT.
    val screenState = when {
        uiState.isCompressing -> CompressorScreenState.COMPRESSING
        uiState.errorMessage != null -> CompressorScreenState.ERROR
        uiState.isCompleted -> CompressorScreenState.RESULT
        else -> CompressorScreenState.CONFIG
    }
    // One remembered null state fills three of the stage lambda's state slots, so the same object
    // arrives in each of them.
    val noState = remember { mutableStateOf<Any?>(null) }
    // Full screen over the browser: the stage switch fades between the stages.
    Dialog({ if (!uiState.isCompressing) close() }, DialogProperties(usePlatformDefaultWidth = false)) {
        // The stage lambda is called directly as a composable, with the current composer and zero
        // changed flags, so it recomposes as part of this dialog.
        VideoCompressorOverlayLambda10(screenState, viewModel, noState, close, showCloseConfirmation, context, noState, saveLauncher, selectedUris, noState, 0)(currentComposer, 0)
    }
}

/**
 * One stage of the compressor ([VideoCompressorOverlayLambda31] draws it for the stage switch): the settings
 * and Start, the progress and Cancel, the result's paths and Save, or the error; Close leaves through [onClose].
 */
@Composable
fun CompressorStage(stage: CompressorScreenState, viewModel: VideoCompressorViewModel, onClose: () -> Any?, saveLauncher: ManagedActivityResultLauncher<String, Uri?>) {
    val context = LocalContext.current
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // A curried helper: given a function that builds a new state from the old one and a chip's
    // value, it returns the (Any?) -> Unit callback that applies it through update. The casts
    // inside each change function throw ClassCastException if a value of another type arrives.
    val select = { change: (VideoCompressorUiState, Any?) -> VideoCompressorUiState ->
        { value: Any? -> viewModel._uiState.update { change(it, value) } }
    }
    // The settings area takes the remaining height and scrolls, while the button row below stays
    // fixed at the bottom.
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(if (stage == CompressorScreenState.COMPRESSING) R.string.ui_compressing_video else R.string.ui_compressor), style = MaterialTheme.typography.headlineSmall)
            Text(uiState.originalName.orEmpty(), style = MaterialTheme.typography.titleSmall)
            // The size line appears only once a video has loaded and reported a positive size.
            if (uiState.originalSize > 0) Text(Formatter.formatFileSize(context, uiState.originalSize))
            if (stage == CompressorScreenState.CONFIG) {
                // CUSTOM gets no chip. Picking a preset runs applyPresetToState, which recomputes
                // the target size, resolution, frame rate and audio bitrate from that preset's
                // config.
                Choices(VideoCompressionPreset.entries.filter { it != VideoCompressionPreset.CUSTOM }, uiState.selectedPreset) { preset ->
                    viewModel._uiState.update { VideoCompressorViewModel.applyPresetToState(it, preset) }
                }
                Text(stringResource(R.string.compressor_default_video), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val onCodec = select { state, codec -> state.copy(videoCodec = codec as String) }
                    // A codec gets a chip only if it appears in availableVideoCodecs. With the
                    // state's default list, that is H.264 alone.
                    for ((id, codec, label) in CODECS) if (codec in uiState.availableVideoCodecs) {
                        FilterChip(uiState.videoCodec == codec, MainScreenExternalSyntheticLambda22(id, onCodec), { Text(label) })
                    }
                }
                Text(stringResource(R.string.compressor_target_fps), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val onFps = select { state, fps -> state.copy(targetFps = fps as Int) }
                    for ((id, fps) in FRAME_RATES) {
                        // A frame rate of 0 is labelled "-" and means the source rate is kept,
                        // since compressSingleVideo only sets a frame rate above 0.
                        FilterChip(uiState.targetFps == fps, MainScreenExternalSyntheticLambda22(id, onFps), { Text(if (fps == 0) "-" else "$fps") })
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.compressor_default_audio), Modifier.weight(1f))
                    // The switch shows "keep audio", the inverse of removeAudio, so toggling it on
                    // clears removeAudio.
                    Switch(!uiState.removeAudio, { keep -> viewModel._uiState.update { it.copy(removeAudio = !keep) } })
                }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Switching the save mode also recomputes the destination path shown, from the
                    // new mode and the loaded source, so the text below follows the chip.
                    val onSaveMode = select { state, mode ->
                        state.copy(saveMode = mode as VideoCompressorSaveMode, destinationDisplayPath = VideoCompressorViewModel.resolveDestinationDisplayPath(mode, state.sourceVideo))
                    }
                    FilterChip(uiState.saveMode == VideoCompressorSaveMode.CURRENT_FOLDER, MainScreenExternalSyntheticLambda22(13, onSaveMode), { Text(stringResource(R.string.compressor_save_current_folder)) })
                    FilterChip(uiState.saveMode == VideoCompressorSaveMode.MOVIES_COMPRESSOR, MainScreenExternalSyntheticLambda22(14, onSaveMode), { Text(stringResource(R.string.compressor_save_movies)) })
                }
                uiState.destinationDisplayPath?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            // Passing progress as a lambda means it is read when the bar is drawn. The value is
            // the fraction of the whole queue, not of the current file.
            if (stage == CompressorScreenState.COMPRESSING) LinearProgressIndicator({ uiState.progress }, Modifier.fillMaxWidth())
            // Warnings are shown in every stage, so codec fallbacks stay visible through progress
            // and result.
            uiState.warnings.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
            if (stage == CompressorScreenState.ERROR) uiState.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            if (stage == CompressorScreenState.RESULT) uiState.outputPaths.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            // A running compression is cancelled before the overlay closes. The label reads Close
            // only after completion, otherwise Cancel.
            TextButton({ if (uiState.isCompressing) viewModel.cancelCompression(); onClose() }) {
                Text(stringResource(if (uiState.isCompleted) R.string.ui_close else R.string.generic_cancel))
            }
            // Start also appears on the error stage so a run can be retried; it stays disabled
            // until a source video has loaded.
            if (stage == CompressorScreenState.CONFIG || stage == CompressorScreenState.ERROR) {
                TextButton({ MainActivityLambda9(19, viewModel, context)() }, enabled = uiState.sourceVideo != null) {
                    Text(stringResource(if (uiState.isBatch) R.string.compressor_start_batch else R.string.compressor_start))
                }
            } else if (stage == CompressorScreenState.RESULT && uiState.compressedUri != null) {
                TextButton({ SaveResultAction(viewModel, context, saveLauncher, uiStateHolder)() }) { Text(stringResource(R.string.ui_save)) }
            }
        }
    }
}

/** Closes the overlay: the close prompt is dropped and [onDismiss] runs. */
fun closeOverlay(viewModel: VideoCompressorViewModel, onDismiss: () -> Unit, showCloseConfirmation: MutableState<Boolean>) {
    // The prompt flag is cleared before onDismiss, so it is already false when the overlay next
    // opens.
    showCloseConfirmation.value = false
    onDismiss()
}

/**
 * Each chip is labelled with the preset's enum name, and a tap hands that preset back through
 * onSelect.
 */
@Composable
private fun Choices(presets: List<VideoCompressionPreset>, selected: VideoCompressionPreset, onSelect: (VideoCompressionPreset) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        presets.forEach { preset -> FilterChip(preset == selected, { onSelect(preset) }, { Text(preset.name) }) }
    }
}

/** The option ids of [MainScreenExternalSyntheticLambda22] that pick each codec and frame rate. */
private val CODECS = listOf(Triple(9, "video/avc", "H.264"), Triple(8, "video/hevc", "HEVC"), Triple(7, "video/av01", "AV1"))
/**
 * Pairs each frame-rate option id with its rate in fps; 0 keeps the source rate.
 */
private val FRAME_RATES = listOf(10 to 0, 11 to 60, 12 to 30)
