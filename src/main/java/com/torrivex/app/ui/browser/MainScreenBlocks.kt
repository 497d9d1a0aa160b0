/*
 * Tab-driven pager scrolling. The caller owns the job and flag holders, so a later call can cancel
 * an earlier animation and the flag tracks whether one is running.
 */
package com.torrivex.app.ui.browser

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Scrolls the pager to [tab] unless it already rests on that page.
 * A tab scroll that is still running is cancelled first.
 */
internal fun scrollToMainTab(
    tabs: List<MainScreen.MainTab>,
    pagerState: PagerState,
    scope: CoroutineScope,
    tabScrollJob: MutableState<Job?>,
    animationDurationMillis: Int,
    isTabScrolling: MutableState<Boolean>,
    tab: MainScreen.MainTab,
) {
    val index = tabs.indexOf(tab)
    // Settled means still and exactly aligned. A nonzero offset fraction means the pager rests
    // between pages, so it still animates.
    val isSettledOnTab = index >= 0 &&
        pagerState.settledPage == index &&
        !pagerState.isScrollInProgress &&
        pagerState.currentPageOffsetFraction == 0f
    // A tab missing from the list gives -1 and does nothing, not even cancelling.
    if (index >= 0) {
        // Cancels even when already settled, stopping any leftover animation.
        tabScrollJob.value?.cancel()
        if (!isSettledOnTab) {
            tabScrollJob.value = scope.launch {
                isTabScrolling.value = true
                try {
                    pagerState.animateScrollToPage(
                        page = index,
                        animationSpec = tween(durationMillis = animationDurationMillis),
                    )
                } finally {
                    // Runs on cancellation too, so the flag is cleared when a newer tap
                    // interrupts.
                    isTabScrolling.value = false
                }
            }
        }
    }
}
