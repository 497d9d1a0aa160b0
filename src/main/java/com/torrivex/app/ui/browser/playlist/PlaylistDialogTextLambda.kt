/*
 * Shows the body text of the remove-from-playlist dialog, naming the selection and stating that
 * the files themselves are not deleted.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class PlaylistDialogTextLambda(
    private val selectedName: String,
    private val fileCount: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only a count of exactly 1 gives the singular "file"; 0 and anything above 1 read
        // "files". selectedName is inserted verbatim, so the caller supplies its wording.
        Text(
            text = "The selected $selectedName will be removed from this playlist. The original ${if (fileCount == 1) "file" else "files"} will not be deleted.",
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
