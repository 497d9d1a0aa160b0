@file:JvmName("UpdateSheetCompiled")

package com.torrivex.app.ui.update

import androidx.compose.runtime.Composer
import com.torrivex.app.domain.update.Release
import com.torrivex.compat.RealCall

/** [UpdateSheet] in the compiled form merged lambdas call, with the caller's composer and flags. */
fun UpdateSheet(
    release: Release, isDownloading: Boolean, downloadProgress: Float, isDownloaded: Boolean, currentVersion: String,
    onPrimaryAction: () -> Unit, onIgnore: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int,
) {
    RealCall.call<Unit>("com.torrivex.app.ui.update.UpdateSheetKt", "UpdateSheet", release, isDownloading, downloadProgress, isDownloaded, currentVersion, onPrimaryAction, onIgnore, onDismiss, composer, changed)
}
