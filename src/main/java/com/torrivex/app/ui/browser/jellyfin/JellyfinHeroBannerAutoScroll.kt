package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Auto-scroll for hero banner — single-pass.
 * Waits 5s, then scrolls forward one item.
 * Stops after scrolling once.
 */
internal suspend fun autoAdvanceHeroBanner(
    items: List<Any>,
    pagerState: androidx.compose.foundation.pager.PagerState
) {
    if (items.size <= 1) return
    delay(5_000) // Wait 5s before swiping
    // Gives up if the user is already dragging, so the automatic scroll never fights their
    // gesture.
    if (pagerState.isScrollInProgress) return
    pagerState.animateScrollToPage(
        page = pagerState.currentPage + 1,
        animationSpec = tween(800)
    )
    // Done — stop after single scroll
}

/**
 * Infinite cycling auto-scroll with spring animation.
 */
internal suspend fun autoAdvanceHeroBannerCycle(
    items: List<Any>,
    pagerState: androidx.compose.foundation.pager.PagerState
) {
    // With zero or one item there is nothing to cycle to.
    if (items.size <= 1) return
    delay(6_000)
    while (true) {
        // Wraps past the last item back to the first; with 5 items, page 4 advances to page 0.
        val nextPage = (pagerState.currentPage + 1) % items.size
        pagerState.animateScrollToPage(
            page = nextPage,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessLow
            )
        )
        delay(6_000)
    }
}
