/*
 * Bridges Media3 Transformer export callbacks to a suspended coroutine that is waiting for the
 * compressed file. Both callbacks first clear the view model's activeTransformer, and success
 * resumes the continuation with outputFile. If a failure looks audio-decoder related while audio
 * is still being kept, a second compressSingleVideo run starts with audio forced off, and its
 * result goes to the same continuation. Other failures become a readable message and a stack trace
 * in the UI state, and the continuation resumes with null.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import android.os.Build

import androidx.lifecycle.viewModelScope
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// === Transformer Listener for EAC3/audio fallback ===

class CompressionTransformerListener(
    private val viewModel: VideoCompressorViewModel,
    private val continuation: kotlinx.coroutines.CancellableContinuation<java.io.File?>,
    private val outputFile: java.io.File,
    private val plan: VideoCompressorViewModel.CompressionPlan,
    private val forceRemoveAudio: Boolean,
    private val context: Context,
    private val state: VideoCompressorUiState,
    private val queueIndex: Int,
    private val queueSize: Int
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        viewModel.activeTransformer = null
        if (continuation.isActive) continuation.resume(outputFile)
    }
    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        viewModel.activeTransformer = null
        // Counts as an audio failure when the failing codec is known and is not video, or when the
        // stack trace or message mentions the audio decoder or the eac3, ac3 or dts MIME types. A
        // null codecInfo alone does not qualify.
        val isAudioDecoderErr = (exportException.codecInfo?.isVideo == false) ||
                exportException.stackTraceToString().contains("AudioDecoder", ignoreCase = true) ||
                exportException.stackTraceToString().contains("audio/eac3", ignoreCase = true) ||
                exportException.stackTraceToString().contains("audio/ac3", ignoreCase = true) ||
                exportException.stackTraceToString().contains("audio/dts", ignoreCase = true) ||
                exportException.message?.contains("AudioDecoder", ignoreCase = true) == true
        
        // The retry passes forceRemoveAudio = true, so a second audio failure fails this check and
        // reaches the error branch instead of retrying again.
        val isFallbackTriggered = isAudioDecoderErr && !plan.removeAudio && !forceRemoveAudio
        
        if (isFallbackTriggered) {
            // Fallback: retry compression with forceRemoveAudio = true
            viewModel._uiState.update { s -> s.copy(warnings = s.warnings + listOf("Audio decoding is not supported on this device. Retried compression with audio muted.")) }
            if (continuation.isActive) {
                viewModel.viewModelScope.launch {
                    val fallbackOut = viewModel.compressSingleVideo(context, state, queueIndex, queueSize, forceRemoveAudio = true)
                    continuation.resume(fallbackOut)
                }
            }
        } else {
            // Decoder (3001) or encoder (4001) initialization failure
            val isHevcError = (exportException.errorCode == 3001 || exportException.errorCode == 4001)
            // The first match wins: a Huawei 7001 error gets the restart hint, and an audio
            // failure outranks the 3001/4001 codec message. For example, an audio error with code
            // 3001 shows the Remove Audio advice.
            val userFriendlyError = when {
                exportException.errorCode == 7001 && Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) -> "This issue may be caused by your specific device. Try restarting the device."
                isAudioDecoderErr -> "The audio codec of this video is not supported by your device hardware. Enable 'Remove Audio' to compress."
                isHevcError -> "This video codec is not supported by your device hardware."
                else -> exportException.localizedMessage ?: "Compression failed."
            }
            viewModel._uiState.update { s ->
                s.copy(error = userFriendlyError, errorDetails = exportException.stackTraceToString())
            }
            if (continuation.isActive) continuation.resume(null)
        }
    }
}
