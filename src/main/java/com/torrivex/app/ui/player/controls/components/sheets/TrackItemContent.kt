/*
 * Renders one track row of a lazy list from its index. The title and details come from helper
 * functions, and the selection state comes from the track itself. The row whose id matches
 * initialTrackId gets TV initial focus, and a click forwards through TrackSelectAction to
 * onSelect.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.tvInitialFocus

class TrackItemContent(
    private val items: List<TrackNode>,
    private val initialTrackId: Int?,
    private val initialFocusRequester: FocusRequester,
    private val onSelect: (Any) -> Unit,
    private val classId: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from an items call whose count is this same list's size, so it is always
        // in range.
        val track = items[index]
        val title = getTrackTitle(track)
        val details = audioTrackDetails(track)
        val isSelected = track.isSelected
        val id = track.id
        // The initially selected track requests focus on TV.
        val modifier: Modifier = if (initialTrackId != null && id == initialTrackId) {
            Modifier.tvInitialFocus(initialFocusRequester)
        } else {
            Modifier
        }
        // The action is remembered with onSelect and the track as keys. classId is fixed for each
        // instance, and with 0 or 1 the whole track is passed on, otherwise only its id.
        val onClick = remember(onSelect, track) { TrackSelectAction(onSelect, track, classId) }
        AudioTrackRow(title, isSelected, onClick, modifier, false, details)
    }
}
