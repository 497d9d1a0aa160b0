/*
 * Builds the top-bar actions of the debug log screen: a pause toggle and an overflow button that
 * opens a Copy, Share, Save and Clear dropdown. The class holds the screen's shared MutableStates
 * and, when invoked as a composable, passes them down to the menu content. The Clear item resets
 * all of them at once. The export items act on entries, while Clear is enabled by allEntries.
 */
package com.torrivex.app.presentation.crash

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Holds references to the screen's MutableStates, so writes from the pause action and from Clear
 * reach every reader of those states. entries and allEntries are plain lists fixed at
 * construction.
 */
internal class DebugLogsScreenMenuLambda(
    private val isPaused: MutableState<Boolean>,
    private val pausedEntries: MutableState<List<DebugLogEntry>?>,
    private val liveEntries: MutableState<List<DebugLogEntry>?>,
    private val showMenu: MutableState<Boolean>,
    private val entries: List<DebugLogEntry>,
    private val context: Context,
    private val allEntries: List<DebugLogEntry>,
    private val textState: MutableState<String?>,
    private val entrySetState: MutableState<Set<DebugLogEntry>>,
    private val flagState: MutableState<Boolean>,
    private val indexSetState: MutableState<Set<Int>>
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Because remember has no keys, it keeps the first pause action for this composition, so
        // later calls with different state objects would still toggle the original ones.
        IconButton(
            onClick = remember { DebugLogsScreenPauseAction(isPaused, pausedEntries, liveEntries) }
        ) {
            DebugLogsScreenIcon(isPaused)
        }

        Box(modifier = Modifier) {
            // Clicking flips showMenu, so the same button both opens and closes the menu.
            IconButton(
                onClick = { showMenu.value = !showMenu.value }
            ) {
                DebugLogsScreenLabel()
            }
            // Visibility comes only from showMenu: tapping outside sets it false, and each item's
            // click also clears it before acting.
            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false }
            ) {
                DebugLogsScreenMenuContent(
                    entries, context, allEntries, showMenu, textState, liveEntries,
                    isPaused, pausedEntries, entrySetState, flagState, indexSetState
                )
            }
        }
    }
}

// Export actions need visible entries; clearing needs any entries at all.
@Composable
private fun ColumnScope.DebugLogsScreenMenuContent(
    entries: List<DebugLogEntry>,
    context: Context,
    allEntries: List<DebugLogEntry>,
    showMenu: MutableState<Boolean>,
    textState: MutableState<String?>,
    liveEntries: MutableState<List<DebugLogEntry>?>,
    isPaused: MutableState<Boolean>,
    pausedEntries: MutableState<List<DebugLogEntry>?>,
    entrySetState: MutableState<Set<DebugLogEntry>>,
    flagState: MutableState<Boolean>,
    indexSetState: MutableState<Set<Int>>
) {
    // Copy, Share and Save each close the menu and then pass the same entries list to their
    // helper.
    DropdownMenuItem(
        text = { Text("Copy") },
        onClick = {
            showMenu.value = false
            copyDebugLogs(context, entries)
        },
        leadingIcon = { Icon(Icons.Default.ContentCopy, contentDescription = null) },
        enabled = entries.isNotEmpty()
    )
    DropdownMenuItem(
        text = { Text("Share") },
        onClick = {
            showMenu.value = false
            shareDebugLogs(context, entries)
        },
        leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
        enabled = entries.isNotEmpty()
    )
    DropdownMenuItem(
        text = { Text("Save") },
        onClick = {
            showMenu.value = false
            saveDebugLogs(context, entries)
        },
        leadingIcon = { Icon(Icons.Default.Save, contentDescription = null) },
        enabled = entries.isNotEmpty()
    )
    // Clear empties the live list, turns pausing off, drops the paused snapshot, and sets the
    // text, entry set, flag and index set back to empty values, so no paused snapshot survives.
    DropdownMenuItem(
        text = { Text("Clear") },
        onClick = {
            showMenu.value = false
            textState.value = null
            liveEntries.value = emptyList()
            isPaused.value = false
            pausedEntries.value = null
            entrySetState.value = emptySet()
            flagState.value = false
            indexSetState.value = emptySet()
        },
        leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
        enabled = allEntries.isNotEmpty()
    )
}
