/*
 * Draws the Allow HTTP switch for the media server preferences inside a PreferenceCard. One class
 * serves both levels. With classId 0 it wraps a second instance built with classId 1 in a
 * remembered composable lambda and passes it to PreferenceCard. That inner instance reads
 * allowHttp, remembers a change handler tied to preferences and allowHttpState, and hands both to
 * SwitchPreference.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda

import com.torrivex.app.R
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.ui.theme.ThemeLambda7

import okhttp3.CredentialsMerged as Credentials

/**
 * Lambda #23 extracted from [MediaServersPreferencesScreen] (PreferenceCard and its content).
 * It handles the SwitchPreference for "Allow HTTP".
 */
class MediaServersPreferencesScreenLambda23(
    private val preferences: MediaServerPreferences,
    private val allowHttp: State<Boolean?>,
    private val allowHttpState: MutableState<Boolean?>,
    private val classId: Int
) : Function3<Any, Composer?, Int, Unit> {
    
    override fun invoke(scope: Any, composer: Composer?, changed: Int) {
        // The cast expects a GapComposer; any other Composer implementation fails here with a
        // ClassCastException.
        val composer = composer as GapComposer
        // classId 0 draws the card, any other value draws the card's content
        when (classId) {
            0 -> {
                // When shouldExecute reports nothing to redo, the else branch skips to the group
                // end, so the card from the previous composition is kept as it is.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            -1505827594,
                            MediaServersPreferencesScreenLambda23(preferences, allowHttp, allowHttpState, 1),
                            composer
                        ),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = settingsSearchTarget(R.string.pref_jellyfin_allow_http)
                    // The double-bang turns a null allowHttp value into a hard failure, so the
                    // state must already hold a value before this content composes.
                    val value = this.allowHttp.value!!
                    val preferencesChanged = composer.changedInstance(this.preferences)
                    var onValueChange = composer.rememberedValue()
                    // The handler is rebuilt only on the first composition, when the slot still
                    // holds Empty, or when a different preferences instance arrives. Otherwise the
                    // cached instance is reused, so SwitchPreference keeps receiving the same
                    // callback object.
                    if (preferencesChanged || onValueChange === Composer.Companion.Empty) {
                        onValueChange = ThemeLambda7(8, this.preferences, this.allowHttpState)
                        composer.updateRememberedValue(onValueChange)
                    }
                    Credentials.SwitchPreference(
                        value,
                        onValueChange as Function1<Boolean, Unit>,
                        _lambda_1719159372,
                        lambda2134325045,
                        lambda1692842166,
                        false,
                        null,
                        null,
                        null,
                        modifier,
                        composer,
                        28032,
                        480
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
