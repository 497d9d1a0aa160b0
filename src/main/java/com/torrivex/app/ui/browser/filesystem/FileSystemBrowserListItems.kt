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

/** The lazy-list key of entry i of [items]: its path. */
internal class FileSystemBrowserKeyLambda(private val items: List<FileSystemItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].path
}

/** The lazy-list content type of entry i of [items]: folder rows and file rows differ. */
internal class FileSystemBrowserContentTypeLambda(private val items: List<FileSystemItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (items[index] is FileSystemItem.Folder) "folder" else "video"
}
