/*
 * Renders one list row of the video list like the grid cell, but with no column count and a pixel
 * size worked out from a dp value. It reads the item's playback and selection data, picks the
 * selection-toggle behaviour from the compact state, and passes everything with remembered
 * callbacks to VideoCard. Reading both State values here makes this scope recompose when either of
 * them changes.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

internal class VideoCardItemScaled(
    private val info: VideoWithPlaybackInfo,
    private val manager: SelectionManager,
    private val onClick: (Video) -> Unit,
    private val selectable: Boolean,
    private val density: Density,
    private val showSize: Boolean,
    private val onMenuClick: (Video) -> Unit,
    private val isLinear: Boolean,
    private val uiConfig: VideoCardUiConfig,
    private val compactState: State<Boolean>,
    private val selectionModeState: State<Boolean>,
    private val sizeDp: Int
) {
    @Composable
    operator fun invoke() {
        val video = info.video
        val progressPercentage = info.progressPercentage
        val selected = manager.isSelected(video)
        val isOldAndUnplayed = info.isOldAndUnplayed
        val isWatched = info.isWatched
        val isCompactMode = compactState.value
        // Compact mode makes the toggle select or deselect the video; otherwise the toggle calls
        // onClick with the video.
        val onClickAction: () -> Unit = if (isCompactMode) {
            remember(manager, info) { ToggleSelection(manager, info, 1) }
        } else {
            remember(onClick, info) { VideoAction(onClick, info, 7) }
        }
        val isGlobalSelectionMode = selectionModeState.value
        // Only selectable rows get a fixed square size. sizeDp is converted to whole pixels with
        // the current density, so 96 dp at density 2.0 gives 192 px; otherwise both sizes stay
        // null.
        val explicitWidth = if (selectable) with(density) { sizeDp.dp.roundToPx() } else null
        val explicitHeight = if (selectable) with(density) { sizeDp.dp.roundToPx() } else null
        VideoCard(
            video = video,
            onClick = remember(onClick, info) { VideoAction(onClick, info, 8) },
            showSelection = showSize,
            onLongClick = remember(onMenuClick, info) { VideoAction(onMenuClick, info, 9) },
            isSelected = selected,
            progress = progressPercentage,
            isOldAndUnplayed = isOldAndUnplayed,
            isWatched = isWatched,
            onSelectionToggle = onClickAction,
            isGrid = false,
            columns = 0,
            explicitWidth = explicitWidth,
            explicitHeight = explicitHeight,
            isSelectionMode = isGlobalSelectionMode,
            isDraggingAlpha = false,
            isDimmed = isLinear,
            uiConfig = uiConfig
        )
    }
}
