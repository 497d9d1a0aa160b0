/*
 * Runs one of several list actions on two shared states, chosen by classId: filtering help entries
 * by search text and kind, turning songs into videos, or selecting all or inverting a selection.
 * Case 0 returns the filtered list, and the other cases write both states and return Unit. Each
 * branch casts items and states to the types it expects, so a mismatched classId throws a
 * ClassCastException.
 */
package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.music.toVideo
import com.torrivex.app.ui.browser.selection.SelectionState
import java.util.Locale

// Several list actions share this class; classId selects the one that runs.
class ListStateAction(
    val items: List<Any?>,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val classId: Int,
) : () -> Any {
    override fun invoke(): Any = when (classId) {
        0 -> {
            // Help entries matching the search text and the selected kind.
            val query = (firstState.value as String).trim().lowercase(Locale.ROOT)
            items.filter { item ->
                val entry = item as HelpEntry
                // A null kind lets every kind through, while a set kind drops entries of any other
                // kind before the text is checked.
                val kindFilter = secondState.value as HelpEntryKind?
                if (kindFilter != null && entry.kind != kindFilter) return@filter false
                // Because the query is trimmed, a blank query keeps every entry of the allowed
                // kind.
                query.isEmpty() ||
                    entry.name.lowercase(Locale.ROOT).contains(query) ||
                    entry.description.lowercase(Locale.ROOT).contains(query) ||
                    entry.signature.lowercase(Locale.ROOT).contains(query) ||
                    entry.kind.label.lowercase(Locale.ROOT).contains(query) ||
                    "".lowercase(Locale.ROOT).contains(query)
            }
        }
        1 -> {
            firstState.value = null
            secondState.value = items.map { (it as MusicSong).toVideo() }
            Unit
        }
        2 -> {
            firstState.value = null
            secondState.value = items.map { (it as MusicSong).toVideo() }
            Unit
        }
        3 -> {
            // Nulls are removed from items before selecting, and the second state is then reset to
            // false.
            firstState.value = (firstState.value as SelectionState).selectAll(items.filterNotNull())
            secondState.value = false
            Unit
        }
        else -> {
            firstState.value = (firstState.value as SelectionState).invertSelection(items.filterNotNull())
            secondState.value = false
            Unit
        }
    }
}
