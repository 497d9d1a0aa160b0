/*
 * Draws a text button as a composable lambda that takes the composer and the changed flags.
 * classId picks one of two variants. They differ only in the last argument given to
 * PlayerPreferencesConfirmAction (0 or 1) and in the content lambda handed to TextButton. In both,
 * the click action is remembered in the composition and rebuilt only when the preferences instance
 * changes.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.r8.CardKt.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState

import com.torrivex.app.preferences.PlayerPreferences

/**
 * The two states arrive with unknown value types and are cast to MutableState<String> and
 * MutableState<Boolean> when the action is built. These casts are unchecked, so a state with a
 * different value type is not caught here.
 */
@Suppress("UNCHECKED_CAST")
class PlayerPreferencesTextButtonLambda(
    private val preferences: PlayerPreferences,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // p2 carries the changed flags: p2 = 2 gives shouldExecute(false, 0) and p2 = 3
                // gives shouldExecute(true, 1). When it returns false, skipToGroupEnd keeps the
                // group's earlier output.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val changed = composer.changedInstance(preferences)
                    var rememberedValue = composer.rememberedValue()
                    // A new action is built on first composition (Composer.Empty) or when
                    // changedInstance sees a different preferences object. Otherwise the
                    // remembered action is reused, so the two states it captured stay the ones
                    // from when it was built.
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = PlayerPreferencesConfirmAction(preferences, firstState as MutableState<String>, secondState as MutableState<Boolean>, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    TextButton(rememberedValue as Function0<*>, null, false, null, null, null, cardPreferencesLambda355096362, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer2 = p1 as GapComposer
                val intValue = p2 as Int
                // Any classId other than 0 lands here, which repeats the first branch with 1
                // passed to the action.
                if (composer2.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val changed2 = composer2.changedInstance(preferences)
                    var rememberedValue3 = composer2.rememberedValue()
                    if (changed2 || rememberedValue3 === Composer.Empty) {
                        rememberedValue3 = PlayerPreferencesConfirmAction(preferences, firstState as MutableState<String>, secondState as MutableState<Boolean>, 1)
                        composer2.updateRememberedValue(rememberedValue3)
                    }
                    TextButton(rememberedValue3 as Function0<*>, null, false, null, null, null, cardPreferencesLambda297386519, composer2, 805306368, 510)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
