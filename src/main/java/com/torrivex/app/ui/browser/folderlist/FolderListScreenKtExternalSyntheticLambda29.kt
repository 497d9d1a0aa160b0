package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.torrivex.app.ui.utils.ResponsiveGridSpans

/** R8's merged span of a grid cell ([classId]): 3 a folder's cell, 4 a file's cell, each from [spans]. */
class FolderListScreenKtExternalSyntheticLambda29(private val spans: ResponsiveGridSpans, private val classId: Int) :
    (LazyGridItemSpanScope, Any?) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, item: Any?): GridItemSpan =
        GridItemSpan(if (classId == 3) spans.folderSpan else spans.videoSpan)
}
