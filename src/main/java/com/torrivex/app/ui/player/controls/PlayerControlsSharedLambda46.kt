package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.torrivex.app.ui.player.PlayerViewModel

/**
 * The A-B loop control's unfolded content ([PlayerControlsSharedLambda4] 1): set A, clear both, set B
 * ([TimestampRow], whose parameters these are, in its order); with the buttons' background hidden an
 * unset point's letter takes [color].
 */
internal class PlayerControlsSharedLambda46(
    private val first: Double?,
    private val size: Dp,
    private val viewModel: PlayerViewModel,
    private val second: Double?,
    private val hideBackground: Boolean,
    private val color: Color,
) {
    @Composable
    operator fun invoke() = TimestampRow(first, size, viewModel, second, hideBackground, color)
}
