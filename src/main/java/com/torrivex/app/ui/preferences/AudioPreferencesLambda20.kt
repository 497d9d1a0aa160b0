/*
 * Renders the audio section of the preferences screen in Compose: an outer instance draws a
 * preference card, and the card's content is a second instance of this class that draws four
 * settings from AudioPreferences. Every setting follows the same path. Its preference property is
 * collected as State and its current value is cast. A change handler built from the preferences is
 * remembered, and the value, handler, title, summary and a settings-search target modifier go to a
 * list or switch preference. The remember calls read composer slots by position, so their order
 * must stay fixed from one recomposition to the next.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10
import com.torrivex.app.ui.player.controls.PlayerSheetsLambda17
import kotlin.Function3
import kotlin.jdk7.AutoCloseableKt
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Composable body of the audio preferences card: [classId] 0 renders the card itself,
 * any other value renders its content (visualizer style, orientation, ambient mode, wavy seekbar).
 */
class AudioPreferencesLambda20(
    @JvmField val preferences: AudioPreferences,
    @JvmField val context: Context,
    @JvmField val resources: Resources,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * obj2 must be a GapComposer and obj3 the Int change flags, or the casts throw
     * ClassCastException. Both branches return Unit.
     */
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val resources = this.resources
        val context = this.context
        val audioPreferences = this.preferences
        when (this.classId) {
            0 -> {
                val composer = obj2 as GapComposer
                val iIntValue = obj3 as Int
                // Flag bits 1 and 16 decide whether the body runs. For example, flags 16 give (16
                // and 17) == 16, which passes false, while flags 17 pass bit 1 set and true.
                if (composer.shouldExecute(iIntValue and 1, (iIntValue and 17) != 16)) {
                    // The content is a new instance with classId 1, wrapped by
                    // rememberComposableLambda under a fixed key so the composer keeps reusing the
                    // same lambda across recompositions.
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1583767344,
                            AudioPreferencesLambda20(audioPreferences, context, resources, 1),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    // When the body is skipped, the composer jumps over this group and keeps its
                    // previous output.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer3 = obj2 as GapComposer
                val iIntValue2 = obj3 as Int
                if (composer3.shouldExecute(iIntValue2 and 1, (iIntValue2 and 17) != 16)) {
                    // Collecting as State makes this composable recompose whenever the visualizer
                    // style changes.
                    val visualizerStyleState: State<*> =
                        AutoCloseableKt.collectAsState(audioPreferences.audioVisualizerStyle, composer3)
                    // The modifier ties this row to its title string so that settings search can
                    // locate it.
                    val visualizerStyleTarget: Modifier =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_audio_visualizer_style_title)
                    val audioVisualizerStyle = visualizerStyleState.value as AudioVisualizerStyle
                    // The handler is rebuilt only when a different AudioPreferences instance
                    // arrives or when the slot is still Composer.Empty on first composition.
                    // Otherwise the stored handler is reused, which keeps its identity stable for
                    // ListPreference.
                    val changedInstance = composer3.changedInstance(audioPreferences)
                    var objRememberedValue: Any? = composer3.rememberedValue()
                    // This one sentinel is checked for all four remembered handlers, each of which
                    // has its own slot.
                    val empty: Any = Composer.Empty
                    if (changedInstance || objRememberedValue === empty) {
                        objRememberedValue = PlayerSheetsLambda17(audioPreferences, 3)
                        composer3.updateRememberedValue(objRememberedValue)
                    }
                    // The cast is unchecked, so a wrong handler type would only fail when the
                    // handler is called.
                    val function1 = objRememberedValue as Function1<*, Unit>
                    val visualizerStyleTitle: ComposableLambda = CardPreferencesKt.`_lambda$_1814539783`
                    // The summary receives the State object itself together with the context, and
                    // it is remembered under its own fixed key.
                    val visualizerStyleSummary: ComposableLambda = Expect_jvmKt.rememberComposableLambda(
                        -758456323,
                        AboutScreenLambda18(8, context, visualizerStyleState),
                        composer3
                    )
                    // This text builder is created anew on each composition instead of being
                    // remembered. Selector 0 is used here and selector 2 for orientation.
                    val visualizerStyleText = AudioPreferencesScreenLambda34(resources, 0)
                    // The options come from AudioVisualizerStyle.entries, so the current value is
                    // always one of the listed choices.
                    Icons.ListPreference(
                        audioVisualizerStyle, function1, AudioVisualizerStyle.entries, visualizerStyleTitle,
                        visualizerStyleTarget, false, null, visualizerStyleSummary, null, visualizerStyleText, null,
                        composer3, 12585984, 1376
                    )
                    // Dividers sit only between settings: three dividers for four rows.
                    CardPreferencesKt.PreferenceDivider(null, composer3, 0)
                    val orientationState: State<*> =
                        AutoCloseableKt.collectAsState(audioPreferences.audioOrientation, composer3)
                    val orientationTarget: Modifier =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_audio_orientation_title)
                    val audioPlayerOrientation = orientationState.value as AudioPlayerOrientation
                    val changedInstance1 = composer3.changedInstance(audioPreferences)
                    var objRememberedValue3: Any? = composer3.rememberedValue()
                    // This is the same remember pattern with handler selector 4. It uses its own
                    // slot and does not share the visualizer handler.
                    if (changedInstance1 || objRememberedValue3 === empty) {
                        objRememberedValue3 = PlayerSheetsLambda17(audioPreferences, 4)
                        composer3.updateRememberedValue(objRememberedValue3)
                    }
                    val function12 = objRememberedValue3 as Function1<*, Unit>
                    val orientationTitle: ComposableLambda = CardPreferencesKt.`lambda$1502956848`
                    val orientationSummary: ComposableLambda = Expect_jvmKt.rememberComposableLambda(
                        -1508087244,
                        MpvHelpScreenLambda10(orientationState, 29),
                        composer3
                    )
                    // The resources come from the constructor, so the option labels follow the
                    // configuration that was passed in.
                    val orientationText = AudioPreferencesScreenLambda34(resources, 2)
                    Icons.ListPreference(
                        audioPlayerOrientation, function12, AudioPlayerOrientation.entries, orientationTitle,
                        orientationTarget, false, null, orientationSummary, null, orientationText, null,
                        composer3, 12585984, 1376
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer3, 0)
                    val ambientModeState: State<*> =
                        AutoCloseableKt.collectAsState(audioPreferences.audioAmbientMode, composer3)
                    val ambientModeTarget: Modifier =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_audio_ambient_mode_title)
                    // Ambient mode is a Boolean preference, so a switch is used instead of a list.
                    val zBooleanValue = ambientModeState.value as Boolean
                    val changedInstance2 = composer3.changedInstance(audioPreferences)
                    var objRememberedValue5: Any? = composer3.rememberedValue()
                    if (changedInstance2 || objRememberedValue5 === empty) {
                        objRememberedValue5 = PlayerSheetsLambda17(audioPreferences, 5)
                        composer3.updateRememberedValue(objRememberedValue5)
                    }
                    // The title and summary are shared static lambdas, and the search target goes
                    // in the last value position before the composer.
                    Credentials.SwitchPreference(
                        zBooleanValue, objRememberedValue5 as (Boolean) -> Unit,
                        CardPreferencesKt.`_lambda$_1592297970`, CardPreferencesKt.`_lambda$_1271317169`, null,
                        false, null, null, null, ambientModeTarget, composer3, 3456, 496
                    )
                    // This is the final divider. The wavy seekbar row closes the card.
                    CardPreferencesKt.PreferenceDivider(null, composer3, 0)
                    val wavySeekbarState: State<*> =
                        AutoCloseableKt.collectAsState(audioPreferences.audioWavySeekbar, composer3)
                    val wavySeekbarTarget: Modifier =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_audio_wavy_seekbar_title)
                    val zBooleanValue2 = wavySeekbarState.value as Boolean
                    val changedInstance3 = composer3.changedInstance(audioPreferences)
                    var objRememberedValue6: Any? = composer3.rememberedValue()
                    // Handler selector 6 completes the sequence 3 to 6, one per setting in display
                    // order.
                    if (changedInstance3 || objRememberedValue6 === empty) {
                        objRememberedValue6 = PlayerSheetsLambda17(audioPreferences, 6)
                        composer3.updateRememberedValue(objRememberedValue6)
                    }
                    Credentials.SwitchPreference(
                        zBooleanValue2, objRememberedValue6 as (Boolean) -> Unit,
                        CardPreferencesKt.`lambda$328974341`, CardPreferencesKt.`_lambda$_446121210`, null,
                        false, null, null, null, wavySeekbarTarget, composer3, 3456, 496
                    )
                } else {
                    // This is the skip path for the content instance, mirroring the classId 0
                    // branch.
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
