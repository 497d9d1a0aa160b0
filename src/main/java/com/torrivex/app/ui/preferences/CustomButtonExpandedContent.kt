/*
 * Adapts ButtonExpandedContent into a composable function value. It forwards the plain texts,
 * flags and callbacks captured at construction rather than live states, so edits made after
 * construction appear only through a new instance.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CustomButtonExpandedContent(
    private val label: String,
    private val name: String,
    private val isNew: Boolean,
    private val nameText: String,
    private val titleText: String,
    private val iconText: String,
    private val scriptText: String,
    private val enabled: Boolean,
    private val language: CustomButtonScriptLanguage,
    private val onNameChange: (String) -> Unit,
    private val onEnabledChange: (Boolean) -> Unit,
    private val onLanguageChange: (CustomButtonScriptLanguage) -> Unit,
    private val onSave: () -> Unit,
    private val onCancel: () -> Unit,
    private val onEditorChange: (String) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored. A flag of 1 sets only bit 0 and leaves every per-argument bit
        // clear, so no argument is marked as known-same or known-changed for the callee.
        val changedFlags = updateChangedFlags(1)
        ButtonExpandedContent(
            label,
            name,
            isNew,
            nameText,
            titleText,
            iconText,
            scriptText,
            enabled,
            language,
            onNameChange,
            onEnabledChange,
            onLanguageChange,
            onSave,
            onCancel,
            onEditorChange,
            composer,
            changedFlags
        )
    }
}
