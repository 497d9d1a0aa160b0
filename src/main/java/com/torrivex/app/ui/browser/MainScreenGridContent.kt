package com.torrivex.app.ui.browser

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserFileCard
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserFolderRow
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserSectionHeader

/** The label provider the share listing's scroll bar takes (its id 13: the glyph of the entry's name). */
typealias MainScreenItemLabel = MainScreenLambda1

/**
 * The share listing's grid (NetworkBrowserBoxContent): each non-empty section starts with a header
 * across all [columns] (the scroll bar's null label), then the folders and the files one a cell.
 */
class MainScreenGridContent(
    val folders: List<NetworkFile>,
    val files: List<NetworkFile>,
    val columns: Int,
    val onFolderClick: (NetworkFile) -> Unit,
    val connection: NetworkConnection?,
    val onVideoClick: (NetworkFile) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        if (folders.isNotEmpty()) {
            scope.item("folders_header", { GridItemSpan(columns) }) { NetworkBrowserSectionHeader(true, folders.size) }
            scope.items(folders.size, { "d:" + folders[it].path }) { NetworkBrowserFolderRow(folders[it], onFolderClick, true) }
        }
        if (files.isNotEmpty()) {
            scope.item("files_header", { GridItemSpan(columns) }) { NetworkBrowserSectionHeader(false, files.size) }
            scope.items(files.size, { "f:" + files[it].path }) { NetworkBrowserFileCard(files[it], connection, onVideoClick, true) }
        }
    }
}
