package com.torrivex.app.ui.browser.components

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the mini player's sheet to its other end: a collapsed sheet (progress below one half)
 * expands to 1, an expanded one collapses to 0. The progress state is written on every frame.
 */
class MiniPlayerStateAction(
    private val sheetProgress: MutableFloatState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val start = sheetProgress.floatValue
        val target = if (start < 0.5f) 1f else 0f
        animate(start, target, animationSpec = spring(stiffness = 400f)) { value, _ ->
            sheetProgress.floatValue = value
        }
    }
}
