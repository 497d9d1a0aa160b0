/*
 * Renders the AI rename and AI search switches, choosing by classId whether to wrap them in a
 * PreferenceCard. With classId 0 it builds a second instance with classId 1 as the card's content,
 * so the outer call draws the card and the nested call draws the switches. Both instances read the
 * same State objects passed in.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import me.zhanghai.compose.preference.SwitchPreference

class AiIntegrationScreenLambda15(
    private val preferences: AiPreferences,
    private val renameEnabled: State<Boolean>,
    private val searchEnabled: State<Boolean>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            // Case 0 draws no switch itself. It recurses exactly one level with classId 1, which
            // falls into the else branch.
            0 -> {
                PreferenceCard(
                    content = { AiIntegrationScreenLambda15(preferences, renameEnabled, searchEnabled, 1)() }
                )
            }

            else -> {
                // The callback is remembered with preferences as its key, so it is rebuilt only
                // when the preferences object changes. Selector 0 here and selector 1 below are
                // all that tell the rename and search callbacks apart.
                SwitchPreference(
                    value = (renameEnabled.value),
                    onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 0) as (Boolean) -> Unit },
                    title = { Text(text = stringResource(id = R.string.pref_ai_rename_title)) },
                    summary = { Text(text = stringResource(id = R.string.pref_ai_rename_summary)) },
                    modifier = settingsSearchTarget(R.string.pref_ai_rename_title)
                )
                PreferenceDivider()
                SwitchPreference(
                    value = (searchEnabled.value),
                    onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 1) as (Boolean) -> Unit },
                    title = { Text(text = stringResource(id = R.string.pref_ai_search_title)) },
                    summary = { Text(text = stringResource(id = R.string.pref_ai_search_summary)) },
                    modifier = settingsSearchTarget(R.string.pref_ai_search_title)
                )
            }
        }
    }
}
