package com.torrivex.app.ui.player.controls.components.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

/**
 * The frame review panel ([FrameNavigationSheetLambda12]): frame [currentFrame] of [totalFrames] at
 * [timeLabel], previous and next frame buttons ([onStep] -1 or 1), a screenshot button ([onScreenshot];
 * a spinner while [snapshotLoading]) with its include-subtitles switch ([includeSubtitles],
 * [onIncludeSubtitlesChange]), a close button ([onClose]; back calls [onDismiss]) and a slider over the
 * frames that previews while dragged and seeks on release ([onSeekFrame] frame, committed). The slider
 * shows [position] (in frames) and is off while [frameDuration] is not positive or while [seeking];
 * [wideLayout] puts the controls on one row. After a release or a step the slider holds the target
 * frame until the video reaches it, at most 3 s. A horizontal drag on the panel steps a frame per 12 dp
 * ([FrameReviewDragHandler]).
 */
@Composable
fun FrameReviewOverlay(
    currentFrame: Int, totalFrames: Int, timeLabel: String, position: Float, frameDuration: Float, wideLayout: Boolean,
    snapshotLoading: Boolean, seeking: Boolean, includeSubtitles: Boolean, onStep: (Int) -> Unit, onScreenshot: () -> Unit,
    onClose: () -> Unit, onSeekFrame: (Int, Boolean) -> Unit, onIncludeSubtitlesChange: (Boolean) -> Unit, onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val targetFrame = remember { mutableStateOf<Int?>(null) }
    val requestedSteps = remember { mutableIntStateOf(0) }
    val sliderDragging = remember { mutableStateOf<Any?>(false) }
    val sliderFrame = remember { mutableIntStateOf(0) }
    LaunchedEffect(currentFrame) { settleFrameIndicator(currentFrame, targetFrame) }
    LaunchedEffect(targetFrame.value) { settleAfterDelay(targetFrame) }
    BackHandler(onBack = onDismiss)
    val accumulatedDrag = remember { mutableFloatStateOf(0f) }
    val isScrubbing = remember { mutableStateOf(false) }
    val dragHandler = FrameReviewDragHandler(
        accumulatedDrag, requestedSteps, isScrubbing, with(LocalDensity.current) { 12.dp.toPx() }, LocalHapticFeedback.current, onStep, targetFrame,
    )
    val shown = when {
        sliderDragging.value == true -> sliderFrame.intValue.toFloat()
        else -> targetFrame.value?.toFloat() ?: position
    }
    @Suppress("UNCHECKED_CAST")
    Box(modifier.pointerInput(onStep, dragHandler)) {
        FrameNavigationSheetLambda12(
            shown, totalFrames, totalFrames, frameDuration, seeking, onSeekFrame as (Int, Int) -> Unit, wideLayout, currentFrame,
            timeLabel, onStep, onScreenshot, snapshotLoading, onClose, includeSubtitles, onIncludeSubtitlesChange, targetFrame,
            requestedSteps, sliderDragging, sliderFrame,
        )(currentComposer, 1)
    }
}
