package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.utils.ResponsiveGridSpans

// Folder entries take the folder span of the current grid layout.
internal fun folderItemSpan(sized: ResponsiveGridSpans): LazyGridItemSpanScope.(FileSystemItem.Folder) -> GridItemSpan =
    { GridItemSpan(sized.folderSpan) }

// Video file entries take the video span of the current grid layout.
internal fun videoFileItemSpan(sized: ResponsiveGridSpans): LazyGridItemSpanScope.(FileSystemItem.VideoFile) -> GridItemSpan =
    { GridItemSpan(sized.videoSpan) }
