@file:JvmName("TvFocus")

package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torrivex.app.utils.device.DeviceFormFactor

/**
 * D-pad focus feedback: while the element (or a child) holds focus and [enabled] is set, it grows
 * to [scale] and gets a primary-coloured outline in [shape].
 */
fun Modifier.tvFocusHighlight(shape: Shape, enabled: Boolean = true, scale: Float = 1.05f): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    val highlighted = focused && enabled
    val currentScale by animateFloatAsState(if (highlighted) scale else 1f, label = "tvFocusScale")
    val outline = if (highlighted) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape) else Modifier
    onFocusChanged { focused = it.hasFocus }
        .graphicsLayer { scaleX = currentScale; scaleY = currentScale }
        .then(outline)
}

/** [tvFocusHighlight] as browser rows call it: always enabled, growing to [focusedScale]. */
fun Modifier.tvFocusHighlight(shape: Shape, focusedScale: Float): Modifier =
    tvFocusHighlight(shape, true, focusedScale)

/** Marks the element that takes focus first; [rememberTvInitialFocusRequester] moves focus to it. */
fun Modifier.tvInitialFocus(requester: FocusRequester): Modifier = focusRequester(requester)

/** On television the children form one focus group for D-pad traversal ([TvFocusLambda] 0); elsewhere nothing changes. */
fun Modifier.tvFocusGroup(): Modifier = composed { TvFocusLambda(0).invoke(this, currentComposer, 0) as Modifier }

/**
 * A requester that, on television, takes focus after the first frame (again whenever [key]
 * changes), so the D-pad starts on the element marked with [tvInitialFocus].
 */
@Composable
fun rememberTvInitialFocusRequester(key: Any? = Unit): FocusRequester {
    val requester = remember { FocusRequester() }
    val context = LocalContext.current
    LaunchedEffect(key) {
        if (!DeviceFormFactor.INSTANCE.isTelevision(context)) return@LaunchedEffect
        withFrameNanos { }
        // Nothing may carry the requester yet (e.g. an empty list): then focus stays where it is.
        runCatching { requester.requestFocus() }
    }
    return requester
}
