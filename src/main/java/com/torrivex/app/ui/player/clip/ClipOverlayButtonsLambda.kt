/*
 * Draws one of several small clip-overlay controls chosen by an integer id, all wired to the same
 * two callbacks. For some ids the callbacks drive two separate buttons, for others a single button
 * calls both in turn, and the last ids hand both to other composables.
 */
package com.torrivex.app.ui.player.clip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.cast.CastOptionsRow

/**
 * leadingAction and trailingAction are separate clicks for ids 0 and 3, but run as a pair for ids
 * 1, 2, 4 and 5.
 */
private class ClipOverlayButtonsLambda(
    private val leadingAction: () -> Unit,
    private val trailingAction: () -> Unit,
    private val classId: Int
) {

    // Renders the content selected by classId
    @Composable
    operator fun invoke() {
        // Any id below 0 or above 6 falls through to the crop controls.
        when (classId) {
            // Id 0: a 48dp-tall row with close bound to leadingAction and check bound to
            // trailingAction.
            0 -> Row(
                modifier = Modifier.height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = leadingAction, modifier = Modifier.size(48.dp)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                // Thin vertical divider between the two buttons
                Box(
                    Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
                )
                IconButton(onClick = trailingAction, modifier = Modifier.size(48.dp)) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
            // The click runs leadingAction, then trailingAction; remember keyed on both keeps one
            // lambda across recompositions until either callback changes.
            1 -> Button(
                onClick = remember(leadingAction, trailingAction) { { leadingAction(); trailingAction() } },
                shape = MaterialTheme.shapes.extraLarge,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text("Apply")
            }
            // Same paired click as id 1, in the error color pair.
            2 -> Button(
                onClick = remember(leadingAction, trailingAction) { { leadingAction(); trailingAction() } },
                shape = MaterialTheme.shapes.extraLarge,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError
                )
            ) {
                Text("Reset")
            }
            // Id 3: Cancel calls only leadingAction and OK only trailingAction, unlike id 4, whose
            // Cancel runs both.
            3 -> Row {
                TextButton(onClick = leadingAction) {
                    Text("Cancel")
                }
                TextButton(onClick = trailingAction) {
                    Text("OK")
                }
            }
            4 -> TextButton(
                onClick = remember(leadingAction, trailingAction) { { leadingAction(); trailingAction() } }
            ) {
                Text("Cancel")
            }
            // Id 5 uses the secondary color pair with the same paired click.
            5 -> Button(
                onClick = remember(leadingAction, trailingAction) { { leadingAction(); trailingAction() } },
                shape = MaterialTheme.shapes.extraLarge,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = MaterialTheme.colorScheme.onSecondary
                )
            ) {
                Text("Save")
            }
            // Id 6 passes both callbacks straight to CastOptionsRow in the same order.
            6 -> CastOptionsRow(leadingAction, trailingAction)
            else -> ClipCropControls(leadingAction, trailingAction)
        }
    }
}
