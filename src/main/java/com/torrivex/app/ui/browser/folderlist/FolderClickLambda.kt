/*
 * Handles a tap on a folder in search results. When picking a folder, it writes the folder's
 * bucket id and name into caller-owned state. Otherwise it pushes a video list screen for that
 * folder onto the back stack.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.videolist.VideoListScreen
import com.torrivex.app.ui.utils.navigateTo

internal class FolderClickLambda(
    private val isSelectingFolder: Boolean,
    private val keepSearchOpen: Boolean,
    private val backStack: NavBackStack<*>,
    private val isAudioMode: Boolean,
    private val bucketId: MutableState<String?>,
    private val bucketName: MutableState<String?>,
    private val isSearchMode: MutableState<Boolean>,
    private val searchQuery: MutableState<String>
) : Function1<VideoFolder, Unit> {

    override fun invoke(folder: VideoFolder) {
        val folderName = folder.name
        val folderBucketId = folder.bucketId
        if (isSelectingFolder) {
            bucketId.value = folderBucketId
            bucketName.value = folderName
            // Unless the caller asked to keep search open, picking a folder also leaves search
            // mode and clears the query.
            if (!keepSearchOpen) {
                isSearchMode.value = false
                searchQuery.value = ""
            }
        } else {
            // The star-projected back stack is cast so navigateTo accepts it. The pushed screen
            // carries the audio flag.
            @Suppress("UNCHECKED_CAST") navigateTo(backStack as NavBackStack<androidx.navigation3.runtime.NavKey>, VideoListScreen(folderBucketId, folderName, isAudioMode))
        }
    }
}
