/*
 * Wraps a save click as a no-argument function: each invoke hands the captured editor states, the
 * slot name and onSave to dismissAndSave.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

class CustomButtonSaveAction(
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
        // The argument order differs from the constructor's: name comes after the seven states,
        // and onSave comes last.
        dismissAndSave(
            nameState,
            titleState,
            iconState,
            scriptState,
            enabledState,
            languageState,
            visibleState,
            name,
            onSave)
    }
}

/** Saves the button the editor states describe and then hides the editor (see [CustomButtonLanguageAction]). */
internal fun dismissAndSave(
    nameState: MutableState<String>,
    titleState: MutableState<String>,
    iconState: MutableState<String>,
    scriptState: MutableState<String>,
    enabledState: MutableState<Boolean>,
    languageState: MutableState<CustomButtonScriptLanguage>,
    visibleState: MutableState<Boolean>,
    name: String,
    onSave: (CustomButton) -> Unit,
) = CustomButtonLanguageAction(onSave, name, nameState, titleState, iconState, scriptState, enabledState, languageState, visibleState)()
