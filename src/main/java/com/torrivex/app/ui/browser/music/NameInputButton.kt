/*
 * Confirm button for entered name text, disabled while the shared name is blank; a press passes
 * the current text to onClick.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torrivex.app.ui.browser.dialogs.nameConfirmButtonContent

@Composable
internal fun NameInputButton(
    onClick: (String) -> Unit,
    name: MutableState<String>,
    isTextButton: Boolean,
) {
    val enabled = name.value.isNotBlank()
    // The handler is kept across recompositions unless onClick changes, and it reads name.value at
    // press time, so it sends the latest text.
    val onConfirmClick = remember(onClick) { { onClick(name.value) } }
    if (isTextButton) {
        TextButton(onClick = onConfirmClick, enabled = enabled, content = nameConfirmTextButtonContent)
    } else {
        Button(onClick = onConfirmClick, enabled = enabled, shape = MaterialTheme.shapes.extraLarge, content = nameConfirmButtonContent)
    }
}
