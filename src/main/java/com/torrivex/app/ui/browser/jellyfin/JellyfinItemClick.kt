/*
 * Routes a tap on a Jellyfin item. While the SelectionManager is in selection mode, every variant
 * only toggles the item's selection. Otherwise classId decides: variant 0 always plays. Variant 1
 * navigates into folders, series, seasons and collection folders, opens detail for videos and
 * plays anything else. Other classIds navigate into folders, seasons and collection folders but
 * open detail for series and videos.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.isVideo
import android.content.Context
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.selection.SelectionManager

class JellyfinItemClick(val itemClickSelMan: SelectionManager, val it: JellyfinItem, val viewModel: JellyfinViewModel, val context: android.content.Context, val classId: Int) : () -> Unit {
    override fun invoke() {
        if (classId == 0) {
                            if (itemClickSelMan.isInSelectionMode) itemClickSelMan.toggle(it)
                            else viewModel.playItem(context, it, false)
                        } else if (classId == 1) {
                            val clickType = it.type
                            if (itemClickSelMan.isInSelectionMode) {
                                itemClickSelMan.toggle(it)
                            } else if (it.isFolder || it.isSeries || clickType == "Season" || clickType == "CollectionFolder") {
                                viewModel.navigateToItem(it)
                            } else if (it.isVideo) {
                                viewModel.openDetail(it)
                            } else {
                                viewModel.playItem(context, it, false)
                            }
                        } else {
                            if (itemClickSelMan.isInSelectionMode) {
                                itemClickSelMan.toggle(it)
                            } else {
                                val clickType = it.type
                                // Example: a Season item is navigated into here just as in variant
                                // 1, while a Series item, navigated into by variant 1, falls
                                // through to openDetail below.
                                if (it.isFolder || clickType == "Season" || clickType == "CollectionFolder") {
                                    viewModel.navigateToItem(it)
                                } else if (it.isSeries || it.isVideo) {
                                    viewModel.openDetail(it)
                                } else {
                                    viewModel.playItem(context, it, false)
                                }
                            }
                        }
    }
}

/** The list rows' tap action ([JellyfinListItemContent] builds it under this name): the same click. */
typealias JellyfinItemTapAction = JellyfinItemClick
