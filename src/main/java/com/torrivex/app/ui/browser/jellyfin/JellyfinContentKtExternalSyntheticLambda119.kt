package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.isSeries
import android.content.Context

import com.torrivex.app.domain.jellyfin.JellyfinItem

// Item click handlers. The last variant opens the detail page for series, folders and
// seasons and plays anything else; the others always play the item.
class JellyfinContentKtExternalSyntheticLambda119(
    private val model: JellyfinViewModel,
    private val context: Context,
    private val classId: Int,
) : Function1<JellyfinItem, Unit> {
    override fun invoke(item: JellyfinItem) {
        when (classId) {
            0 -> {
                // Every branch passes false as the last argument to playItem.
                model.playItem(context, item, false)
            }
            1 -> {
                model.playItem(context, item, false)
            }
            2 -> {
                model.playItem(context, item, false)
            }
            3 -> {
                model.playItem(context, item, false)
            }
            else -> {
                // Seasons are matched on the exact, case-sensitive type string "Season"; series,
                // folders and seasons open a detail page instead of playing.
                if (item.isSeries() || item.isFolder || item.type == "Season") {
                    model.openDetail(item)
                } else {
                    model.playItem(context, item, false)
                }
            }
        }
    }
}
