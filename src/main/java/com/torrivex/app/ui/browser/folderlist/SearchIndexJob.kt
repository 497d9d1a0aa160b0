package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.compose.material3.`SnackbarHostKt$animatedOpacity$2$1`
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun startSearchIndexJob(
    audioOnly: Boolean,
    effectiveIsSearching: Boolean,
    coroutineScope: CoroutineScope,
    searchIndexJob: MutableState<Job?>,
    context: Context,
    videoFolders: MutableState<*>,
) {
    // Runs only while searching, and not in audio-only mode.
    if (!audioOnly && effectiveIsSearching) {
        val folderList = FolderListScreen
        // The previous job is captured before the slot is overwritten and passed into the new
        // block.
        val previousJob = searchIndexJob.value
        // audioOnly is always false here because of the guard above.
        val indexBlock =
            `SnackbarHostKt$animatedOpacity$2$1`(previousJob, context, audioOnly, videoFolders, null, 8)
        // Each call made while searching replaces the stored job, so searchIndexJob holds only the
        // newest one.
        searchIndexJob.value = AwaitKt.`launch$default`(
            coroutineScope,
            null,
            null,
            indexBlock,
            3
        )
    }
}
