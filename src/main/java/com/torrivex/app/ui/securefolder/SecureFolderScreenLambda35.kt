package com.torrivex.app.ui.securefolder

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.components.fastScrollGlyph

/** The scroll bar's label for an index of the secure folder's (entity, video) pairs: the first letter of the video's name; [classId] 0 grid, 2 list. */
class SecureFolderScreenLambda35(private val videos: List<*>, private val classId: Int) : (Int) -> String? {
    override fun invoke(index: Int): String? = fastScrollGlyph(((videos.getOrNull(index) as Pair<*, *>?)?.second as Video?)?.displayName)
}
