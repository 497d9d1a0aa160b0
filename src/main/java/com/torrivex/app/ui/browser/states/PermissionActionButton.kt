/*
 * Renders a bookmark toggle button that appears only when granted is true. A click calls the
 * preferences toggle with the screen's connection and the url, and isLarge decides whether the
 * star is filled or outlined. The click handler is built once for each set of inputs and passed to
 * IconButton together with the icon lambda.
 */
package com.torrivex.app.ui.browser.states

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserScreen
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder

class PermissionActionButton(
    private val granted: Boolean,
    private val preferences: NetworkBookmarkPreferences,
    private val screen: NetworkBrowserScreen,
    private val url: String,
    private val isLarge: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        // With granted false nothing is emitted, so the row shows no button at all.
        if (granted) {
            // Keyed on all three inputs, so the same handler instance survives recomposition and
            // is rebuilt only when one of them changes.
            val onOpenBookmarks = remember(preferences, screen, url) {
                NetworkBookmarkClickHandler(preferences = preferences, screen = screen, url = url)
            }
            IconButton(
                onClick = onOpenBookmarks,
                content = PermissionActionIcon(isLarge = isLarge)
            )
        }
    }
}

/** Bookmarks the network folder at [url] of [screen]'s connection, or drops the bookmark it has. */
private class NetworkBookmarkClickHandler(
    private val preferences: NetworkBookmarkPreferences,
    private val screen: NetworkBrowserScreen,
    private val url: String,
) : () -> Unit {
    /**
     * Reads connectionId and connectionName when the click happens, not when the handler is built.
     */
    override fun invoke() = preferences.toggle(screen.connectionId, screen.connectionName, url)
}

/** The bookmark star: filled when [isLarge] (the folder is bookmarked), outlined otherwise. */
private fun PermissionActionIcon(isLarge: Boolean): @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        if (isLarge) androidx.compose.material.icons.Icons.Filled.Star else androidx.compose.material.icons.Icons.Outlined.StarBorder,
        if (isLarge) "Remove bookmark" else "Add bookmark",
    )
}
