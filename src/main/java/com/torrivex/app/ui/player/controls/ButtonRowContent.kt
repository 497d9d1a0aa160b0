/*
 * Composes the player's main control row as one layout node holding five buttons in this order:
 * audio track, seek back, play/pause, seek forward and subtitle track. The node is created on
 * first composition and reused afterwards. Its measure policy, locals, key hash and modifier are
 * pushed into it through Updater. Each button's click handler sits in a remembered composition
 * slot and is rebuilt only when its keys change. Track buttons follow trackButtonsEnabled, while
 * the play button's size and icon follow largePlayButton and paused.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.player.PlayerViewModel

/**
 * Holds the values one pass of the row needs. seekInterval stays a state object so the seek
 * handlers read its current value when clicked.
 */
internal class ButtonRowContent(
    private val model: PlayerViewModel,
    private val trackButtonsEnabled: Boolean,
    private val seekInterval: MutableState<Int>,
    private val largePlayButton: Boolean,
    private val paused: Boolean
) :
    Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        // Runs the body unless the low two bits of changed equal 2 and the composer reports it can
        // skip; in that case control falls to skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Full-width row node, buttons spaced evenly and centered vertically.
            val modifier = Modifier.fillMaxWidth(1.0f)
            val policy = RowKt.rowMeasurePolicy(Arrangement.SpaceEvenly, Alignment.CenterVertically, composer, 54)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
            // On first insertion a new UI node is built. On recomposition the existing node is
            // reused and only updated by the setters below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)

            // Handler slots are read in a fixed order: audio, seek back, play, seek forward,
            // subtitle. rememberedValue returns whichever slot comes next, so reordering these
            // reads or making one conditional would hand a handler to the wrong button. A handler
            // is rebuilt only if its keys changed or the slot is still Composer.Empty, as on first
            // composition.
            val audioKeyChanged = composer.changedInstance(model)
            var onCycleAudio = composer.rememberedValue()
            if (audioKeyChanged || onCycleAudio === Composer.Empty) {
                onCycleAudio = model::cycleAudio
                composer.updateRememberedValue(onCycleAudio)
            }
            // A disabled track button is tinted with the outline color instead of onSurface, as
            // well as being passed as disabled.
            val audioIcon: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Filled.Audiotrack,
                    contentDescription = null,
                    tint = if (trackButtonsEnabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
                )
            }
            PlayerPanelsKt.ReactiveIconButton(
                onCycleAudio as () -> Unit, null, null, trackButtonsEnabled,
                Expect_jvmKt.rememberComposableLambda(-1559635042, audioIcon, composer), composer, 24576, 6
            )

            // Keyed on the model instance and on the seekInterval state object, not its value. A
            // new interval still takes effect because AudioControlActions reads state.value at
            // click time.
            val seekBackKeysChanged = composer.changedInstance(model) or composer.changed(seekInterval)
            var onSeekBack = composer.rememberedValue()
            if (seekBackKeysChanged || onSeekBack === Composer.Empty) {
                onSeekBack = AudioControlActions(model, seekInterval, 0)
                composer.updateRememberedValue(onSeekBack)
            }
            PlayerPanelsKt.ReactiveIconButton(
                onSeekBack as () -> Unit,
                null, null, false,
                PlayerPanelsKt.`lambda$314730759`, composer, 24576, 14
            )

            // Play/pause uses a circular surface in the theme's primary color, 76 dp across when
            // largePlayButton is set and 64 dp otherwise.
            val c = CircleShape
            val color = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
            val playModifier = Modifier.size(if (largePlayButton) 76.dp else 64.dp)
            val playKeyChanged = composer.changedInstance(model)
            var onPlayPause = composer.rememberedValue()
            if (playKeyChanged || onPlayPause === Composer.Empty) {
                onPlayPause = model::pauseUnpause
                composer.updateRememberedValue(onPlayPause)
            }
            // Shows the play arrow while paused and the pause icon otherwise, matching what
            // pauseUnpause will do on click. The icon is 40 dp in the large button and 32 dp in
            // the small one.
            val playPauseIcon: @Composable () -> Unit = {
                Icon(
                    imageVector = if (paused) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                    contentDescription = null,
                    modifier = Modifier.size(if (largePlayButton) 40.dp else 32.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
            PlayerPanelsKt.ReactiveSurfaceButton_rT3HnGc(
                onPlayPause as () -> Unit,
                playModifier,
                c,
                color,
                8.0f,
                false,
                Expect_jvmKt.rememberComposableLambda(-1758545090, playPauseIcon, composer),
                composer,
                1597440
            )

            // Uses the same keys as seek back. Kind 1 makes AudioControlActions seek by the
            // positive interval, so an interval of 10 gives seekBy(10) here and seekBy(-10) for
            // the back button.
            val seekForwardKeysChanged = composer.changedInstance(model) or composer.changed(seekInterval)
            var onSeekForward = composer.rememberedValue()
            if (seekForwardKeysChanged || onSeekForward === Composer.Empty) {
                onSeekForward = AudioControlActions(model, seekInterval, 1)
                composer.updateRememberedValue(onSeekForward)
            }
            PlayerPanelsKt.ReactiveIconButton(
                onSeekForward as () -> Unit,
                null, null, false,
                PlayerPanelsKt.`lambda$1027928678`, composer, 24576, 14
            )

            val subtitleKeyChanged = composer.changedInstance(model)
            var onCycleSubtitle = composer.rememberedValue()
            if (subtitleKeyChanged || onCycleSubtitle === Composer.Empty) {
                onCycleSubtitle = model::cycleSubtitle
                composer.updateRememberedValue(onCycleSubtitle)
            }
            val subtitleIcon: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Filled.Subtitles,
                    contentDescription = null,
                    tint = if (trackButtonsEnabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
                )
            }
            PlayerPanelsKt.ReactiveIconButton(
                onCycleSubtitle as () -> Unit, null, null, trackButtonsEnabled,
                Expect_jvmKt.rememberComposableLambda(1741126597, subtitleIcon, composer), composer, 24576, 6
            )
            // Closes the row node opened by startReusableNode, after all five buttons have been
            // emitted as its children.
            composer.end(true)
        } else {
            // Skipped passes keep the previously composed buttons.
            composer.skipToGroupEnd()
        }
    }
}
