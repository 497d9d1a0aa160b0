/*
 * Renders the dialog's confirm button, which runs onClick and draws the label lambda inside the
 * button's RowScope. The button is enabled only while the host text contains at least one
 * non-whitespace character.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AddConnectionDialogValidate(
    private val onClick: () -> Unit,
    private val nameState: MutableState<String>,
    private val anonymousState: MutableState<Boolean>,
    private val hostState: MutableState<String>,
    private val label: @Composable RowScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = onClick,
            enabled = !hostState.value.isBlank(),
            content = label
        )
    }
}
