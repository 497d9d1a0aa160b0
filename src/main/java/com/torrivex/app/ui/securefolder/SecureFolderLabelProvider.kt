/*
 * Maps a list index to either the item key, which is the pair's first string, or a fast-scroll
 * glyph from the video's display name, as classId selects.
 */
package com.torrivex.app.ui.securefolder

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.components.fastScrollGlyph

// classId 1 yields the item key; the others yield the fast-scroll glyph.
class SecureFolderLabelProvider(
    private val list: List<Pair<String, Video>>,
    private val classId: Int
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        when (classId) {
            0 -> fastScrollGlyph(list.getOrNull(index)?.second?.displayName)
            // Unlike the glyph branches, this indexes directly, so an out-of-range index throws
            // instead of passing null on.
            1 -> list[index].first
            else -> fastScrollGlyph(list.getOrNull(index)?.second?.displayName)
        }
}
