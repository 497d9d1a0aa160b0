/*
 * On click, builds a CustomButton from the editor states, passes it to onSave and then hides the
 * section.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

class CustomButtonLanguageAction(
    private val onSave: (CustomButton) -> Unit,
    private val name: String,
    private val nameState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val iconState: MutableState<String>,
    private val scriptState: MutableState<String>,
    private val enabledState: MutableState<Boolean>,
    private val languageState: MutableState<CustomButtonScriptLanguage>,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The states are read at click time, so the button carries the values current then, not
        // those at construction.
        onSave(CustomButton(
            name,
            nameState.value,
            titleState.value,
            iconState.value,
            scriptState.value,
            enabledState.value,
            languageState.value))
        // This runs only after onSave returns, so if onSave throws, the section stays visible.
        visibleState.value = false
    }
}
