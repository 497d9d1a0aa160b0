package com.torrivex.app.ui.preferences

import androidx.core.os.LocaleListCompat

/** The app's display languages: the system's, or one the app ships strings for. */
enum class AppLanguage(val label: String, val languageTag: String) {
    SystemDefault("System default", ""),
    English("English", "en");

    /** The application locales that select this language (empty: follow the system). */
    fun toAppLocales(): LocaleListCompat =
        if (languageTag.isEmpty()) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(languageTag)
}
