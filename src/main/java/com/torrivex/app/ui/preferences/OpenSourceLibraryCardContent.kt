package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The inside of one open-source library card of a lazy list (classId 5): its name, its description
 * when it has one, and its artifact and licence.
 */
class OpenSourceLibraryCardContent(private val classId: Int, private val library: OpenSourceLibrary) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(library.name, Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), style = MaterialTheme.typography.titleMedium)
        if (library.descriptionRes != 0) {
            Text(stringResource(library.descriptionRes), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
        }
        Text("${library.artifact} · ${library.license}", Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp), style = MaterialTheme.typography.bodySmall)
    }
}
