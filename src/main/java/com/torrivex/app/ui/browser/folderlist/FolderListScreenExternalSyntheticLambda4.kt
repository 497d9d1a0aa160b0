package com.torrivex.app.ui.browser.folderlist

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.torrivex.app.domain.browser.FileSystemItem

/**
 * R8's merged selectors ([classId]): 3 the compressor stages' transition (a crossfade); of the file browser's grid, 18 the breadcrumb row's span (the
 * whole line), 19 a folder's key, 20 a folder's content type, 21 a file's key, 22 a file's content
 * type. Keys are the entries' paths, as the list's rows take them.
 */
class FolderListScreenExternalSyntheticLambda4(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        3 -> (p1 as AnimatedContentTransitionScope<*>).run { fadeIn() togetherWith fadeOut() }
        18 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        19, 21 -> (p1 as FileSystemItem).path
        20 -> "folder"
        else -> "video"
    }
}
