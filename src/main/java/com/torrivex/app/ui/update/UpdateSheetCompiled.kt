@file:JvmName("UpdateSheetCompiled")

package com.torrivex.app.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.domain.update.Release
import com.torrivex.compat.RealCall

/** [UpdateSheet] in the compiled form merged lambdas call, with the caller's composer and flags. */
fun UpdateSheet(
    release: Release, isDownloading: Boolean, downloadProgress: Float, isDownloaded: Boolean, currentVersion: String,
    onPrimaryAction: () -> Unit, onIgnore: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int,
) {
    RealCall.call<Unit>("com.torrivex.app.ui.update.UpdateSheetComposables", "UpdateSheet", release, isDownloading, downloadProgress, isDownloaded, currentVersion, onPrimaryAction, onIgnore, onDismiss, composer, changed)
}

/** [VersionChip] in the compiled form (parameters reordered by R8); it restarts through [UpdateSheetLambda10] (id 0). */
fun VersionChip(changed: Int, composer: Composer, version: String, isLatest: Boolean) {
    val restart = composer.startRestartGroup(-1263118645)
    invokeComposable(restart, changed, @Composable { VersionChip(version, isLatest) })
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(UpdateSheetLambda10(version, isLatest, changed) as (Composer, Int) -> Unit)
}

/** Host of the compiled forms the sheet's content lambda calls as `UpdateSheetKt.X(…, composer, changed)`. */
object UpdateSheetKt {
    /** [SheetHeader], parameters reordered by R8. */
    @JvmStatic
    fun SheetHeader(changed: Int, composer: Composer, latestVersion: String, isDownloaded: Boolean) {
        val content: @Composable () -> Unit = { SheetHeader(latestVersion, isDownloaded) }
        invokeComposable(composer, changed, content)
    }

    @JvmStatic
    fun VersionTransitionRow(currentVersion: String, latestVersion: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { VersionTransitionRow(currentVersion, latestVersion) }
        invokeComposable(composer, changed, content)
    }

    @JvmStatic
    fun ReleaseMetaRow(publishedAt: String, assetSize: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ReleaseMetaRow(publishedAt, assetSize) }
        invokeComposable(composer, changed, content)
    }

    @JvmStatic
    fun DownloadProgressSection(progress: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { DownloadProgressSection(progress) }
        invokeComposable(composer, changed, content)
    }

    /** The skip button's label. */
    @JvmField
    val `_lambda$_1838310439`: @Composable RowScope.() -> Unit = { Text("Skip") }

    /** The dismiss button's label. */
    @JvmField
    val `lambda$935136528`: @Composable RowScope.() -> Unit = { Text("Later") }
}
