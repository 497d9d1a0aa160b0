package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A media-server account row, as merged callers pass it with their composer and flags
 * ([MediaServersPreferencesScreenLambda25]): [title] and [summary] over each other, [icon] before
 * them, [actions] after them; a tap runs [onClick].
 */
fun ServerPreferenceItem(
    title: Any,
    summary: Any,
    icon: Any,
    actions: Any,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        ListItem(
            headlineContent = { invokeComposable(currentComposer, 0, title) },
            supportingContent = { invokeComposable(currentComposer, 0, summary) },
            leadingContent = { invokeComposable(currentComposer, 0, icon) },
            trailingContent = { Row { invokeComposable(currentComposer, 0, actions) } },
            modifier = modifier.clickable(onClick = onClick),
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )
    }
    invokeComposable(composer, 0, body)
}
