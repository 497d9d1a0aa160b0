/*
 * Renders the player's animated play/pause icon as a composable lambda that the composer invokes
 * with a flags integer. The icon's state comes from the shared pausedState, so a write to that
 * state elsewhere is what changes the icon shown here. The icon fills its parent with 16 of
 * padding and takes its tint from the current content color provided by the composition.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ContentColorKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt

// Both classId values draw the same play/pause icon.
internal class PlayPauseIcon(
    val pausedState: MutableState<Boolean>,
    val classId: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, intValue: Int) {
        when (classId) {
            0 -> {
                // The body runs only when the composer allows it for these flags: intValue 2 gives
                // (2 and 3) == 2, so the second argument is false and the composer may skip, while
                // 0 or 3 passes true.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    PlayerControlsKt.LocalPlayerButtonsClickEvent
                    // True while playback is not paused; the animated icon receives this flag, not
                    // pausedState itself.
                    val areEqual = pausedState.value == false
                    val element = SizeKt.FillWholeMaxSize
                    (composer.consume<Spacing>(SpacingKt.LocalSpacing)).javaClass
                    TvFocusKt.AnimatedPlayPauseIcon_FNF3uiM(
                        areEqual,
                        OffsetKt.padding_3ABfNKs(element, 16.0f),
                        composer.consume<Color>(ContentColorKt.LocalContentColor),
                        composer,
                        0
                    )
                } else {
                    // When the body is skipped, the previously composed icon stays as it was.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    PlayerControlsKt.LocalPlayerButtonsClickEvent
                    val areEqual = pausedState.value == false
                    val element = SizeKt.FillWholeMaxSize
                    (composer.consume<Spacing>(SpacingKt.LocalSpacing)).javaClass
                    TvFocusKt.AnimatedPlayPauseIcon_FNF3uiM(
                        areEqual,
                        OffsetKt.padding_3ABfNKs(element, 16.0f),
                        composer.consume<Color>(ContentColorKt.LocalContentColor),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
