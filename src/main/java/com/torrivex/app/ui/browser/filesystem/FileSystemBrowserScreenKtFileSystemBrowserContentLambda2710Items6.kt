/*
 * Adapts a lazy-list item callback to VideoItemsContent. The constructor captures the file
 * entries, callbacks and display state as untyped values, and invoke casts them back and draws the
 * entry at the given index. The scope argument is not used. A classId of 1 passes true as the last
 * argument, and any other value passes false.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.music.callComposable
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * R8's compiled item lambda of the file browser's files: the entry at an index of [videoItems] as
 * [VideoItemsContent] draws it (its arguments in its order; [classId] 1 is the grid's cell, 0 the list's row).
 */
@Suppress("UNCHECKED_CAST")
class FileSystemBrowserScreenKtFileSystemBrowserContentLambda2710Items6(
    private val videoItems: List<*>,
    private val isInSelectionMode: Boolean,
    private val onWatchedChange: Function2<*, *, *>?,
    private val watchedVideoIds: Set<*>,
    private val onRename: Function1<*, *>,
    private val onDelete: Function1<*, *>,
    private val videoFilesWithPlayback: Map<*, *>,
    private val selectionManager: SelectionManager,
    private val onVideoClick: Function1<*, *>,
    private val newVideoIds: Set<*>,
    private val onVideoLongClick: Function1<*, *>,
    private val showSubtitleIndicator: Boolean,
    private val cardConfig: VideoCardUiConfig,
    private val tapThumbnailToSelect: State<*>,
    private val classId: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    /**
     * The composer and the changed flags go to callComposable together with the body that draws
     * the entry.
     */
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) {
        // The element at videoItems[index] must be a FileSystemItem.VideoFile, or this cast throws
        // ClassCastException; the function and collection casts are unchecked, so a mismatched
        // type only fails when the value is used.
        VideoItemsContent(
            videoItems[index] as FileSystemItem.VideoFile, isInSelectionMode, onWatchedChange as ((Long, Boolean) -> Unit)?,
            watchedVideoIds as Set<Long>, onRename as (FileSystemItem.VideoFile) -> Unit, onDelete as (FileSystemItem.VideoFile) -> Unit,
            videoFilesWithPlayback as Map<Long, Float>, selectionManager, onVideoClick as (FileSystemItem.VideoFile) -> Unit,
            newVideoIds as Set<Long>, onVideoLongClick as (FileSystemItem.VideoFile) -> Unit, showSubtitleIndicator, cardConfig,
            tapThumbnailToSelect as State<Boolean>, classId == 1,
        )
    }
}
