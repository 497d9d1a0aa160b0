/*
 * Builds the player's control drawer for one composition pass. It reads the drawer-requested,
 * lock, sheet, panel and expanded states to decide visibility and expansion. It then wraps a
 * PlayerControlsLambda30 that renders one PlayerButton and hands it, with the button lists, to
 * PlayerControlDrawer. Only those five states are read here, so a change to any of them recomposes
 * this lambda.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.VideoAspect

class PlayerControlsLambda20(
    val buttons: List<PlayerButton>,
    val selectedButtons: Set<PlayerButton>,
    val drawerSuppressed: Boolean,
    val onExpandedChange: (Boolean) -> Unit,
    val drawerRequestedState: MutableState<Boolean>,
    val lockedState: MutableState<Boolean>,
    val sheetState: MutableState<Sheets>,
    val panelState: MutableState<Panels>,
    val expandedState: MutableState<Boolean>,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val mediaTitle: String,
    val decoder: Decoder,
    val onBackPress: () -> Unit,
    val onOpenSheet: (Sheets) -> Unit,
    val onOpenPanel: (Panels) -> Unit,
    val viewModel: PlayerViewModel,
    val activity: PlayerActivity,
    val chaptersState: MutableState<List<Any?>>,
    val currentChapterState: MutableState<Int?>,
    val playbackSpeedState: MutableState<Float>,
    val aspectState: State<VideoAspect>,
    val zoomState: MutableState<Float?>,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changed: Int) {
        // The body runs only when shouldExecute allows it for the given changed bits. Otherwise
        // skipToGroupEnd skips this group and keeps the previous drawer output.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // The drawer is only shown when nothing else (lock, sheet or panel) covers the player.
            val visible = drawerRequestedState.value && !lockedState.value && !drawerSuppressed &&
                sheetState.value == Sheets.None && panelState.value == Panels.None
            val expanded = expandedState.value
            // rememberComposableLambda wraps the button renderer under a fixed key, so the
            // composer can keep one lambda instance across passes. The chapter, speed, aspect and
            // zoom states are passed unread, and each button render reads them.
            val content = rememberComposableLambda(
                -1500593812,
                PlayerControlsLambda30(
                    isPlaying, isLoading, mediaTitle, decoder, onBackPress, onOpenSheet, onOpenPanel,
                    viewModel, activity, chaptersState, currentChapterState, playbackSpeedState,
                    aspectState, zoomState,
                ),
                composer,
            )
            // visible already combines drawerSuppressed with the lock, sheet and panel checks, so
            // PlayerControlDrawer receives a single flag.
            PlayerControlDrawer(buttons, selectedButtons, visible, expanded, onExpandedChange, content, composer, 196608)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
