/*
 * Composes the playback seekbar with its timers. It collects live playback values and derives the
 * position, duration and remaining-time inputs, then hands them with cached callbacks to
 * SeekbarWithTimers. Dragging calls setSeeking(true) and seekTo on the model. Tapping the duration
 * timer flips the invertDuration preference. The callbacks live in composition slots read in a
 * fixed order and are rebuilt only when their keys change.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.SeekbarKt
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import androidx.sqlite.SQLite

import kotlin.Pair

internal class SeekbarContent(
    private val model: PlayerViewModel,
    private val maxValue: Float,
    private val features: AudioFeatures?,
    private val markerStart: Double?,
    private val markerEnd: Double?,
    private val preferences: PlayerPreferences,
    private val durationInverted: MutableState<Boolean>,
    private val chapters: ImmutableList<*>,
    private val spectrumEnabled: Boolean,
    private val frozen: Boolean,
    private val looping: MutableState<Boolean?>,
    private val seekbarStyle: MutableState<SeekbarStyle?>,
    private val showVisualizer: MutableState<Boolean>,
    private val palette: MutableState<VisualizerPalette?>
) :
    Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // time-pos and playtime-remaining come from PlaybackSession's keyed properties. The
            // remaining-time state starts from the property's current value.
            val timePos = SQLite.collectAsStateWithLifecycle(PlaybackSession.propInt.get("time-pos"), composer)
            val remainingProperty = PlaybackSession.propFloat.get("playtime-remaining")
            val playtimeRemaining = Updater.collectAsState(remainingProperty, remainingProperty.value, composer, 0, 0)
            val preciseDisplayPos = SQLite.collectAsStateWithLifecycle(model.precisePosition, composer)
            // A positive precise position wins. Otherwise the integer time-pos is used, and a null
            // time-pos gives 0. For example, a precise position of 12.5 yields 12.5, while a
            // precise position of 0 with a time-pos of 42 yields 42.
            val position = if ((preciseDisplayPos.value as Number).toFloat() > 0.0f) {
                (preciseDisplayPos.value as Number).toFloat()
            } else {
                (timePos.value as Int?)?.toFloat() ?: 0.0f
            }
            val isLooping = looping.value ?: false
            // Clamped to at least 1 so the seekbar never gets a zero or tiny range. A maxValue of
            // 0 or 0.4 becomes 1.
            val duration = if (maxValue < 1f) 1f else maxValue
            // A null remaining time becomes 0.
            val timerMode = playtimeRemaining.value as Float? ?: 0.0f
            val timersInverted = Pair(false, durationInverted.value)
            val style = seekbarStyle.value
            val visualizerEnabled = showVisualizer.value
            // Audio features are withheld whenever the visualizer is hidden, even if features were
            // supplied.
            val shownFeatures = if (showVisualizer.value) features else null
            val currentPalette = palette.value
            val modifier = Modifier.fillMaxWidth(1.0f)

            // Callbacks are cached in the composition like remember { } would do.
            val seekKeyChanged = composer.changedInstance(model)
            var onSeek = composer.rememberedValue()
            if (seekKeyChanged || onSeek === Composer.Empty) {
                // Only flags the model as seeking and ignores its Float argument. The position
                // itself is sent by onValueChange through seekTo.
                onSeek = { _: Float -> model.setSeeking(true) }
                composer.updateRememberedValue(onSeek)
            }
            val valueChangeKeyChanged = composer.changedInstance(model)
            var onValueChange = composer.rememberedValue()
            if (valueChangeKeyChanged || onValueChange === Composer.Empty) {
                onValueChange = { value: Float -> model.seekTo(value) }
                composer.updateRememberedValue(onValueChange)
            }
            // Has no keys, so it is built once and stays a no-op; tapping the position timer does
            // nothing.
            var onPositionTimerClick = composer.rememberedValue()
            if (onPositionTimerClick === Composer.Empty) {
                onPositionTimerClick = {}
                composer.updateRememberedValue(onPositionTimerClick)
            }
            // Keyed on the preferences instance and the durationInverted state object. The lambda
            // reads durationInverted.value when tapped, so each tap writes the opposite of the
            // current setting: true becomes false and false becomes true.
            val durationKeysChanged = composer.changedInstance(preferences) or composer.changed(durationInverted)
            var onDurationTimerClick = composer.rememberedValue()
            if (durationKeysChanged || onDurationTimerClick === Composer.Empty) {
                onDurationTimerClick = { preferences.invertDuration.set(!durationInverted.value) }
                composer.updateRememberedValue(onDurationTimerClick)
            }

            // Marker bounds are narrowed from Double to Float and stay null when absent.
            SeekbarKt.SeekbarWithTimers_B2_3S7U(
                position,
                duration,
                timerMode,
                position,
                onSeek as (Float) -> Unit,
                onValueChange as (Float) -> Unit,
                timersInverted,
                onPositionTimerClick as () -> Unit,
                onDurationTimerClick as () -> Unit,
                chapters,
                persistentListOf<Nothing>(),
                isLooping,
                style,
                false,
                visualizerEnabled,
                shownFeatures,
                currentPalette,
                spectrumEnabled,
                markerStart?.toFloat(),
                markerEnd?.toFloat(),
                null,
                frozen,
                false,
                0L,
                modifier,
                composer,
                12582912,
                262150,
                24960,
                9445376
            )
        } else {
            // Skipped passes keep the previously composed seekbar without re-reading any of the
            // state above.
            composer.skipToGroupEnd()
        }
    }
}
