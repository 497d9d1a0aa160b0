/*
 * Renders one cell of the video grid and matches the list row step for step: it looks up the video
 * by index, decides highlight and swipe availability, and wraps the card in SwipeableVideoActions.
 * The three callbacks are cached in composer slots keyed on their callback and the cell's info, so
 * an unchanged cell reuses them. Unlike the list row, it passes three column values and no density
 * on to VideoListScreenLambda22, which draws the card.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance as rememberComposableLambda
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.SwipeableVideoActions
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

class VideoListScreenLambda18(
    private val videos: List<VideoWithPlaybackInfo>,
    private val query: String?,
    private val selectionManager: SelectionManager,
    private val onSelect: ((Video, Boolean) -> Unit)?,
    private val onAction1: (Video) -> Unit,
    private val onAction2: (Video) -> Unit,
    private val onAction3: (Video) -> Unit,
    private val onAction4: (Video) -> Unit,
    private val columnIndex: Int,
    private val columnIndex1: Int,
    private val columnIndex2: Int,
    private val selectable: Boolean,
    private val cardConfig: VideoCardUiConfig,
    private val state: State<*>,
    private val state1: State<*>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            // An unchanged index, together with the skip permission checked next, lets the cell
            // keep its previous output.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            // The index must be valid for videos, or List.get throws.
            val info = videos[index]
            // The cell is highlighted only when query is non-null and equals this video's path.
            val isHighlighted = if (query != null) info.video.path == query else false
            val path = info.video.path
            val inSelectionMode = selectionManager.isInSelectionMode
            // Swipe gestures need a non-null onSelect and must be outside selection mode.
            val swipeEnabled = !inSelectionMode && onSelect != null
            val isWatched = info.isWatched

            val watchedChanged = composer.changed(onSelect) or composer.changed(info)
            var onWatchedSwipe = composer.rememberedValue()
            if (watchedChanged || onWatchedSwipe === Composer.Empty) {
                // Forwards the swiped watched flag with info.video to onSelect, or does nothing if
                // onSelect is null.
                onWatchedSwipe = VideoListScreenLambda19(onSelect, info, 0)
                composer.updateRememberedValue(onWatchedSwipe)
            }

            val firstActionChanged = composer.changed(onAction1) or composer.changed(info)
            var onFirstAction = composer.rememberedValue()
            if (firstActionChanged || onFirstAction === Composer.Empty) {
                // Because info is a key, the callback is rebuilt whenever this index shows a
                // different video.
                onFirstAction = VideoListScreenLambda20(onAction1, info, 0)
                composer.updateRememberedValue(onFirstAction)
            }

            val secondActionChanged = composer.changed(onAction2) or composer.changed(info)
            var onSecondAction = composer.rememberedValue()
            if (secondActionChanged || onSecondAction === Composer.Empty) {
                // Uses the same keying as the first action, but for onAction2.
                onSecondAction = VideoListScreenLambda20(onAction2, info, 1)
                composer.updateRememberedValue(onSecondAction)
            }

            @Suppress("UNCHECKED_CAST")
            SwipeableVideoActions(
                path,
                swipeEnabled,
                isWatched,
                onWatchedSwipe as (Boolean) -> Unit,
                onFirstAction as () -> Unit,
                onSecondAction as () -> Unit,
                rememberComposableLambda(
                    1372856962,
                    true,
                    VideoListScreenLambda22(
                        info, selectionManager, onAction3, isHighlighted, onAction4, columnIndex, columnIndex1,
                        columnIndex2, selectable, cardConfig, state, state1
                    )
                )
                , composer, 0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
