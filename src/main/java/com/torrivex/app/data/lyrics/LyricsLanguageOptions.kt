package com.torrivex.app.data.lyrics

/** A language lyrics can be translated to: its code and its English name. */
data class SupportedLanguage(val code: String, val name: String)

object LyricsLanguageOptions {
    val ALL_LANGUAGES = listOf(
        SupportedLanguage("en", "English"), SupportedLanguage("es", "Spanish"), SupportedLanguage("fr", "French"),
        SupportedLanguage("de", "German"), SupportedLanguage("it", "Italian"), SupportedLanguage("pt", "Portuguese"),
        SupportedLanguage("ru", "Russian"), SupportedLanguage("uk", "Ukrainian"), SupportedLanguage("pl", "Polish"),
        SupportedLanguage("nl", "Dutch"), SupportedLanguage("tr", "Turkish"), SupportedLanguage("ar", "Arabic"),
        SupportedLanguage("hi", "Hindi"), SupportedLanguage("id", "Indonesian"), SupportedLanguage("vi", "Vietnamese"),
        SupportedLanguage("th", "Thai"), SupportedLanguage("ja", "Japanese"), SupportedLanguage("ko", "Korean"),
        SupportedLanguage("zh", "Chinese"),
    )

    /** The language's name, or the code itself when it is not in the list. */
    fun getDisplayName(code: String): String = ALL_LANGUAGES.firstOrNull { it.code == code }?.name ?: code
}
