/*
 * Provides three small composable text slots for one ApiKeyInfo, chosen by classId: the title, a
 * status line and the placeholder. Each slot receives a composer and changed flags and skips its
 * work when shouldExecute declines. The status slot picks its text and theme color from whether
 * apiKey is blank.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter

import kotlin.text.isBlank

class AiIntegrationScreenLambda38(
    val info: AiIntegrationScreen.ApiKeyInfo,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                // These slots take only a composer and flags, so the skip test looks at two bits
                // instead of the three-argument masks used elsewhere.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(info.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // isBlank also treats whitespace-only keys as missing, so "   " shows the hint
                    // in the error color.
                    if (info.apiKey.isBlank()) {
                        // Each branch uses its own replace-group key, so switching between hint
                        // and saved text replaces that group rather than reusing the other
                        // branch's slots.
                        composer.startReplaceGroup(-448516916)
                        // The error color is read from the current MaterialTheme through the
                        // composition local each time this branch runs.
                        TextKt.Text_Nvy7gAk(info.hint, null, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-448390033)
                        // The saved label comes from R.string.pref_api_key_saved in the outline
                        // color, and the key itself is never displayed.
                        TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_api_key_saved, composer), null, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(info.placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
