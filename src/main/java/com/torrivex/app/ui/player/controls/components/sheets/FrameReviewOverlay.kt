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

/**
 * The frame review panel ([FrameNavigationSheetLambda12]): frame [currentFrame] of [totalFrames] at
 * [timeLabel], previous and next frame buttons ([onStep] -1 or 1), a screenshot button ([onScreenshot];
 * a spinner while [snapshotLoading]) with its include-subtitles switch ([includeSubtitles],
 * [onIncludeSubtitlesChange]), a close button ([onClose]; back calls [onDismiss]) and a slider over the
 * frames that previews while dragged and seeks on release ([onSeekFrame] frame, committed). The slider
 * shows [position] (in frames) and is off while [frameDuration] is not positive or while [seeking];
 * [wideLayout] puts the controls on one row. After a release or a step the slider holds the target
 * frame until the video reaches it, at most 3 s.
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
    val shown = when {
        sliderDragging.value == true -> sliderFrame.intValue.toFloat()
        else -> targetFrame.value?.toFloat() ?: position
    }
    @Suppress("UNCHECKED_CAST")
    Box(modifier) {
        FrameNavigationSheetLambda12(
            shown, totalFrames, totalFrames, frameDuration, seeking, onSeekFrame as (Int, Int) -> Unit, wideLayout, currentFrame,
            timeLabel, onStep, onScreenshot, snapshotLoading, onClose, includeSubtitles, onIncludeSubtitlesChange, targetFrame,
            requestedSteps, sliderDragging, sliderFrame,
        )(currentComposer, 1)
    }
}
