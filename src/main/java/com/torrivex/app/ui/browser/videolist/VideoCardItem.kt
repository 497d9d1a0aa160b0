/*
 * Renders one grid cell of the video list from the item's playback data and selection status,
 * passing them with prebuilt callbacks to VideoCard. The compact flag decides what the selection
 * toggle does, and the selection-mode flag is passed straight through. Callbacks are wrapped in
 * remember, so recompositions reuse the same instances until their keys change.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

internal class VideoCardItem(
    private val info: VideoWithPlaybackInfo,
    private val manager: SelectionManager,
    private val onClick: (Video) -> Unit,
    private val selectable: Boolean,
    private val onMenuClick: (Video) -> Unit,
    private val size: Int,
    private val width: Int,
    private val height: Int,
    private val isGrid: Boolean,
    private val uiConfig: VideoCardUiConfig,
    private val compactState: State<Boolean>,
    private val selectionModeState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        val video = info.video
        val progressPercentage = info.progressPercentage
        val selected = manager.isSelected(video)
        val isOldAndUnplayed = info.isOldAndUnplayed
        val isWatched = info.isWatched
        val isCompactMode = compactState.value
        // In compact mode, tapping the selection control toggles the video in the manager.
        // Otherwise it calls onClick with the video, like a plain tap. The two branches are
        // separate remember sites, so switching modes builds a new callback.
        val onClickAction: () -> Unit = if (isCompactMode) {
            remember(manager, info) { ToggleSelection(manager, info, 0) }
        } else {
            remember(onClick, info) { VideoAction(onClick, info, 4) }
        }
        val isGlobalSelectionMode = selectionModeState.value
        // The grid flag is fixed to true here, while this item's own isGrid value goes to
        // isDimmed.
        VideoCard(
            video = video,
            onClick = remember(onClick, info) { VideoAction(onClick, info, 5) },
            showSelection = selectable,
            onLongClick = remember(onMenuClick, info) { VideoAction(onMenuClick, info, 6) },
            isSelected = selected,
            progress = progressPercentage,
            isOldAndUnplayed = isOldAndUnplayed,
            isWatched = isWatched,
            onSelectionToggle = onClickAction,
            isGrid = true,
            columns = size,
            explicitWidth = width,
            explicitHeight = height,
            isSelectionMode = isGlobalSelectionMode,
            isDraggingAlpha = false,
            isDimmed = isGrid,
            uiConfig = uiConfig
        )
    }
}
