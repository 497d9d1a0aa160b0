/*
 * Starts the search indexing coroutine while a search is active and audio-only mode is off,
 * passing videoFolders to the block and keeping the new Job in searchIndexJob.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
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
        // Read before the assignment below, so the block builder receives the job from the
        // previous start, or null on the first start.
        val previousJob = searchIndexJob.value
        // audioOnly is always false here because of the guard above.
        val indexBlock =
            searchIndexBlock(previousJob, context, audioOnly, videoFolders)
        // The new Job replaces the stored one as soon as launch returns, and it uses launch's
        // default context and start mode.
        searchIndexJob.value = coroutineScope.launch(
            block = indexBlock
        )
    }
}
