@file:JvmName("NavigationPagerComposable")

package com.torrivex.app.ui.utils

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** The horizontal pager behind the tab screens (main tabs, music library, Navidrome, network). */
@Composable
fun NavigationPager(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    beyondViewportPageCount: Int = 0,
    userScrollEnabled: Boolean = true,
    key: ((Int) -> Any)? = null,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = beyondViewportPageCount,
        userScrollEnabled = userScrollEnabled,
        key = key,
        pageContent = pageContent,
    )
}

/** Returns a function that moves [pagerState] to a tab: animated from a click, and safe to call from an effect. */
@Composable
fun rememberTabNavigation(pagerState: PagerState): (Int) -> Unit {
    val scope = rememberCoroutineScope()
    return remember(pagerState, scope) {
        { page: Int ->
            if (page in 0 until pagerState.pageCount && page != pagerState.currentPage) {
                scope.launch { pagerState.animateScrollToPage(page) }
            }
        }
    }
}

/**
 * Grid columns for a width: folders want about [FOLDER_CELL_WIDTH] each and videos about
 * [VIDEO_CELL_WIDTH], so the grid gets the least common multiple of the two counts and each kind
 * spans its share. For example 400dp gives 2 folder and 3 video columns: 6 spans, folders 3, videos 2.
 */
fun calculateResponsiveGridSpans(maxWidth: Dp): ResponsiveGridSpans {
    val folderColumns = (maxWidth / FOLDER_CELL_WIDTH).toInt().coerceAtLeast(1)
    val videoColumns = (maxWidth / VIDEO_CELL_WIDTH).toInt().coerceAtLeast(1)
    var a = folderColumns
    var b = videoColumns
    while (b != 0) { val t = a % b; a = b; b = t }
    val spans = folderColumns / a * videoColumns
    return ResponsiveGridSpans(spans, spans / folderColumns, spans / videoColumns)
}

private val FOLDER_CELL_WIDTH = 180.dp
private val VIDEO_CELL_WIDTH = 130.dp

/** [NavigationPager] in the compiled form merged lambdas call, with the caller's composer, flags and defaults. */
object NavigationPagerKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun NavigationPager(
        state: PagerState,
        modifier: Modifier?,
        beyondViewportPageCount: Int,
        userScrollEnabled: Boolean,
        key: Function1<*, *>?,
        pageContent: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val resolvedModifier = if (default and 2 != 0 || modifier == null) Modifier else modifier
        val beyond = if (default and 4 != 0) 0 else beyondViewportPageCount
        val scrollEnabled = if (default and 8 != 0) true else userScrollEnabled
        val pageKey = if (default and 16 != 0) null else key as ((Int) -> Any)?
        // A ComposableLambda passes Kotlin's function-arity check only as a Function2, so it is
        // called through its own interface.
        val content: @Composable PagerScope.(Int) -> Unit =
            if (pageContent is ComposableLambda) { page -> pageContent.invoke(this, page, currentComposer, 0) }
            else pageContent as @Composable PagerScope.(Int) -> Unit
        val body: @Composable () -> Unit = {
            com.torrivex.app.ui.utils.NavigationPager(state, resolvedModifier, beyond, scrollEnabled, pageKey, content)
        }
        // The body captures the arguments, so it always runs (bit 0) instead of comparing them.
        (body as Function2<Composer, Int, Unit>)(composer, 1)
    }
}
