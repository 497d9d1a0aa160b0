/*
 * Clears the shared boolean state and then writes false to subtitleTranslationFirstTime in the
 * given AiPreferences, once per invoke.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

import com.torrivex.app.preferences.AiPreferences

class AiIntegrationScreenLambda5(
    val preferences: AiPreferences,
    val state: MutableState<Boolean>,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Both branches run the same two writes, so classId does not change the result.
        when (classId) {
            0 -> {
                state.value = false
                preferences.subtitleTranslationFirstTime.set(false)
            }
            else -> {
                state.value = false
                preferences.subtitleTranslationFirstTime.set(false)
            }
        }
    }
}
