/*
 * Composable title text for the preferences screens, run as a lambda that takes the composer and
 * the changed flags. classId 0 shows the preferences title. Any other value shows the settings
 * search title in the theme's primary color. Both load their string with stringResource through
 * the current composer and use the headlineSmall style of the supplied EmphasizedTypography.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.theme.EmphasizedTypography

class PreferencesScreenTextLambda(private val typography: EmphasizedTypography, private val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // When shouldExecute returns false for these flags, skipToGroupEnd keeps this
                // group's earlier output instead of recomposing the text.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_preferences, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, this.typography.headlineSmall, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer2 = p1 as GapComposer
                val intValue = p2 as Int
                if (composer2.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The primary color comes from the MaterialTheme values in the composition, so
                    // this title follows the current theme.
                    Text(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.settings_search_title, composer2), null, (composer2.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, this.typography.headlineSmall, composer2, 0, 0, 131066)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
