/*
 * Supplies two composable bodies for the AI integration settings screen, chosen by classId. Case 0
 * is a lazy-list item that draws a PreferenceCard. The card's content is a new instance of this
 * class with classId 1, which falls through to the else branch. That branch draws a switch bound
 * to checkedState, a divider, and the auto-translate language field bound to languagesState. Each
 * write-back callback is cached in the composer's remembered slots so that recomposition reuses it
 * instead of rebuilding it.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4

import okhttp3.CredentialsMerged as Credentials

/**
 * Only the else branch reads the four states. state and mutableState are handed to the switch
 * callback and are never read here directly.
 */
class AiIntegrationScreenLambda17(
    val preferences: AiPreferences,
    val state: State<*>,
    val checkedState: State<*>,
    val mutableState: MutableState<*>,
    val languagesState: State<*>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Only 0 is special-cased, so any other classId, not just 1, renders the card contents.
        when (classId) {
            0 -> {
                o as LazyItemScopeImpl
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                // When shouldExecute rejects these flag bits, skipToGroupEnd keeps the previous
                // output and no child is called.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The nested instance copies every field and sets classId to 1, so the card
                    // content runs the else branch below.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(-415859753, AiIntegrationScreenLambda17(preferences, state, checkedState, mutableState, languagesState, 1), composer), composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                o as ColumnScopeInstance
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // checkedState must hold a Boolean, or the cast throws.
                    val checked = checkedState.value as Boolean
                    val changedInstance = composer.changedInstance(preferences)
                    // The callback is rebuilt when the preferences instance or state changes, so
                    // it never writes through a stale reference.
                    val changed = changedInstance or composer.changed(state)
                    var next = composer.rememberedValue()
                    // Empty marks a slot that has never been filled, as happens on first
                    // composition.
                    if (changed || next === Composer.Companion.Empty) {
                        next = PlayerControlsLambda4(preferences, state, mutableState, 21)
                        composer.updateRememberedValue(next)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Credentials.SwitchPreference(checked, next as Function1<Boolean, Unit>, CardPreferencesKt.`_lambda$_1658093035`, CardPreferencesKt.`lambda$799391958`, null, false, null, null, null, null, composer, 3456, 1008)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // languagesState must hold a String, which is passed unchanged as the current
                    // field value.
                    val value = languagesState.value as String
                    val changedInstance2 = composer.changedInstance(preferences)
                    var next2 = composer.rememberedValue()
                    // Only a new preferences instance forces a rebuild.
                    // AiIntegrationScreenLambda27 with classId 9 stores the edited text in
                    // autoTranslateLanguages.
                    if (changedInstance2 || next2 === Composer.Companion.Empty) {
                        next2 = AiIntegrationScreenLambda27(preferences, 9)
                        composer.updateRememberedValue(next2)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AiIntegrationScreen.AutoTranslateLanguageConfig(value, next2 as Function1<String, Unit>, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
