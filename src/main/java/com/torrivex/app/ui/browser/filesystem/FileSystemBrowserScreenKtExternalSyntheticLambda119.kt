/*
 * Builds the file system browser's lazy grid in three sections: an optional breadcrumb header, one
 * cell per folder item, then one cell per video item. Each section is registered on the receiver
 * in that order, so grid indices follow the same order. Folder and video cells both receive the
 * same selection manager and the same State object. The many video handlers, the two sets, the map
 * and the two options go only to the video cells. The shared spans object feeds the span callbacks
 * of both item runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.folderlist.FolderListScreenExternalSyntheticLambda4
import com.torrivex.app.ui.browser.folderlist.FolderListScreenKtExternalSyntheticLambda29
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentItems
import com.torrivex.app.ui.browser.music.MusicLibraryContentKtPlaylistsTabContentLambda2205Items5
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioSheetKtAspectRatioSheetLambda4
import com.torrivex.app.ui.utils.ResponsiveGridSpans

public final class FileSystemBrowserScreenKtExternalSyntheticLambda119(
    public val hideBreadcrumbs: Boolean,
    public val breadcrumbs: List<*>,
    public val folderItems: List<*>,
    public val videoItems: List<*>,
    public val onBreadcrumbClick: Function1<*, *>,
    public val spans: ResponsiveGridSpans,
    public val selectionManager: SelectionManager,
    public val folderHandler: Function1<*, *>,
    public val secondaryFolderHandler: Function1<*, *>,
    public val sharedState: State<*>,
    public val videoOption: Boolean,
    public val videoPairHandler: Function2<*, *, *>?,
    public val videoSet: Set<*>,
    public val primaryVideoHandler: Function1<*, *>,
    public val secondaryVideoHandler: Function1<*, *>,
    public val videoMap: Map<*, *>,
    public val tertiaryVideoHandler: Function1<*, *>,
    public val secondVideoSet: Set<*>,
    public val extraVideoHandler: Function1<*, *>,
    public val secondVideoOption: Boolean,
    public val cardConfig: VideoCardUiConfig
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        val content = receiver as LazyGridIntervalContent
        // The header is added only when hideBreadcrumbs is false and there is at least one
        // breadcrumb; otherwise folder cells start at index 0.
        if (!hideBreadcrumbs) {
            val crumbs = breadcrumbs
            if (!crumbs.isEmpty()) {
                val breadcrumbSpan = FolderListScreenExternalSyntheticLambda4(18)
                // A lambdaId of 1 selects the grid-scope branch, which matches the
                // LazyGridItemScopeImpl that grid items supply.
                val breadcrumbContent = FileSystemBrowserScreenKtExternalSyntheticLambda106(1, crumbs, onBreadcrumbClick)
                // The header gets only a span, with no key or content type. With one breadcrumb,
                // two folders and one video, the header is index 0, the folders are 1 and 2, and
                // the video is 3.
                content.item(span = breadcrumbSpan as LazyGridItemSpanScope.() -> GridItemSpan, content = ComposableLambdaImpl(965215359, true, breadcrumbContent))
            }
        }
        val folderKey = FolderListScreenExternalSyntheticLambda4(19)
        val folderSpan = FolderListScreenKtExternalSyntheticLambda29(spans, 3)
        val folderContentType = FolderListScreenExternalSyntheticLambda4(20)
        // Counts come straight from the list sizes, so an empty list adds no cells and the next
        // section simply starts where this one would have.
        val folderCount = folderItems.size
        val folderKeys = JellyfinContentItems(16, folderKey, folderItems)
        val folderSpans = AspectRatioSheetKtAspectRatioSheetLambda4(folderSpan, folderItems, 1)
        val folderContentTypes = JellyfinContentItems(17, folderContentType, folderItems)
        val folderItemContent = MusicLibraryContentKtPlaylistsTabContentLambda2205Items5(folderItems, selectionManager, folderHandler, secondaryFolderHandler, sharedState, 1)
        content.items(folderCount, folderKeys, folderSpans, folderContentTypes, ComposableLambdaImpl(-1117249557, true, folderItemContent))
        val videoKey = FolderListScreenExternalSyntheticLambda4(21)
        val videoSpan = FolderListScreenKtExternalSyntheticLambda29(spans, 4)
        val videoContentType = FolderListScreenExternalSyntheticLambda4(22)
        val videoCount = videoItems.size
        val videoKeys = JellyfinContentItems(18, videoKey, videoItems)
        val videoSpans = AspectRatioSheetKtAspectRatioSheetLambda4(videoSpan, videoItems, 2)
        val videoContentTypes = JellyfinContentItems(19, videoContentType, videoItems)
        // The nullable videoPairHandler is passed through unchanged, and the video content also
        // receives both video sets, the map, both options and the card config.
        val videoItemContent = FileSystemBrowserScreenKtFileSystemBrowserContentLambda2710Items6(videoItems, videoOption, videoPairHandler, videoSet, primaryVideoHandler, secondaryVideoHandler, videoMap, selectionManager, tertiaryVideoHandler, secondVideoSet, extraVideoHandler, secondVideoOption, cardConfig, sharedState, 1)
        // Video cells are registered last, so every video cell follows every folder cell.
        content.items(videoCount, videoKeys, videoSpans, videoContentTypes, ComposableLambdaImpl(-1117249557, true, videoItemContent))
        return Unit
    }
}
