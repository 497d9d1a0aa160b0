package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.Composer

/**
 * R8's merged lambda of the playlist detail screen that SortDialogLambda31 (id 4) draws inside its tinted
 * card from an item type and a count. Its text is held by no file, so it refuses to draw.
 */
class PlaylistDetailScreenLambda18(private val itemType: String, private val count: Int, private val classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        throw IllegalArgumentException("no content for lambda $classId ($count $itemType)")
    }
}
