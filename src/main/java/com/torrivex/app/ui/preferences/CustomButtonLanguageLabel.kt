/*
 * Binds one language to a selection callback so it can serve as a plain click handler.
 */
package com.torrivex.app.ui.preferences

class CustomButtonLanguageLabel(
    private val onSelect: (CustomButtonScriptLanguage) -> Unit,
    private val language: CustomButtonScriptLanguage
) : () -> Unit {
    override fun invoke() {
        onSelect(language)
    }
}
