package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** AI features; all stay off until [enabled] is switched on. */
class AiPreferences(preferenceStore: PreferenceStore) {
    val enabled = preferenceStore.getBoolean("pref_ai_enabled", false)
    val renameWithAi = preferenceStore.getBoolean("pref_ai_rename_with_ai", false)
    /** Language code for speech to text; blank means English. */
    val sttLanguage = preferenceStore.getString("pref_ai_stt_language", "")
}
