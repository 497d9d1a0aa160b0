package com.torrivex.app.ui.browser

import androidx.compose.foundation.pager.PagerState

/** True once the pager has moved away from the first page or is being scrolled. */
internal fun PagerState.hasLeftFirstPage(): Boolean =
    settledPage != 0 || currentPage != 0 || isScrollInProgress

/** The settled page together with the scrolling flag, used to observe pager changes. */
internal fun PagerState.settledPageAndScrolling(): Pair<Int, Boolean> =
    Pair(settledPage, isScrollInProgress)

/**
 * True for drags and flings as well as programmatic scrolls such as the animated tab scroll.
 */
internal fun PagerState.isPagerScrolling(): Boolean =
    isScrollInProgress
