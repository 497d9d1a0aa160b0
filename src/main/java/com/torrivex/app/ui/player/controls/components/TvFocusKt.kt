package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.invokeComposable
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import java.util.Locale

/**
 * The focus modifiers and small player indicators in the compiled form their Java and merged
 * callers use: each composable takes the caller's Composer and `$changed` (and `$default`) flags.
 */
object TvFocusKt {
    @JvmStatic
    fun tvInitialFocus(modifier: Modifier, requester: FocusRequester): Modifier = modifier.tvInitialFocus(requester)

    @JvmStatic
    fun tvFocusHighlight(modifier: Modifier, shape: Shape, enabled: Boolean, scale: Float): Modifier =
        modifier.tvFocusHighlight(shape, enabled, scale)

    /** Pause while [isPlaying], play otherwise, crossfading between the two. */
    @JvmStatic
    fun AnimatedPlayPauseIcon_FNF3uiM(isPlaying: Boolean, modifier: Modifier, color: Color, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { AnimatedPlayPauseIcon(isPlaying, modifier, color) }

    /** Bars that bounce while [playing]; a set `$default` bit takes the default of that argument. */
    @JvmStatic
    fun MiniAudioVisualizer_YDg2F_k(
        playing: Boolean, modifier: Modifier, color: Color, barCount: Int, barWidth: Float, barGap: Float,
        composer: Composer, changed: Int, default: Int,
    ) = invokeWith(composer, changed) {
        MiniAudioVisualizer(
            playing,
            if (default and 2 != 0) Modifier else modifier,
            color,
            if (default and 8 != 0) 3 else barCount,
            (if (default and 16 != 0) 3f else barWidth).dp,
            (if (default and 32 != 0) 2f else barGap).dp,
        )
    }

    /** The playback speed as a small pill, e.g. "1.5x" or "2.0x". */
    @JvmStatic
    fun CompactSpeedIndicator(speed: Float, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { CompactSpeedIndicator(speed) }

    /** Why an option is greyed out: the user's mpv.conf sets it; [default] bit 0/1 takes the default modifier/compact. */
    @JvmStatic
    fun MpvConfigOwnedContent(changed: Int, default: Int, composer: Composer, modifier: Modifier?, compact: Boolean) =
        invokeWith(composer, changed) {
            MpvConfigOwnedContent(if (default and 1 != 0 || modifier == null) Modifier else modifier, default and 2 == 0 && compact)
        }

    /** The close button's label. */
    @JvmField
    val `_lambda$_1611260260`: Any = composableLambdaInstance(1611260260, false) { _: RowScope, composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Text(stringResource(R.string.ui_close)) }
    }

    /** The close icon. */
    @JvmField
    val `_lambda$_803528001`: Any = composableLambdaInstance(803528001, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Icon(Icons.Shared.Close, stringResource(R.string.ui_close)) }
    }

    /** The resume prompt in the compiled form its restart lambda ([ResumePlayerUpdateLambda] 1) calls. */
    @JvmStatic
    fun ResumeAvailablePlayerUpdate(position: Int, onResume: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { ResumeAvailablePlayerUpdate(position, { onResume() }, modifier) }

    /** The resumed-from notice in the compiled form its restart lambda ([ResumePlayerUpdateLambda] 0) calls. */
    @JvmStatic
    fun ResumedFromPlayerUpdate(position: Int, onStartOver: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { ResumedFromPlayerUpdate(position, { onStartOver() }, modifier) }

    @Suppress("UNCHECKED_CAST")
    private fun invokeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        invokeComposable(composer, changed, content)
    }
}

@Composable
fun MpvConfigOwnedContent(modifier: Modifier = Modifier, compact: Boolean = false) {
    Text(
        stringResource(R.string.mpv_config_owned_body),
        modifier.padding(horizontal = if (compact) 0.dp else 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = if (compact) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun AnimatedPlayPauseIcon(isPlaying: Boolean, modifier: Modifier = Modifier, color: Color) {
    Crossfade(isPlaying, modifier, label = "playPause") { playing ->
        Icon(if (playing) Icons.Shared.Pause else Icons.Shared.PlayArrow, null, tint = color)
    }
}

@Composable
fun CompactSpeedIndicator(speed: Float) {
    Row(
        Modifier
            .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Shared.Speed, null, Modifier.size(14.dp), Color.White)
        Spacer(Modifier.width(4.dp))
        Text(String.format(Locale.US, "%.2f", speed).trimEnd('0').let { if (it.endsWith('.')) it + "0" else it } + "x", color = Color.White,
            style = MaterialTheme.typography.labelSmall)
    }
}
