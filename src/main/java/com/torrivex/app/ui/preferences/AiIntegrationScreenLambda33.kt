/*
 * Stores a chosen model name for whichever AiProvider providerState holds at the moment the
 * callback runs, not when it was created. classId 0 targets the selected model, and any other
 * value targets the speech-to-text model.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.State

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.preference.AndroidPreference

class AiIntegrationScreenLambda33(
    val preferences: AiPreferences,
    val providerState: State<*>,
    val classId: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The callback's argument must be a String.
        val s = o as String
        when (classId) {
            0 -> {
                (preferences.selectedModelFor(providerState.value as AiProvider) as AndroidPreference<String>).set(s)
                return Unit
            }
            else -> {
                (preferences.sttModelFor(providerState.value as AiProvider) as AndroidPreference<String>).set(s)
                return Unit
            }
        }
    }
}
