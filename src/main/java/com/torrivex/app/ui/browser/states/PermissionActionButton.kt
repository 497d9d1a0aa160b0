package com.torrivex.app.ui.browser.states

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserScreen

class PermissionActionButton(
    private val granted: Boolean,
    private val preferences: NetworkBookmarkPreferences,
    private val screen: NetworkBrowserScreen,
    private val url: String,
    private val isLarge: Boolean
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        // Nothing is drawn until the permission is granted.
        if (granted) {
            // Keyed on all three inputs, so the click handler is rebuilt only when one of them
            // changes, not on every recomposition.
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
