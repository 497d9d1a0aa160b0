package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem

import kotlin.Unit

/**
 * Item action for the captured item: class id 0 starts a download,
 * any other id navigates to the item.
 */
internal class JellyfinItemClickAction(
    private val viewModel: JellyfinViewModel,
    private val item: JellyfinItem,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        // The class id is fixed at construction. Any id other than 0 navigates, so only id 0 ever
        // starts a download.
        when (classId) {
            0 -> viewModel.downloadItem(item)
            else -> viewModel.navigateToItem(item)
        }
    }
}
