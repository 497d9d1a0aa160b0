/*
 * Builds a no-argument callback that saves the compressed video. On API 29 and above it starts a
 * task in the view model's scope on the IO dispatcher, using the current compressed Uri. Below API
 * 29 it opens the save launcher with a suggested file name.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.torrivex.app.presentation.crash.CrashActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveResultAction(
    private val viewModel: VideoCompressorViewModel,
    private val context: Context,
    private val saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val state: State<VideoCompressorUiState>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "saveResult",
    "VideoCompressorOverlay\$saveResult(Lcom/torrivex/app/ui/browser/dialogs/VideoCompressorViewModel;Landroid/content/Context;Landroidx/activity/compose/ManagedActivityResultLauncher;Landroidx/compose/runtime/State;)V",
    0
), () -> Any? {
    override fun invoke() {
        // For example, originalName "clip.v2.mov" gives "clip.v2" and then
        // "clip.v2_compressed.mp4". A name with no dot is kept whole, and a null name gives the
        // fallback.
        val baseName: String? = state.value.originalName?.substringBeforeLast(".")
        val suggestedName: String = if (baseName != null) "${baseName}_compressed.mp4" else "CompressedVideo.mp4"
        if (Build.VERSION.SDK_INT >= 29) {
            // Newer Android versions save the compressed file in the background
            val current: VideoCompressorUiState = viewModel._uiState.value
            val compressedUri = current.compressedUri
            // When compressedUri is still null, nothing is started.
            if (compressedUri != null) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = CrashActivity.Companion.ShareLogsTask(compressedUri, viewModel, current, context, null, 2)
                )
            }
        } else {
            // The launcher's String input is the suggested name, so the picker opens with a name
            // such as clip_compressed.mp4.
            saveLauncher.launch(suggestedName)
        }
    }
}
