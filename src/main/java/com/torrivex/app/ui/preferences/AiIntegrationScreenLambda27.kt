/*
 * Turns a single-argument UI callback into a write to one AiPreferences entry, chosen by classId.
 * The argument is cast to the entry's type, either Boolean, String or AiProvider, and a mismatch
 * throws a ClassCastException. Instances are created with fixed ids at each call site, for example
 * 9 for the auto-translate language field.
 */
package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider

class AiIntegrationScreenLambda27(
    val preferences: AiPreferences,
    val classId: Int,
) : Function1<Any?, Any?> {

    /**
     * The value is always written with set and Unit is returned. Nothing is read back or validated
     * here.
     */
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                preferences.renameWithAi.set(o as Boolean)
                return Unit
            }
            1 -> {
                preferences.subtitleFormatWithAi.set(o as Boolean)
                return Unit
            }
            2 -> {
                preferences.realtimeSubsEnabled.set(o as Boolean)
                return Unit
            }
            3 -> {
                // String-typed entries receive the text exactly as the UI passed it.
                preferences.subtitleGenerationOutputFormat.set(o as String)
                return Unit
            }
            4 -> {
                preferences.sttLanguage.set(o as String)
                return Unit
            }
            5 -> {
                preferences.customPromptEnabled.set(o as Boolean)
                return Unit
            }
            6 -> {
                preferences.customRenamePrompt.set(o as String)
                return Unit
            }
            7 -> {
                preferences.customSubtitleTranslationPrompt.set(o as String)
                return Unit
            }
            8 -> {
                preferences.customSubtitleFormatPrompt.set(o as String)
                return Unit
            }
            9 -> {
                preferences.autoTranslateLanguages.set(o as String)
                return Unit
            }
            10 -> {
                // Only this branch expects an AiProvider rather than a Boolean or a String.
                preferences.provider.set(o as AiProvider)
                return Unit
            }
            else -> {
                preferences.enabled.set(o as Boolean)
                return Unit
            }
        }
    }
}
