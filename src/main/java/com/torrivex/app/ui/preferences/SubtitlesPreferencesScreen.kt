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
import com.torrivex.app.ui.utils.currentMpvConfigOverrideOptions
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
                    SubtitlesGeneralPreferences(preferences, currentMpvConfigOverrideOptions())
                    PreferenceDivider()
                    PreferenceSwitch(preferences.blendSubtitlesWithVideo, R.string.player_sheets_sub_blend, R.string.player_sheets_sub_blend_summary)
                }
            }
        }
    }
}
