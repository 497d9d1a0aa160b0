/*
 * Fills a lazy grid with search results: one run of cells for the folder results, then one run for
 * the video results, so folders always come before videos. Each run passes its list's size as the
 * count. It builds the key, span and content type callbacks from that same list and wraps the item
 * content in a composable lambda. The spans object, the video map, set, handler and option, and
 * the card config are captured at construction and are only read here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.folderlist.FolderListScreenExternalSyntheticLambda4
import com.torrivex.app.ui.browser.folderlist.FolderListScreenKtExternalSyntheticLambda29
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrCardsKtSeerrSliderRowLambda1004
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioSheetKtAspectRatioSheetLambda4
import com.torrivex.app.ui.utils.ResponsiveGridSpans

public final class FileSystemBrowserScreenKtExternalSyntheticLambda104(
    public val folderResults: List<*>,
    public val videoResults: List<*>,
    public val spans: ResponsiveGridSpans,
    public val onFolderResultClick: Function1<*, *>,
    public val videoMap: Map<*, *>,
    public val videoSet: Set<*>,
    public val videoHandler: Function1<*, *>,
    public val videoOption: Boolean,
    public val cardConfig: VideoCardUiConfig
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        // The receiver must be a LazyGridIntervalContent; anything else throws ClassCastException
        // here.
        val content = receiver as LazyGridIntervalContent
        val folderKey = FolderListScreenExternalSyntheticLambda4(14)
        val folderSpan = FolderListScreenKtExternalSyntheticLambda29(spans, 1)
        val folderContentType = FolderListScreenExternalSyntheticLambda4(15)
        // An empty folder list gives a count of zero, so the call below adds no cells and the
        // video cells start at index zero.
        val folderCount = folderResults.size
        val folderKeys = `Latch$await$2$2`(24, folderKey, folderResults)
        val folderSpans = AspectRatioSheetKtAspectRatioSheetLambda4(folderSpan, folderResults, 3)
        val folderContentTypes = `Latch$await$2$2`(25, folderContentType, folderResults)
        val folderItemContent = SeerrCardsKtSeerrSliderRowLambda1004(2, folderResults, onFolderResultClick)
        // Registering folders first fixes their grid positions: with 3 folders and 5 videos, the
        // folders take indices 0 to 2 and the videos take 3 to 7.
        content.items(folderCount, folderKeys, folderSpans, folderContentTypes, ComposableLambdaImpl(-1117249557, true, folderItemContent))
        val videoKey = FolderListScreenExternalSyntheticLambda4(16)
        val videoSpan = FolderListScreenKtExternalSyntheticLambda29(spans, 2)
        val videoContentType = FolderListScreenExternalSyntheticLambda4(17)
        val videoCount = videoResults.size
        val videoKeys = `Latch$await$2$2`(26, videoKey, videoResults)
        val videoSpans = AspectRatioSheetKtAspectRatioSheetLambda4(videoSpan, videoResults, 4)
        val videoContentTypes = `Latch$await$2$2`(27, videoContentType, videoResults)
        // Video cells receive the map, set, handler, option and card config, while folder cells
        // receive only the folder click handler.
        val videoItemContent = FileSystemBrowserScreenKtFileSystemSearchContentLambda21Items6(videoResults, videoMap, videoSet, videoHandler, videoOption, cardConfig, 1)
        content.items(videoCount, videoKeys, videoSpans, videoContentTypes, ComposableLambdaImpl(-1117249557, true, videoItemContent))
        return Unit
    }
}
