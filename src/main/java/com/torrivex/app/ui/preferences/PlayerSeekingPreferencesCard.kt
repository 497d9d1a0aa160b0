package com.torrivex.app.ui.preferences

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.torrivex.app.R
import com.torrivex.app.preferences.IntroSegmentProvider
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import me.zhanghai.compose.preference.TextFieldPreference

/**
 * Settings card for seeking and skip markers. Every control reads and writes a preference held in
 * PlayerPreferences, and set holds option strings that can turn off the precise seeking switch.
 */
class PlayerSeekingPreferencesCard(
    private val preferences: PlayerPreferences,
    private val set: Set<String>,
    // 0 draws the card itself, any other value draws its contents
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> PreferenceCard {
                // The inner instance must get a non-zero classId. With 0 it would wrap another
                // card around itself on every composition and never stop. The same preferences and
                // set are passed on, so the contents see the same state as the card.
                PlayerSeekingPreferencesCard(preferences, set, 1)()
            }
            else -> {
                // These locals are preference handles, not values. Each control collects its own
                // state below, so only the controls that read a changed preference recompose.
                val showDoubleTapOvals = preferences.showDoubleTapOvals
                val autoSkipOutro = preferences.autoSkipOutro
                val autoSkipIntro = preferences.autoSkipIntro
                val customOutroKeywords = preferences.customOutroKeywords
                val customOutroKeywordsEnabled = preferences.customOutroKeywordsEnabled
                val customIntroKeywords = preferences.customIntroKeywords
                val customIntroKeywordsEnabled = preferences.customIntroKeywordsEnabled
                val detectIntroOutroFromChapters =
                    preferences.detectIntroOutroFromChapters
                val introSegmentProvider = preferences.introSegmentProvider
                val enableIntroDb = preferences.enableIntroDb
                val usePreciseSeeking = preferences.usePreciseSeeking
                val showChapterIndicators = preferences.showChapterIndicators
                val showBufferedRange = preferences.showBufferedRange
                val showSeekTimeWhileSeeking = preferences.showSeekTimeWhileSeeking

                SwitchPreference(
                    value = showDoubleTapOvals.collectAsState().value,
                    onValueChange = showDoubleTapOvals::set,
                    title = { Text(text = stringResource(R.string.show_splash_ovals_on_double_tap_to_seek)) },
                    modifier =
                    Modifier.settingsSearchTarget(
                        R.string.show_splash_ovals_on_double_tap_to_seek
                    )
                )

                PreferenceDivider()

                SwitchPreference(
                    value = showSeekTimeWhileSeeking.collectAsState().value,
                    onValueChange = showSeekTimeWhileSeeking::set,
                    title = { Text(text = stringResource(R.string.show_time_on_double_tap_to_seek)) },
                    modifier =
                    Modifier.settingsSearchTarget(
                        R.string.show_time_on_double_tap_to_seek
                    )
                )

                PreferenceDivider()

                SwitchPreference(
                    value = showBufferedRange.collectAsState().value,
                    onValueChange = showBufferedRange::set,
                    title = { Text(text = stringResource(R.string.pref_player_show_buffered_range_title)) },
                    summary = { Text(text = stringResource(R.string.pref_player_show_buffered_range_desc)) },
                    modifier =
                    Modifier.settingsSearchTarget(
                        R.string.pref_player_show_buffered_range_title
                    )
                )

                PreferenceDivider()

                SwitchPreference(
                    value = showChapterIndicators.collectAsState().value,
                    onValueChange = showChapterIndicators::set,
                    title = { Text(text = stringResource(R.string.pref_player_show_chapter_indicators_title)) },
                    summary = { Text(text = stringResource(R.string.pref_player_show_chapter_indicators_desc)) },
                    modifier =
                    Modifier.settingsSearchTarget(
                        R.string.pref_player_show_chapter_indicators_title
                    )
                )

                PreferenceDivider()

                // The switch still shows the stored value while disabled. The hr-seek check only
                // blocks changing it.
                SwitchPreference(
                    value = usePreciseSeeking.collectAsState().value,
                    onValueChange = usePreciseSeeking::set,
                    // Disabled as soon as any hr-seek option is in the set
                    enabled =
                    !setOf("hr-seek", "hr-seek-framedrop")
                        .any { it in set },
                    title = { Text(text = stringResource(R.string.pref_player_use_precise_seeking)) },
                    modifier =
                    Modifier.settingsSearchTarget(
                        R.string.pref_player_use_precise_seeking
                    )
                )

                PreferenceDivider()

                val customSkipDuration = preferences.customSkipDuration.collectAsState()

                // Both the value and the live slider position come from the stored preference.
                // Each drag step is written straight away, so the summary updates while dragging.
                // toInt truncates, so a drag position of 12.9 stores 12.
                SliderPreference(
                    value = customSkipDuration.value.toFloat(),
                    onValueChange = {
                        preferences.customSkipDuration.set(it.toInt())
                    },
                    sliderValue = customSkipDuration.value.toFloat(),
                    onSliderValueChange = {
                        preferences.customSkipDuration.set(it.toInt())
                    },
                    title = { Text(text = stringResource(R.string.pref_player_custom_skip_duration_title)) },
                    modifier = Modifier.settingsSearchTarget(R.string.pref_player_custom_skip_duration_title),
                    valueRange = 5f..180f,
                    summary = { Text(text = "${customSkipDuration.value} s") }
                )

                PreferenceDivider()

                // The state is collected once because the same value drives both the switch and
                // whether the provider list below is shown.
                val enableIntroDbState = enableIntroDb.collectAsState()

                SwitchPreference(
                    value = enableIntroDbState.value,
                    onValueChange = enableIntroDb::set,
                    title = { Text(text = stringResource(R.string.pref_online_skip_markers_title)) },
                    summary = { Text(text = stringResource(R.string.pref_online_skip_markers_desc)) },
                    modifier = Modifier.settingsSearchTarget(R.string.pref_online_skip_markers_title)
                )
                // Hiding the provider list does not call set, so the chosen provider is kept and
                // comes back when the switch is turned on again.
                if (enableIntroDbState.value) {
                    // The divider sits inside the condition, so no second divider appears next to
                    // the one that follows when the list is hidden.
                    PreferenceDivider()

                    // Every IntroSegmentProvider entry is offered. The label for each comes from
                    // getIntroSegmentProviderName, so adding an entry needs a name there as well.
                    ListPreference(
                        value = introSegmentProvider.collectAsState().value,
                        onValueChange = introSegmentProvider::set,
                        values = IntroSegmentProvider.entries,
                        title = { Text(text = stringResource(R.string.pref_marker_provider_title)) },
                        modifier = Modifier.settingsSearchTarget(R.string.pref_marker_provider_title),
                        summary = { Text(text = stringResource(R.string.pref_marker_provider_desc)) },
                        valueToText = { AnnotatedString(getIntroSegmentProviderName(it)) }
                    )
                }

                PreferenceDivider()

                // This one value gates both keyword groups below. Turning it off hides them but
                // leaves their stored switches and keywords unchanged.
                val detectIntroOutroFromChaptersState = detectIntroOutroFromChapters.collectAsState()

                SwitchPreference(
                    value = detectIntroOutroFromChaptersState.value,
                    onValueChange = detectIntroOutroFromChapters::set,
                    title = {
                        Text(
                            text = stringResource(R.string.pref_chapter_detect_title)
                        )
                    },
                    summary = { Text(text = stringResource(R.string.pref_chapter_detect_desc)) },
                    modifier = Modifier.settingsSearchTarget(R.string.pref_chapter_detect_title)
                )

                // The nesting order matters. The keyword fields only appear when both chapter
                // detection and their own enable switch are on.
                if (detectIntroOutroFromChaptersState.value) {
                    PreferenceDivider()

                    val customIntroKeywordsEnabledState = customIntroKeywordsEnabled.collectAsState()

                    SwitchPreference(
                        value = customIntroKeywordsEnabledState.value,
                        onValueChange = customIntroKeywordsEnabled::set,
                        title = {
                            Text(
                                text =
                                stringResource(R.string.pref_chapter_custom_intro_keywords_enabled_title)
                            )
                        },
                        summary = {
                            Text(
                                text =
                                stringResource(R.string.pref_chapter_custom_intro_keywords_enabled_desc)
                            )
                        }
                    )

                    // The intro keyword field and its leading divider appear only while the intro
                    // switch is on. This keeps the dividers single when the field is hidden.
                    if (customIntroKeywordsEnabledState.value) {
                        PreferenceDivider()

                        val customIntroKeywordsState = customIntroKeywords.collectAsState()

                        // textToValue passes the text through as typed, with no trimming or
                        // splitting. Whatever format the keywords use is handled wherever they are
                        // read.
                        TextFieldPreference(
                            value = customIntroKeywordsState.value,
                            onValueChange = customIntroKeywords::set,
                            title = {
                                Text(
                                    text =
                                    stringResource(R.string.pref_chapter_custom_intro_keywords_title)
                                )
                            },
                            textToValue = { it },
                            summary = { Text(text = customIntroKeywordsState.value) },
                            textField = { value, onValueChange, onOk ->
                                OutlinedTextField(
                                    value = value,
                                    onValueChange = onValueChange,
                                    singleLine = true,
                                    isError = value.text.isBlank(),
                                    keyboardActions = KeyboardActions(onDone = { onOk() }),
                                    supportingText = {
                                        Text(
                                            text =
                                            stringResource(
                                                R.string.pref_custom_skip_duration_dialog_hint
                                            )
                                        )
                                    }
                                )
                            }
                        )
                    }

                    // This divider separates the intro and outro keyword groups. It is drawn even
                    // when the intro keyword field above is hidden.
                    PreferenceDivider()

                    val customOutroKeywordsEnabledState = customOutroKeywordsEnabled.collectAsState()

                    SwitchPreference(
                        value = customOutroKeywordsEnabledState.value,
                        onValueChange = customOutroKeywordsEnabled::set,
                        title = {
                            Text(
                                text =
                                stringResource(R.string.pref_chapter_custom_outro_keywords_enabled_title)
                            )
                        },
                        summary = {
                            Text(
                                text =
                                stringResource(R.string.pref_chapter_custom_outro_keywords_enabled_desc)
                            )
                        }
                    )

                    // Same gating as the intro field. The outro keyword text is shown only while
                    // the outro switch is on.
                    if (customOutroKeywordsEnabledState.value) {
                        PreferenceDivider()

                        val customOutroKeywordsState = customOutroKeywords.collectAsState()

                        // Same rules as the intro field: text is stored as typed, and blank input
                        // is flagged but can still be confirmed with Done.
                        TextFieldPreference(
                            value = customOutroKeywordsState.value,
                            onValueChange = customOutroKeywords::set,
                            title = {
                                Text(
                                    text =
                                    stringResource(R.string.pref_chapter_custom_outro_keywords_title)
                                )
                            },
                            textToValue = { it },
                            summary = { Text(text = customOutroKeywordsState.value) },
                            textField = { value, onValueChange, onOk ->
                                OutlinedTextField(
                                    value = value,
                                    onValueChange = onValueChange,
                                    singleLine = true,
                                    isError = value.text.isBlank(),
                                    keyboardActions = KeyboardActions(onDone = { onOk() }),
                                    supportingText = {
                                        Text(
                                            text =
                                            stringResource(
                                                R.string.pref_custom_skip_duration_dialog_hint
                                            )
                                        )
                                    }
                                )
                            }
                        )
                    }
                }

                // This divider is outside the chapter block, so the auto-skip switches are always
                // separated from whatever control comes before them.
                PreferenceDivider()

                // The auto-skip switches stay visible and editable whether or not chapter
                // detection or online markers are enabled.
                SwitchPreference(
                    value = autoSkipIntro.collectAsState().value,
                    onValueChange = autoSkipIntro::set,
                    title = {
                        Text(
                            text = stringResource(R.string.pref_auto_skip_intro_title)
                        )
                    },
                    summary = { Text(text = stringResource(R.string.pref_auto_skip_intro_desc)) },
                    modifier = Modifier.settingsSearchTarget(R.string.pref_auto_skip_intro_title)
                )

                PreferenceDivider()

                SwitchPreference(
                    value = autoSkipOutro.collectAsState().value,
                    onValueChange = autoSkipOutro::set,
                    title = {
                        Text(
                            text = stringResource(R.string.pref_auto_skip_outro_title)
                        )
                    },
                    summary = { Text(text = stringResource(R.string.pref_auto_skip_outro_desc)) },
                    modifier = Modifier.settingsSearchTarget(R.string.pref_auto_skip_outro_title)
                )
            }
        }
    }
}
