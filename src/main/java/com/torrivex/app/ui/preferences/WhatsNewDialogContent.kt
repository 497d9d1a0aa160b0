/*
 * Renders the body of the "What's new" dialog inside a rounded surface. The stored changelog is
 * read once when the dialog enters composition, and the caller's callback closes the dialog.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/** The body of the "What's new" dialog: the stored release notes (or a note that there are none) and a close button. */
@Composable
fun WhatsNewDialogContent(onDismiss: () -> Unit) {
    // remember reads the pending changelog only when the dialog first enters composition, not on
    // every recomposition.
    val notes = remember { LocalPreferences.getPendingChangelog() }
    Surface(shape = RoundedCornerShape(28.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
        Column(Modifier.padding(24.dp)) {
            Text(stringResource(R.string.update_whats_new), style = MaterialTheme.typography.headlineSmall)
            // Null or blank notes show the fallback string instead.
            Text(
                if (notes.isNullOrBlank()) stringResource(R.string.update_no_release_notes) else notes,
                Modifier.padding(top = 16.dp).heightIn(max = 400.dp).verticalScroll(rememberScrollState()),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The button sits at the end edge and only calls onDismiss, so the caller decides how
            // the dialog closes.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End).padding(top = 8.dp)) {
                Text(stringResource(R.string.ui_close))
            }
        }
    }
}
