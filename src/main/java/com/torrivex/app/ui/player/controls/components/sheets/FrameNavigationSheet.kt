package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlaybackSession
import `is`.xyz.mpv.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The frame navigation sheet: frame [currentFrame] of [totalFrames] and the time, a previous and a next
 * frame button (presses add up in [FrameNavigationSheetEnqueueFrameSteps] and one job steps them, the
 * pill of [FrameNavigationSheetLambda11] counting the steps still to go), and Done ([onDone]; back calls [onDismiss]). Stepping pauses
 * ([onPause]); each step reports [onFrameStepped]; leaving the sheet cancels the steps and a frame seek
 * ([onCancelFrameSeek]) and resumes playback ([onUnpause]) if it was playing when the sheet opened.
 */
@Composable
fun FrameNavigationSheet(
    currentFrame: Int, totalFrames: Int, onCancelFrameSeek: () -> Unit, onPause: () -> Unit, onUnpause: () -> Unit,
    onFrameStepped: () -> Unit, title: @Composable () -> Unit, onDismiss: () -> Unit, onDone: () -> Unit, modifier: Modifier = Modifier,
) {
    val paused by PlaybackSession.propBoolean["pause"].collectAsState()
    val timePos by PlaybackSession.propDouble["time-pos"].collectAsState()
    val wasPausedInitially = remember { paused != false }
    val scope = rememberCoroutineScope()
    val pendingFrameSteps = remember { mutableIntStateOf(0) }
    val frameStepJob = remember { mutableStateOf<Job?>(null) }
    val isFrameStepping = remember { mutableStateOf(false) }
    val currentIsPaused = remember { mutableStateOf(true) }.apply { value = paused != false }
    val currentOnPause = remember { mutableStateOf(onPause) }.apply { value = onPause }
    val currentOnUnpause = remember { mutableStateOf(onUnpause) }.apply { value = onUnpause }
    val currentOnUpdateFrameInfo = remember { mutableStateOf<(Int) -> Unit>({}) }.apply { value = { onFrameStepped() } }
    val enqueue = remember {
        FrameNavigationSheetEnqueueFrameSteps(
            onCancelFrameSeek, scope, pendingFrameSteps, frameStepJob, isFrameStepping, currentIsPaused, currentOnPause, currentOnUpdateFrameInfo,
        )
    }
    DisposableEffect(Unit) {
        onDispose { FrameStepDisposable(onCancelFrameSeek, wasPausedInitially, frameStepJob, currentOnUnpause).dispose() }
    }
    val pendingDragFrame = remember { mutableStateOf<Int?>(null) }
    val settling = remember { mutableIntStateOf(0) }
    BackHandler(onBack = onDismiss)
    val label = Utils.prettyTime((timePos ?: 0.0).toInt())
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        title()
        AnimatedVisibility(isFrameStepping.value) {
            FrameNavigationSheetLambda11(currentFrame, totalFrames, label, pendingFrameSteps)(this, currentComposer, 1)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = FrameNavigationSheetLambda18(enqueue, pendingDragFrame, settling, 0)) { MoreSheetLambda0(17)(Unit, currentComposer, 1) }
            LyricsSheetKt.FrameInfoDisplay(currentFrame, totalFrames, label, currentComposer, 0)
            IconButton(onClick = FrameNavigationSheetLambda18(enqueue, pendingDragFrame, settling, 1)) { MoreSheetLambda0(18)(Unit, currentComposer, 1) }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDone) { MoreSheetLambda0(25)(this, currentComposer, 1) }
        }
    }
}

/**
 * The job [FrameNavigationSheetEnqueueFrameSteps] starts: pauses playback unless it is paused, then steps
 * the core one frame per pending step (forward for a positive count, back for a negative one) until none
 * is left, reporting each step; [isFrameStepping] holds while it runs.
 */
class FrameStepCoroutine(
    private val isFrameStepping: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val onPause: MutableState<() -> Unit>,
    private val pendingFrameSteps: MutableIntState,
    private val onUpdateFrameInfo: MutableState<(Int) -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isFrameStepping.value = true
        try {
            if (!isPaused.value) onPause.value()
            while (pendingFrameSteps.intValue != 0) {
                val step = if (pendingFrameSteps.intValue > 0) 1 else -1
                pendingFrameSteps.intValue -= step
                withContext(Dispatchers.IO) { PlaybackSession.command("no-osd", if (step > 0) "frame-step" else "frame-back-step") }
                onUpdateFrameInfo.value(step)
            }
        } finally {
            isFrameStepping.value = false
        }
    }
}

/** The stepping pill's content: frame [frameIndex] of [frameCount], the time [label], and the steps still to go. */
class FrameStepPillContent(
    private val frameIndex: Int, private val frameCount: Int, private val label: String, private val pendingFrameSteps: MutableIntState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            LyricsSheetKt.FrameInfoDisplay(frameIndex, frameCount, label, currentComposer, 0)
            val pending = pendingFrameSteps.intValue
            if (pending != 0) Text(if (pending > 0) "  +$pending" else "  $pending")
        }
    })
}
