/*
 * Fills a lazy list in three runs: an optional parent entry, then one item per folder, then one
 * per video. Folder and video items draw their rows through wrapper objects that are handed the
 * callbacks, the selection state and scrollAlpha. Key and content-type lambdas built over the same
 * list describe each index.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.music.MusicLibraryContentKtPlaylistsTabContentLambda2205Items5
import com.torrivex.app.ui.browser.selection.SelectionManager

@Suppress("KotlinFunctionalInterfaceConversion")
internal class FileSystemBrowserLazyListLambda(
    private val showParent: Boolean,
    private val parentFolders: List<*>,
    private val folders: List<FileSystemItem.Folder>,
    private val videos: List<FileSystemItem.VideoFile>,
    private val onParentClick: (FileSystemItem.Folder) -> Unit,
    private val selectionManager: SelectionManager,
    private val onFolderClick: (FileSystemItem.Folder) -> Unit,
    private val onFolderLongClick: (FileSystemItem.Folder) -> Unit,
    private val scrollAlpha: State<*>,
    private val showVideoWatched: Boolean,
    private val onWatchedChange: ((FileSystemItem.VideoFile, Boolean) -> Unit)?,
    private val selectedKeys: Set<Any>,
    private val onVideoClick: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val thumbnails: Map<Any, Any>,
    private val onVideoMenu: (FileSystemItem.VideoFile) -> Unit,
    private val visibleKeys: Set<Any>,
    private val onVideoSelect: (FileSystemItem.VideoFile) -> Unit,
    private val showProgress: Boolean,
    private val cardConfig: VideoCardUiConfig,
) : Function1<LazyListScope, Unit> {
  override fun invoke(scope: LazyListScope) {
    // The parent entry appears under the same condition that the scroll-bar labels in
    // FileSystemBrowserBoxLambda use, where a null label is reserved for it.
    if (!showParent && parentFolders.isNotEmpty()) {
      val parentItem: @Composable LazyItemScope.() -> Unit = ComposableLambdaImpl(2133720209, true, FileSystemBrowserScreenKtExternalSyntheticLambda106(0, parentFolders, onParentClick))
      // Added without a key, so the list tracks this entry by its position.
      scope.item(content = parentItem)
    }
    val folderItem = ComposableLambdaImpl(802480018, true, MusicLibraryContentKtPlaylistsTabContentLambda2205Items5(folders, selectionManager, onFolderClick, onFolderLongClick, scrollAlpha, 2))
    // Keys must be unique across the whole list, including the video keys added below. An empty
    // folders list adds no items.
    scope.items(
      count = folders.size,
      key = FileSystemBrowserKeyLambda(folders),
      contentType = FileSystemBrowserContentTypeLambda(folders),
      itemContent = folderItem,
    )
    // Video rows receive the same selection manager and scrollAlpha as folder rows, plus the
    // thumbnail map and the visible and selected key sets.
    val videoItem = ComposableLambdaImpl(802480018, true, FileSystemBrowserScreenKtFileSystemBrowserContentLambda2710Items6(videos, showVideoWatched, onWatchedChange, selectedKeys, onVideoClick, onVideoLongClick, thumbnails, selectionManager, onVideoMenu, visibleKeys, onVideoSelect, showProgress, cardConfig, scrollAlpha, 0))
    scope.items(
      count = videos.size,
      key = FileSystemBrowserKeyLambda(videos),
      contentType = FileSystemBrowserContentTypeLambda(videos),
      itemContent = videoItem,
    )
  }
}
