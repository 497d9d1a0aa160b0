package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.music.callComposable
import com.torrivex.app.ui.browser.selection.SelectionManager

/** The file browser's row that leads up to the enclosing folder (the last of [parentFolders]). */
internal class FileSystemBrowserParentItemLambda(
    private val parentFolders: List<FileSystemItem.Folder>,
    private val onParentClick: (FileSystemItem.Folder) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val parent = parentFolders.last()
        FolderCard(VideoFolder(parent.path, "..", parent.path, 0, 0L, 0L, parent.lastModified), onClick = { onParentClick(parent) })
    }
}

/** A folder row of the file browser: a tap opens it (or, while selecting, toggles it); a long press selects. */
internal class FileSystemBrowserFolderItemLambda(
    private val folders: List<FileSystemItem.Folder>,
    private val selectionManager: SelectionManager,
    private val onFolderClick: (FileSystemItem.Folder) -> Unit,
    private val onFolderLongClick: (FileSystemItem.Folder) -> Unit,
    private val scrollAlpha: State<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val folder = folders[index]
        FolderCard(
            VideoFolder(folder.path, folder.name, folder.path, folder.videoCount, folder.totalSize, folder.totalDuration, folder.lastModified),
            onClick = FolderClickAction(onFolderClick, folder),
            onLongClick = { onFolderLongClick(folder) },
            newCount = folder.newCount,
            isSelected = selectionManager.isSelected(folder),
        )
    }
}

/** A playable file's row: a tap plays it (or, while selecting, toggles it); a long press selects. */
internal class FileSystemBrowserVideoItemLambda(
    private val videos: List<FileSystemItem.VideoFile>,
    private val showVideoWatched: Boolean,
    private val onWatchedChange: ((FileSystemItem.VideoFile, Boolean) -> Unit)?,
    private val selectedKeys: Set<Any>,
    private val onVideoClick: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val thumbnails: Map<Any, Any>,
    private val selectionManager: SelectionManager,
    private val onVideoMenu: (FileSystemItem.VideoFile) -> Unit,
    private val visibleKeys: Set<Any>,
    private val onVideoSelect: (FileSystemItem.VideoFile) -> Unit,
    private val showProgress: Boolean,
    private val cardConfig: VideoCardUiConfig,
    private val scrollAlpha: State<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val file = videos[index]
        VideoCard(
            file.video,
            onClick = { if (selectionManager.isInSelectionMode) onVideoSelect(file) else onVideoClick(file) },
            onLongClick = { onVideoLongClick(file) },
            selected = selectionManager.isSelected(file) || file.path in selectedKeys,
            config = cardConfig,
        )
    }
}

/** The lazy-list key of entry i of [items]: its path. */
internal class FileSystemBrowserKeyLambda(private val items: List<FileSystemItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].path
}

/** The lazy-list content type of entry i of [items]: folder rows and file rows differ. */
internal class FileSystemBrowserContentTypeLambda(private val items: List<FileSystemItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (items[index] is FileSystemItem.Folder) "folder" else "video"
}
