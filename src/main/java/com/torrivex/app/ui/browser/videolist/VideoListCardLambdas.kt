/*
 * Wraps the two swipeable card composables, a scaled list row and a grid cell, as
 * Function2<Composer, Int, Unit> objects. Each object keeps every card input as a field. Its
 * invoke hands the composer and its changed flags to invokeComposable, together with a lambda that
 * builds the card. The two State<*> fields are cast to State<Boolean> only inside that lambda.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.unit.Density
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

/** The card inside a swipeable list row ([VideoListScreenLambda15]): a [VideoCardItemScaled] of the row's video. */
@Suppress("UNCHECKED_CAST")
internal class VideoListScreenLambda26(
    private val info: VideoWithPlaybackInfo,
    private val selectionManager: SelectionManager,
    private val onClick: (Video) -> Unit,
    private val selectable: Boolean,
    private val density: Density,
    private val isHighlighted: Boolean,
    private val onMenuClick: (Video) -> Unit,
    private val dimmed: Boolean,
    private val cardConfig: VideoCardUiConfig,
    private val compactState: State<*>,
    private val selectionModeState: State<*>,
    private val sizeDp: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // The trailing () calls what VideoCardItemScaled returns, so the card is drawn in this
        // composable scope. The casts are unchecked, so a State of another type fails only where
        // its value is read as a Boolean.
        VideoCardItemScaled(
            info, selectionManager, onClick, selectable, density, isHighlighted, onMenuClick, dimmed, cardConfig,
            compactState as State<Boolean>, selectionModeState as State<Boolean>, sizeDp,
        )()
    })
}

/** The card inside a swipeable grid cell ([VideoListScreenLambda18]): a [VideoCardItem] of the cell's video. */
@Suppress("UNCHECKED_CAST")
internal class VideoListScreenLambda22(
    private val info: VideoWithPlaybackInfo,
    private val selectionManager: SelectionManager,
    private val onClick: (Video) -> Unit,
    private val isHighlighted: Boolean,
    private val onMenuClick: (Video) -> Unit,
    private val size: Int,
    private val widthPx: Int,
    private val heightPx: Int,
    private val isGrid: Boolean,
    private val cardConfig: VideoCardUiConfig,
    private val compactState: State<*>,
    private val selectionModeState: State<*>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // The arguments are positional and follow VideoCardItem's parameter order, with the pixel
        // width and height placed next to size and isGrid.
        VideoCardItem(
            info, selectionManager, onClick, isHighlighted, onMenuClick, size, widthPx, heightPx, isGrid, cardConfig,
            compactState as State<Boolean>, selectionModeState as State<Boolean>,
        )()
    })
}
