@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.cards

import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * A video card that swipes: to the right past the threshold it flips watched
 * ([onWatchedSwipe] gets the new value), to the left it opens Rename and Delete behind it.
 * [showWatchedSwipeToRight] false holds the card still (selection mode, no handler).
 */
@Composable
fun SwipeableVideoActions(
    filePath: String,
    showWatchedSwipeToRight: Boolean,
    isWatched: Boolean,
    onWatchedSwipe: (Boolean) -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val thresholdPx = with(density) { SWIPE_THRESHOLD.toPx() }
    val revealPx = with(density) { (PILL_WIDTH * 2).toPx() }
    val reduceMotion = koinInject<PlayerPreferences>().reduceMotion.collectAsState().value
    val scope = rememberCoroutineScope()
    val offsetX = remember(filePath) { mutableFloatStateOf(0f) }
    val settleJob = remember(filePath) { mutableStateOf<Job?>(null) }
    val watchedState = remember(filePath) { mutableStateOf(isWatched) }.apply { value = isWatched }
    val onWatchedChange = remember(filePath) { mutableStateOf(onWatchedSwipe) }.apply { value = onWatchedSwipe }
    LaunchedEffect(showWatchedSwipeToRight) {
        SwipeableVideoActionsEffect(showWatchedSwipeToRight, settleJob, offsetX)(this, Continuation(coroutineContext) {})
    }
    Box {
        Row(Modifier.matchParentSize(), horizontalArrangement = Arrangement.End) {
            val close = { action: () -> Unit -> SwipeableVideoActionsSettleAction(action, reduceMotion, scope, settleJob, offsetX) }
            SwipePillAction(stringResource(R.string.rename), Icons.Shared.Edit, MaterialTheme.colorScheme.secondaryContainer,
                MaterialTheme.colorScheme.onSecondaryContainer, PILL_WIDTH, close(onRename))
            SwipePillAction(stringResource(R.string.delete), Icons.Shared.Delete, MaterialTheme.colorScheme.errorContainer,
                MaterialTheme.colorScheme.onErrorContainer, PILL_WIDTH, close(onDelete))
        }
        val drag = if (showWatchedSwipeToRight) {
            Modifier.pointerInput(filePath) {
                with(SwipeableVideoActionsDragHandler(settleJob, thresholdPx, revealPx, offsetX, watchedState, onWatchedChange, reduceMotion, scope, revealPx)) { invoke() }
            }
        } else Modifier
        Box(Modifier.offset { IntOffset(offsetX.floatValue.roundToInt(), 0) }.background(MaterialTheme.colorScheme.surface).then(drag)) {
            content()
        }
    }
}

/** A tappable action behind a swiped card: [icon] over [label] on [backgroundColor]. */
@Composable
fun SwipePillAction(label: String, icon: AppIcon, backgroundColor: Color, contentColor: Color, minWidth: Dp, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxHeight().widthIn(min = minWidth).background(backgroundColor).clickable(onClick = onClick).padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, tint = contentColor)
        Text(label, color = contentColor, style = MaterialTheme.typography.labelSmall)
    }
}

/** The compiled form's call, colours as packed values and the width in dp. */
fun SwipePillAction(label: String, icon: AppIcon, backgroundColor: Long, contentColor: Long, minWidth: Float, onClick: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { SwipePillAction(label, icon, Color(backgroundColor.toULong()), Color(contentColor.toULong()), Dp(minWidth), onClick) }
    invokeComposable(composer, 1, body)
}

/** Moves the card to [targetOffset] (at once under reduced motion), then runs [onSettled]; a newer settle replaces a running one. */
fun swipeableVideoActionsSettle(
    reduceMotion: Boolean,
    scope: CoroutineScope,
    settleJob: MutableState<Job?>,
    offsetX: MutableFloatState,
    targetOffset: Float,
    onSettled: (() -> Unit)?,
) {
    settleJob.value?.cancel()
    if (reduceMotion) {
        offsetX.floatValue = targetOffset
        onSettled?.invoke()
        return
    }
    settleJob.value = scope.launch {
        animate(offsetX.floatValue, targetOffset) { value, _ -> offsetX.floatValue = value }
        onSettled?.invoke()
    }
}

private val SWIPE_THRESHOLD = 72.dp
private val PILL_WIDTH = 72.dp

/** [SwipeableVideoActions] in the compiled form the folder list's row lambdas call: the card comes as a composable lambda object. */
fun SwipeableVideoActions(
    filePath: String, showWatchedSwipeToRight: Boolean, isWatched: Boolean, onWatchedSwipe: (Boolean) -> Unit,
    onRename: () -> Unit, onDelete: () -> Unit, content: Any, composer: Composer, changed: Int,
) {
    val restart = composer.startRestartGroup(-2012435787)
    invokeComposable(restart, 1, @Composable {
        SwipeableVideoActions(filePath, showWatchedSwipeToRight, isWatched, onWatchedSwipe, onRename, onDelete) { invokeComposable(androidx.compose.runtime.currentComposer, 1, content) }
    })
    // Recomposed on its own through the first commit's LuaScriptsUiLambda 1 with the same arguments.
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(
        com.torrivex.app.ui.lua.LuaScriptsUiLambda(
            filePath, showWatchedSwipeToRight, isWatched, onWatchedSwipe as (Nothing) -> Unit, onRename, onDelete,
            content as androidx.compose.runtime.internal.ComposableLambdaImpl, changed,
        ) as (Composer, Int) -> Unit,
    )
}
