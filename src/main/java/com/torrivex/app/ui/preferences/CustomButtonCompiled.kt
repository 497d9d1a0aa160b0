// The custom-button editor's composables in compiled form, for the first commit's adapters that pass
// their composer and flags (a separate file facade, so their JVM signatures do not clash).
@file:JvmName("CustomButtonCompiled")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.invokeComposable

/**
 * Takes the composer and change flags as trailing parameters, so code that holds only a Composer
 * can call the editor form.
 */
fun ButtonExpandedContent(
    label: String, name: String, isNew: Boolean, nameText: String, titleText: String, iconText: String, scriptText: String,
    enabled: Boolean, language: CustomButtonScriptLanguage, onNameChange: (String) -> Unit, onEnabledChange: (Boolean) -> Unit,
    onLanguageChange: (CustomButtonScriptLanguage) -> Unit, onSave: () -> Unit, onCancel: () -> Unit, onEditorChange: (String) -> Unit,
    composer: Composer, changed: Int,
) {
    // With fifteen arguments this call resolves to the @Composable overload in
    // CustomButtonScreen.kt, not back to this function.
    val body: @Composable () -> Unit = {
        ButtonExpandedContent(label, name, isNew, nameText, titleText, iconText, scriptText, enabled, language, onNameChange, onEnabledChange, onLanguageChange, onSave, onCancel, onEditorChange)
    }
    // The flags in changed are not passed on: the body runs with 0 on the given composer.
    invokeComposable(composer, 0, body)
}

fun ButtonSlotCard(
    name: String, button: CustomButton?, expanded: Boolean, elevation: Float, content: ComposableLambdaImpl,
    onEdit: (CustomButton) -> Unit, onDelete: () -> Unit, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        ButtonSlotCard(name, button, expanded, elevation, content, onEdit, onDelete)
    }
    // As above, the given composer runs the body with 0 flags, whatever changed holds.
    invokeComposable(composer, 0, body)
}
