/*
 * Draws the top player controls inside an animated-visibility block, in a portrait or landscape
 * layout. It forwards the title, background flag, back callback and sheet opener. State for AI
 * features, realtime subtitles and translation progress is read on each invoke and combined into
 * on/off flags. Those flags and the status strings go to the chosen layout.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets

internal class TopControlsSlot(
    private val isPortrait: Boolean,
    private val mediaTitle: String,
    private val onBackPress: () -> Unit,
    private val onOpenSheet: (Sheets) -> Unit,
    private val viewModel: PlayerViewModel,
    private val aiEnabled: State<Boolean>,
    private val realtimeSubsEnabled: State<Boolean>,
    private val hideBackground: MutableState<Boolean>,
    private val isTranslatingSub: MutableState<Boolean>,
    private val isRealtimeSubsActive: MutableState<Boolean>,
    private val realtimeSubsLanguage: MutableState<String?>,
    private val realtimeSubsStatus: MutableState<String>,
    private val translationStatus: MutableState<String>,
    private val translatingTrackName: MutableState<String?>
) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: GapComposer,
        changed: Int
    ) {
        // Skips the content when nothing it depends on has changed
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val aiOn = aiEnabled.value
            // Realtime subtitles count as on only when AI and realtime subtitles are both enabled.
            // For example, aiEnabled false with realtimeSubsEnabled true gives false.
            val realtimeSubsOn = aiEnabled.value && realtimeSubsEnabled.value
            if (isPortrait) {
                // Separate replace groups keep portrait and landscape remembered state apart when
                // the branch changes.
                composer.startReplaceGroup(-350262619)
                // The translating flag needs both aiOn and isTranslatingSub, and the realtime flag
                // needs both realtimeSubsOn and isRealtimeSubsActive. The language, status and
                // track-name strings pass through without that gating.
                TopPlayerControlsPortrait(
                    mediaTitle,
                    hideBackground.value,
                    onBackPress,
                    onOpenSheet,
                    viewModel,
                    aiOn && isTranslatingSub.value,
                    realtimeSubsOn && isRealtimeSubsActive.value,
                    realtimeSubsLanguage.value,
                    realtimeSubsStatus.value,
                    translationStatus.value,
                    translatingTrackName.value,
                    composer,
                    32768
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-349586912)
                // Takes the same arguments as the portrait call; only the layout composable
                // differs.
                TopLeftPlayerControlsLandscape(
                    mediaTitle,
                    hideBackground.value,
                    onBackPress,
                    onOpenSheet,
                    viewModel,
                    aiOn && isTranslatingSub.value,
                    realtimeSubsOn && isRealtimeSubsActive.value,
                    realtimeSubsLanguage.value,
                    realtimeSubsStatus.value,
                    translationStatus.value,
                    translatingTrackName.value,
                    composer,
                    32768
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
