/*
 * Builds the overflow dropdown entries for the Jellyfin and Navidrome screens, each as a
 * ColumnScope extension placed inside a menu's column. No entry does the work itself: each action
 * registers a request on MediaServerPreferences, then collapses the menu by writing false to
 * menuExpanded. The T9 export entry appears only while exportableEntries holds at least one
 * element. Both menus end with a divider and a Close entry that also pops the navigation back
 * stack. Text colour comes from a caller-supplied State, except on Close, which keeps the default.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import com.torrivex.app.ui.icons.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.registerFavouritesRequest
import com.torrivex.app.preferences.registerFavouritesUpdateRequest
import com.torrivex.app.preferences.registerNavidromeFavouritesRequest
import com.torrivex.app.preferences.registerNavidromeRefreshRequest
import com.torrivex.app.preferences.registerNavidromeT9ExportRequest
import com.torrivex.app.preferences.registerT9ExportRequest
import com.torrivex.app.ui.icons.Icons

/**
 * Shortens the Navigation 3 back stack type, whose elements are NavKey, for both menus.
 */
private typealias NavBackStack = androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>

/**
 * Jellyfin entries in order: sync favourites, update favourites, optional T9 export, divider,
 * Close; every icon is 18 dp.
 */
@Composable
private fun ColumnScope.JellyfinOverflowMenu(
    mediaServerPreferences: MediaServerPreferences,
    backStack: NavBackStack,
    textColor: State<Color>,
    menuExpanded: MutableState<Boolean>,
    exportableEntries: State<List<Any>>,
) {
        // The sync is only registered as a request on preferences, not run here, and the menu then
        // closes.
        DropdownMenuItem(
            text = {
                Text(
                    "Sync TV Favourites",
                    style = MaterialTheme.typography.bodyMedium,
                    color = textColor.value
                )
            },
            leadingIcon = {
                Icon(
                    Icons.Shared.Star,
                    null,
                    Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.tertiary
                )
            },
            onClick = {
                mediaServerPreferences.registerFavouritesRequest()
                menuExpanded.value = false
            }
        )
        // Same pattern as the sync entry, but it registers the update request and shows the
        // refresh icon.
        DropdownMenuItem(
            text = {
                Text(
                    "Update TV Favourites",
                    style = MaterialTheme.typography.bodyMedium,
                    color = textColor.value
                )
            },
            leadingIcon = {
                Icon(
                    Icons.Shared.Refresh,
                    null,
                    Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.tertiary
                )
            },
            onClick = {
                mediaServerPreferences.registerFavouritesUpdateRequest()
                menuExpanded.value = false
            }
        )
        // Reading exportableEntries.value during composition makes the menu recompose when the
        // list changes, so the entry shows or hides as the list becomes non-empty or empty.
        if (exportableEntries.value.isNotEmpty()) {
            DropdownMenuItem(
                text = {
                    Text(
                        "Export T9 Dictionary",
                        style = MaterialTheme.typography.bodyMedium,
                        color = textColor.value
                    )
                },
                leadingIcon = {
                    Icon(
                        Icons.Shared.Download,
                        null,
                        Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                },
                onClick = {
                    mediaServerPreferences.registerT9ExportRequest()
                    menuExpanded.value = false
                }
            )
        }
        HorizontalDivider()
        // Close passes no textColor and tints its icon primary rather than tertiary. It collapses
        // the menu, then pops one screen; removeLastOrNull returns null rather than throwing on an
        // empty stack.
        DropdownMenuItem(
            text = {
                Text(
                    "Close",
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            leadingIcon = {
                Icon(
                    Icons.Shared.Close,
                    null,
                    Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            },
            onClick = {
                menuExpanded.value = false
                backStack.removeLastOrNull()
            }
        )
}

/**
 * Navidrome entries: sync favourites, optional T9 export, refresh library, then the same divider
 * and Close; there is no update-favourites entry here.
 */
@Composable
private fun ColumnScope.NavidromeOverflowMenu(
    mediaServerPreferences: MediaServerPreferences,
    backStack: NavBackStack,
    textColor: State<Color>,
    menuExpanded: MutableState<Boolean>,
    exportableEntries: State<List<Any>>,
) {
    DropdownMenuItem(
        text = { Text("Sync Favourites", style = MaterialTheme.typography.bodyMedium, color = textColor.value) },
        leadingIcon = {
            Icon(
                Icons.Shared.Star, null,
                Modifier.size(18.dp), tint = MaterialTheme.colorScheme.tertiary
            )
        },
        onClick = { mediaServerPreferences.registerNavidromeFavouritesRequest(); menuExpanded.value = false }
    )
    // Same visibility rule as the Jellyfin export entry, but the Navidrome export request is
    // registered instead.
    if (exportableEntries.value.isNotEmpty()) {
        DropdownMenuItem(
            text = { Text("Export T9 Dictionary", style = MaterialTheme.typography.bodyMedium, color = textColor.value) },
            leadingIcon = {
                Icon(
                    Icons.Shared.Download, null,
                    Modifier.size(18.dp), tint = MaterialTheme.colorScheme.tertiary
                )
            },
            onClick = { mediaServerPreferences.registerNavidromeT9ExportRequest(); menuExpanded.value = false }
        )
    }
    // Always shown, below the export entry whenever that entry is present.
    DropdownMenuItem(
        text = { Text("Refresh Library", style = MaterialTheme.typography.bodyMedium, color = textColor.value) },
        leadingIcon = {
            Icon(
                Icons.Shared.Refresh, null,
                Modifier.size(18.dp), tint = MaterialTheme.colorScheme.tertiary
            )
        },
        onClick = { mediaServerPreferences.registerNavidromeRefreshRequest(); menuExpanded.value = false }
    )
    HorizontalDivider()
    // Behaves like the Jellyfin Close: collapse the menu, then remove the top back stack entry.
    DropdownMenuItem(
        text = { Text("Close", style = MaterialTheme.typography.bodyMedium) },
        leadingIcon = {
            Icon(
                Icons.Shared.Close, null,
                Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary
            )
        },
        onClick = { menuExpanded.value = false; backStack.removeLastOrNull() }
    )
}
