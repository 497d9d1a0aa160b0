/*
 * Draws the Jellyfin status chip in the music library's top bar and the dropdown menu it opens.
 * One class does both jobs. The first public constructor gives kind 0, which draws the chip inside
 * a RowScope. The second gives kind 1, which draws the menu items inside a ColumnScope. The chip
 * builds a kind 1 instance inside its DropdownMenu and hands it the chip's own expanded flag, so
 * the items can close the menu the chip opened. The owner field holds the SelectionManager for
 * kind 0 and that expanded flag for kind 1.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.ui.browser.selection.SelectionManager
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * Keeping this constructor private means kind and owner only arrive paired through the two
 * constructors below, which the casts in invoke0 and invoke1 depend on.
 */
internal class MusicLibraryMenuComposable private constructor(
    private val kind: Int,
    private val owner: Any,
    private val preferences: MediaServerPreferences,
    private val showAccountItem: Boolean,
    private val showServerItem: Boolean,
    private val stack: NavBackStack<NavKey>,
    private val state: State<Boolean>,
) {
    /**
     * Builds the chip form (kind 0), with the selection manager as owner.
     */
    constructor(
        manager: SelectionManager,
        showAccountItem: Boolean,
        showServerItem: Boolean,
        state: State<Boolean>,
        preferences: MediaServerPreferences,
        stack: NavBackStack<NavKey>,
    ) : this(0, manager, preferences, showAccountItem, showServerItem, stack, state)

    /**
     * Builds the menu-item form (kind 1); expanded is the chip's open flag, and every item clears
     * it.
     */
    constructor(
        preferences: MediaServerPreferences,
        showAccountItem: Boolean,
        showServerItem: Boolean,
        stack: NavBackStack<NavKey>,
        state: State<Boolean>,
        expanded: MutableState<Boolean>,
    ) : this(1, expanded, preferences, showAccountItem, showServerItem, stack, state)

    // Kind 0 renders the chip in a RowScope, kind 1 the dropdown items in a ColumnScope.
    @Composable
    operator fun invoke(scope: Any) {
        // Because scope is typed Any, the caller must pass a RowScope for kind 0 and a ColumnScope
        // for kind 1; any other type throws ClassCastException.
        when (kind) {
            0 -> invoke0(scope as RowScope)
            else -> invoke1(scope as ColumnScope)
        }
    }

    @Composable
    private fun invoke0(scope: RowScope) {
        // The chip is hidden during selection mode, and also when neither account switching nor
        // server switching is offered.
        if (!((owner as SelectionManager)).isInSelectionMode) {
            if ((showAccountItem || showServerItem)) {
                // Remembering the open flag here gives each chip its own menu state across
                // recompositions, and the menu starts closed.
                val expanded = remember { mutableStateOf(false) }
                Box {
                    // Uses the secondary container color at 80% opacity as the chip background.
                    val containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f)
                    Surface(
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp).clickable { expanded.value = true },
                        shape = RoundedCornerShape(16.dp),
                        color = containerColor,
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(start = 10.dp, end = 12.dp, top = 8.dp, bottom = 8.dp)
                        ) {
                            Icon(imageVector = Icons.Default.Wifi, contentDescription = "Jellyfin connected", modifier = Modifier.size(16.dp))
                            Spacer(modifier = Modifier.width(6.dp))
                            Text("Jellyfin", maxLines = 1, style = MaterialTheme.typography.labelLarge)
                            Spacer(modifier = Modifier.width(4.dp))
                            Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = "Server options", modifier = Modifier.size(18.dp))
                        }
                    }
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        // Inside the DropdownMenu content, this is a ColumnScope, which matches
                        // the cast that kind 1 expects.
                        MusicLibraryMenuComposable(preferences, showAccountItem, showServerItem, stack, state, expanded)(this)
                    }
                }
            }
        }
    }

    @Composable
    private fun invoke1(scope: ColumnScope) {
        @Suppress("UNCHECKED_CAST")
        val expanded = (owner as MutableState<Boolean>)
        // Quick Connect and Jellyseerr are always listed, while the account and server items
        // depend on their flags. Each onClick sets expanded to false, which closes the
        // DropdownMenu opened in invoke0.
        DropdownMenuItem(
            text = { Text("Quick Connect") },
            onClick = { expanded.value = false },
            leadingIcon = { Icon(Icons.Default.QrCode, null) }
        )
        if (showAccountItem) {
            DropdownMenuItem(
                text = { Text("Switch Account") },
                onClick = { expanded.value = false },
                leadingIcon = { Icon(Icons.Default.SwapHoriz, null) }
            )
        }
        if (showServerItem) {
            DropdownMenuItem(
                text = { Text("Switch Server") },
                onClick = { expanded.value = false },
                leadingIcon = { Icon(Icons.Default.Dns, null) }
            )
        }
        // The divider separates the connection items above from the Jellyseerr item below.
        HorizontalDivider()
        DropdownMenuItem(
            text = { Text("Jellyseerr") },
            onClick = { expanded.value = false },
            leadingIcon = { Icon(Icons.Default.Movie, null) }
        )
    }
}
