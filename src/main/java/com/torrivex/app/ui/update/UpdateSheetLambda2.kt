/*
 * Holds every argument of one UpdateSheet call, so invoke can call UpdateSheet again with the same
 * release, download and install state, status text and three callbacks.
 */
package com.torrivex.app.ui.update

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import com.torrivex.app.domain.update.Release

// The trailing flags argument is not kept.
class UpdateSheetLambda2(
    val release: Release,
    val isDownloading: Boolean,
    val downloadProgress: Float,
    val isInstalling: Boolean,
    val status: String,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val onDismiss: () -> Unit,
    changed: Int
) : Function2<Any, Any, Any> {
    /**
     * Both changedArg and the constructor's changed value go unused. The flags come from a fixed
     * value passed through updateChangedFlags.
     */
    override fun invoke(composerArg: Any, changedArg: Any): Any {
        val composer = composerArg as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(3081)
        UpdateSheet(
            release,
            isDownloading,
            downloadProgress,
            isInstalling,
            status,
            onPrimaryAction,
            onSecondaryAction,
            onDismiss,
            composer,
            updateChangedFlags
        )
        return Unit
    }
}
