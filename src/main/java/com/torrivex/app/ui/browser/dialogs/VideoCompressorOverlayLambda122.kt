/*
 * Wraps a pager scroll as a zero-argument function. invoke launches a coroutine in coroutineScope
 * that calls scrollToPage on pagerState with page, and returns Unit without waiting on the
 * launched job. Both classId branches launch the same body; the id they pass differs, but the
 * helper never reads it.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/** Launches a scroll of the pager to the given page. */
class VideoCompressorOverlayLambda122(
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    val page: Int,
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                // scrollToPage moves without animation. page is fixed at construction, so each
                // instance always targets the same page.
                coroutineScope.launch(block = `PagerState$scrollToPage$2`(pagerState, page, null, 1))
                return unit
            }
            else -> {
                coroutineScope.launch(block = `PagerState$scrollToPage$2`(pagerState, page, null, 2))
                return unit
            }
        }
    }
}

/** The scroll [VideoCompressorOverlayLambda122] launches: [pagerState] jumps to [page]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun `PagerState$scrollToPage$2`(pagerState: PagerState, page: Int, completion: Any?, id: Int): suspend CoroutineScope.() -> Unit = {
    pagerState.scrollToPage(page)
}
