package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.torrivex.app.ui.player.PlayerViewModel

/**
 * The camera control's unfolded content ([PlayerControlsSharedLambda4] 0), which no built file
 * constructs; no body is known, so it refuses.
 */
@Suppress("UNUSED_PARAMETER")
class AudioPlayerControlsLambda85(
    size: Dp,
    viewModel: PlayerViewModel,
    callback: Function1<*, *>,
    context: Context,
    hideBackground: Boolean,
    color: Color,
    state: State<*>,
) {
    @Composable
    operator fun invoke() {
        throw IllegalArgumentException("no lambda")
    }
}
