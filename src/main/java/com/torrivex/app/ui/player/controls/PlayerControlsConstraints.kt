package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.torrivex.app.preferences.PortraitPlaybackControlsPosition
import com.torrivex.app.ui.theme.Spacing

/**
 * Constrain block that switches the bottom anchor depending on
 * [isPortrait] + the user's [PortraitPlaybackControlsPosition]
 * preference:
 * - Landscape: always anchors to parent.bottom.
 * - Portrait + BelowSeekbar: anchors to playerPauseButton.top.
 * - Portrait, any other position: anchors to bottomRightControls.top.
 */
internal class PlayerControlsConstraints(
    private val isPortrait: Boolean,
    private val playerPauseButton: ConstrainedLayoutReference,
    private val spacing: Spacing,
    private val bottomRightControls: ConstrainedLayoutReference,
    private val portraitPlaybackControlsPosition: State<PortraitPlaybackControlsPosition>,
) : (ConstrainScope) -> Unit {
    /**
     * Only the bottom anchor depends on orientation and preference; the start and end insets are
     * the same in every case.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            if (isPortrait) {
                // The preference State is read on every invoke, so a change takes effect the next
                // time these constraints are applied.
                if (portraitPlaybackControlsPosition.value == PortraitPlaybackControlsPosition.BelowSeekbar) {
                    // Below the seekbar, the block sits 12 dp above the pause button instead of 16
                    // dp above the bottom-right controls.
                    bottom.linkTo(playerPauseButton.top, margin = 12.dp)
                } else {
                    bottom.linkTo(bottomRightControls.top, margin = 16.dp)
                }
            } else {
                bottom.linkTo(parent.bottom, margin = 16.dp)
            }
            // The 24 dp side insets apply in portrait and landscape alike.
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
        }
    }
}
