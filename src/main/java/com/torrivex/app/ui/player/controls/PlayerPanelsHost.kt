package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** The player panels' composables in the compiled form their callers use. */
object PlayerPanelsKt {
    /** [ReactiveIconButton] with its [content] held as a compiled composable lambda. */
    @JvmStatic
    fun ReactiveIconButton(onClick: () -> Unit, modifier: Modifier?, onLongClick: (() -> Unit)?, enabled: Boolean, content: Any?, composer: Composer, changed: Int, default: Int) =
        invokeComposable(composer, changed, @Composable {
            ReactiveIconButton(onClick, modifier ?: Modifier, onLongClick, enabled) { invokeComposable(currentComposer, 0, content) }
        })

    /** Seconds as the player's time text ("1:05", "1:02:05"). */
    @JvmStatic
    fun formatSec(seconds: Long): String = `is`.xyz.mpv.Utils.prettyTime(seconds.toInt())
}

/** A round icon button that also answers a long press ([onLongClick]) while [enabled]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReactiveIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: (() -> Unit)? = null, enabled: Boolean = true, content: @Composable () -> Unit) {
    Box(
        modifier.minimumInteractiveComponentSize().clip(CircleShape).combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}
