package com.torrivex.app.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** Subtitle settings: preferred languages, loading of matching files and how subtitles are drawn. */
@Serializable
object SubtitlesPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        val preferences = koinInject<SubtitlesPreferences>()
        PreferenceListScaffold(R.string.pref_subtitles) {
            item {
                PreferenceCard {
                    val languages by preferences.preferredLanguages.collectAsState()
                    EditTextPreference(
                        title = { Text(stringResource(R.string.pref_preferred_languages)) },
                        value = languages,
                        onValueChange = { preferences.preferredLanguages.set(it.trim()) },
                        textToValue = { it },
                        dialogMessage = stringResource(R.string.pref_preferred_languages_summary),
                        modifier = settingsSearchTarget(R.string.pref_preferred_languages),
                        summary = { Text(languages.ifBlank { stringResource(R.string.pref_preferred_languages_summary) }) },
                    )
                    PreferenceDivider()
                    PreferenceSwitch(preferences.autoloadMatchingSubtitles, R.string.pref_subtitles_autoload_title, R.string.pref_subtitles_autoload_summary)
                    PreferenceDivider()
                    PreferenceSwitch(preferences.overrideAssSubs, R.string.player_sheets_sub_override_ass, R.string.player_sheets_sub_override_ass_summary)
                    PreferenceDivider()
                    PreferenceSwitch(preferences.subScaleByWindow, R.string.player_sheets_sub_scale_by_window, R.string.player_sheets_sub_scale_by_window_summary)
                    PreferenceDivider()
                    PreferenceSwitch(preferences.blendSubtitlesWithVideo, R.string.player_sheets_sub_blend, R.string.player_sheets_sub_blend_summary)
                }
            }
        }
    }
}
