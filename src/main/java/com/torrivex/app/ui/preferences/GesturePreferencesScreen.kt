// The Java class GesturePreferencesScreenKt holds the hold-speed snapping; this facade forwards to it.
@file:JvmName("GesturePreferencesScreenFacade")

package com.torrivex.app.ui.preferences

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.torrivex.app.R
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.player.SingleActionGesture
import com.torrivex.app.ui.player.controls.components.sheets.toFixed
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.ListPreferenceType
import me.zhanghai.compose.preference.SliderPreference
import org.koin.compose.koinInject

/** Player and browser gestures: swipes for brightness and volume, hold for speed, double tap. */
@Serializable
object GesturePreferencesScreen : Screen {
    /** Seconds a double tap can seek. */
    private val doubleTapSeekDurations = listOf(3, 5, 10, 15, 20, 25, 30)

    /**
     * Every row reads its preference and writes straight back through set; only the slider's drag
     * position is held locally.
     */
    @Composable
    override fun Content() {
        val preferences = koinInject<GesturePreferences>()
        // Everything sits in one card, and each PreferenceDivider goes between two rows, so none
        // follows the last switch.
        PreferenceListScaffold(R.string.pref_gesture) {
            item {
                PreferenceCard {
                    PreferenceSwitch(preferences.brightnessGesture, R.string.pref_player_gestures_brightness)
                    PreferenceDivider()
                    PreferenceSwitch(preferences.volumeGesture, R.string.pref_player_gestures_volume)
                    PreferenceDivider()
                    PreferenceSwitch(preferences.swapVolumeAndBrightness, R.string.swap_the_volume_and_brightness_slider)
                    PreferenceDivider()
                    // The stored multiplier, used as the slider's committed value and as the key
                    // that resets the drag state.
                    val holdSpeed by preferences.holdForMultipleSpeed.collectAsState()
                    // The slider moves freely; the value stored on release is snapped to a listed
                    // multiplier (0 turns hold-for-speed off).
                    var sliderValue by remember(holdSpeed) { mutableFloatStateOf(holdSpeed) }
                    // onSliderValueChange tracks the drag in sliderValue. onValueChange snaps the
                    // released value, rounds it to two decimals with toFixed and stores it. The
                    // summary runs the same snapping on the live drag value, so the label shows
                    // what will be stored rather than the raw position. Because sliderValue is
                    // remembered keyed on holdSpeed, each stored write resets the drag state to
                    // the saved value.
                    SliderPreference(
                        value = holdSpeed,
                        onValueChange = { preferences.holdForMultipleSpeed.set(toFixed(2, snapHoldSpeedBoost(it))) },
                        sliderValue = sliderValue,
                        onSliderValueChange = { sliderValue = it },
                        title = { Text(stringResource(R.string.pref_player_gestures_hold_for_multiple_speed)) },
                        modifier = settingsSearchTarget(R.string.pref_player_gestures_hold_for_multiple_speed),
                        valueRange = 0f..4f,
                        summary = { Text("${snapHoldSpeedBoost(sliderValue)}x") },
                    )
                    PreferenceDivider()
                    // The summary shows the stored seconds with an s suffix, so 10 reads "10s".
                    // Choices come from doubleTapSeekDurations, so only those seven values can be
                    // picked here.
                    val duration by preferences.doubleTapToSeekDuration.collectAsState()
                    ListPreference(
                        value = duration,
                        onValueChange = { preferences.doubleTapToSeekDuration.set(it) },
                        values = doubleTapSeekDurations,
                        title = { Text(stringResource(R.string.pref_player_double_tap_seek_duration)) },
                        modifier = settingsSearchTarget(R.string.pref_player_double_tap_seek_duration),
                        summary = { Text("${duration}s") },
                        // A menu, not a dialog: the dialog's buttons read string assets of the library.
                        type = ListPreferenceType.DROPDOWN_MENU,
                    )
                    PreferenceDivider()
                    // The left and right rows share one composable; they differ in their
                    // preference, their title and the summary id passed on to
                    // ModelSearchDialogLambda2.
                    DoubleTapGestureRow(preferences.leftSingleActionGesture, R.string.pref_gesture_double_tap_left_title, 15)
                    PreferenceDivider()
                    DoubleTapGestureRow(preferences.rightSingleActionGesture, R.string.pref_gesture_double_tap_right_title, 16)
                    PreferenceDivider()
                    // Uses the title-plus-summary form of PreferenceSwitch, unlike the title-only
                    // switches at the top of the card.
                    PreferenceSwitch(
                        preferences.tapThumbnailToSelect,
                        R.string.pref_gesture_tap_thumbnail_to_select_title,
                        R.string.pref_gesture_tap_thumbnail_to_select_summary,
                    )
                }
            }
        }
    }
}

/** What a double tap on one side does; the summary is ModelSearchDialogLambda2 [summaryId] over the stored action. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun DoubleTapGestureRow(preference: Preference<SingleActionGesture>, @StringRes title: Int, summaryId: Int) {
    // Kept as the State object rather than a delegate, because the whole holder is passed to the
    // summary lambda below.
    val state = preference.collectAsState()
    // Read here during composition because valueToText is a plain lambda and cannot call
    // stringResource; each gesture's label comes from its titleRes.
    val resources = LocalResources.current
    // Offers every SingleActionGesture entry in declaration order as a dropdown menu, and choosing
    // one writes it through the preference's set.
    ListPreference(
        value = state.value,
        onValueChange = { preference.set(it) },
        values = SingleActionGesture.entries,
        title = { Text(stringResource(title)) },
        modifier = settingsSearchTarget(title),
        summary = { ModelSearchDialogLambda2(state as MutableState<Any?>, summaryId).invoke(currentComposer, 0) },
        valueToText = { AnnotatedString(resources.getString(it.titleRes)) },
        type = ListPreferenceType.DROPDOWN_MENU,
    )
}

/** Kotlin callers' form of [GesturePreferencesScreenKt.snapHoldSpeedBoost]. */
fun snapHoldSpeedBoost(value: Float): Float = GesturePreferencesScreenKt.snapHoldSpeedBoost(value)
