/*
 * Wraps the compressor configuration screen in a two-argument composable lambda. It captures the
 * UI state and every user-action callback. On invoke it casts the first argument to the composer
 * and forwards each captured value, that composer and the flags from updateChangedFlags(9) to
 * CompressorConfigSurface. The second argument is not read, and both classId branches make the
 * same call, so changing one branch alone changes behaviour only for that classId.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

/**
 * The preview and trim callbacks take Long values, the quality, bitrate, resolution, fps, codec
 * and audio callbacks take String values, and onInfo takes a Boolean.
 */
class VideoCompressorConfigContent(
    private val state: VideoCompressorUiState,
    private val onDismiss: () -> Unit,
    private val onStart: () -> Unit,
    private val onCancel: () -> Unit,
    private val onPickOutput: () -> Unit,
    private val onQualityChange: (String) -> Unit,
    private val onBitrateChange: (String) -> Unit,
    private val onResolutionChange: (String) -> Unit,
    private val onFpsChange: (String) -> Unit,
    private val onCodecChange: (String) -> Unit,
    private val onAudioChange: (String) -> Unit,
    private val onReset: () -> Unit,
    private val onPreview: (Long) -> Unit,
    private val onTrimStart: (Long) -> Unit,
    private val onTrimEnd: (Long) -> Unit,
    private val onInfo: (Boolean) -> Unit,
    changed: Int,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {
    // Forwards every captured callback to the config surface
    override fun invoke(p1: Any?, p2: Any?) {
        // If the caller passes anything other than a GapComposer first, this cast throws
        // ClassCastException before anything is composed.
        val composer = p1 as GapComposer
        when (classId) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(9)
                CompressorConfigSurface(
                    state, onDismiss, onStart, onCancel, onPickOutput, onQualityChange, onBitrateChange,
                    onResolutionChange, onFpsChange, onCodecChange, onAudioChange, onReset, onPreview,
                    onTrimStart, onTrimEnd, onInfo, composer, updateChangedFlags
                )
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(9)
                CompressorConfigSurface(
                    state, onDismiss, onStart, onCancel, onPickOutput, onQualityChange, onBitrateChange,
                    onResolutionChange, onFpsChange, onCodecChange, onAudioChange, onReset, onPreview,
                    onTrimStart, onTrimEnd, onInfo, composer, updateChangedFlags
                )
            }
        }
    }
}
