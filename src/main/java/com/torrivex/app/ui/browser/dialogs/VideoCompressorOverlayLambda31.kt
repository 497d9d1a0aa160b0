/*
 * Adapts the stage switch's four-argument content callback to the CompressorStage composable. It
 * casts the target stage and the launcher back to their real types, then draws that stage with the
 * view model and close action it was built with.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import java.util.ArrayList

/**
 * The compressor's stage content (VideoCompressorOverlayLambda10's stage switch hands it the stage it
 * animates to): draws [CompressorStage] for that stage; Close runs [onClose].
 */
class VideoCompressorOverlayLambda31(
    val viewModel: VideoCompressorViewModel,
    val selectedItem: MutableState<*>,
    val onClose: Function0<*>,
    val showDialog: MutableState<*>,
    val appContext: Context,
    val pendingAction: MutableState<*>,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val items: ArrayList<*>,
    val progress: MutableState<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, stage: Any?, composer: Any?, changed: Any?): Any? {
        // The launcher arrives with its type erased; this cast restores the String-to-Uri form
        // that CompressorStage expects.
        val saveLauncher = launcher as ManagedActivityResultLauncher<String, Uri?>
        invokeComposable(composer as Composer, 0, @Composable { CompressorStage(stage as CompressorScreenState, viewModel, { onClose() }, saveLauncher) })
        return Unit
    }
}
