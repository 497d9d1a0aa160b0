/*
 * Holds every input of the video list's content as fields of a Function3<BoxScope, Composer, Int,
 * Unit>, so the pull-to-refresh box can call it as its content. invoke passes the composer and
 * changed flags to invokeComposable with a lambda that calls VideoListContent; the BoxScope
 * receiver is not used. The dp measures are stored as plain Float values and wrapped back into Dp
 * only at that call.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

/** The pull-to-refresh box's content of the video list ([VideoListScreenLambda1]): [VideoListContent] with the box's inputs, dp sizes as raw floats. */
class VideoListScreenLambda4(
    private val mode: MediaLayoutMode,
    private val columns: Int,
    private val bottomPadding: Float,
    private val gridState: LazyGridState,
    private val videos: List<VideoWithPlaybackInfo>,
    private val query: String?,
    private val selectionManager: SelectionManager,
    private val onWatched: ((Video, Boolean) -> Unit)?,
    private val onAction1: (Video) -> Unit,
    private val onAction2: (Video) -> Unit,
    private val state: State<*>,
    private val onAction3: (Video) -> Unit,
    private val state1: State<*>,
    private val onAction4: (Video) -> Unit,
    private val widthPx: Int,
    private val heightPx: Int,
    private val thumbnailsActive: Boolean,
    private val config: VideoCardUiConfig,
    private val showScrollBar: Boolean,
    private val headerHeight: Float,
    private val footerHeight: Float,
    private val scrollAlpha: State<Float>,
    private val scrollDragging: MutableState<Boolean>,
    private val listState: LazyListState,
    private val showHeaders: Boolean,
    private val density: Density,
    private val listSpacing: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Each call builds a new lambda over the field values, which are fixed when the object is
     * constructed.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // The arguments go by position, so this order must match VideoListContent's parameters.
        // For example, a bottomPadding of 80f arrives as Dp(80f), the same as 80.dp, and
        // headerHeight and footerHeight are rewrapped the same way.
        VideoListContent(
            mode, columns, Dp(bottomPadding), gridState, videos, query, selectionManager, onWatched, onAction1, onAction2, state,
            onAction3, state1, onAction4, widthPx, heightPx, thumbnailsActive, config, showScrollBar, Dp(headerHeight),
            Dp(footerHeight), scrollAlpha, scrollDragging, listState, showHeaders, density, listSpacing,
        )
    })
}
