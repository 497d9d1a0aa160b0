package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.preferences.CustomButton
import kotlinx.coroutines.CoroutineScope

/** Moves the dragged player button to the position of the button it was dropped on. */
internal fun moveControlButton(
    buttons: MutableState<List<PlayerButton>>
): suspend CoroutineScope.(LazyGridItemInfo, LazyGridItemInfo) -> Unit = { from, to ->
    val fromButton = from.key as? PlayerButton
    val toButton = to.key as? PlayerButton
    val fromIndex = buttons.value.indexOf(fromButton)
    val toIndex = buttons.value.indexOf(toButton)
    if (fromIndex >= 0 && fromIndex < buttons.value.size && toIndex >= 0 &&
        toIndex < buttons.value.size && fromIndex != toIndex
    ) {
        val list = buttons.value.toMutableList()
        // Removing first shifts later items left, so the button lands at the target's old index:
        // moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        list.add(toIndex, list.removeAt(fromIndex))
        // The state changes only here, in one assignment, so observers see a single update per
        // move.
        buttons.value = list
    }
}

/** Moves the dragged custom button to the position it was dropped on. */
internal fun moveCustomButton(
    buttons: SnapshotStateList<CustomButton>
): suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit = { from, to ->
    // Lazy list indices are one ahead of the button list indices.
    val fromIndex = (from.index - 1).coerceIn(0, buttons.size - 1)
    val toIndex = (to.index - 1).coerceIn(0, buttons.size - 1)
    val button = buttons.removeAt(fromIndex)
    buttons.add(toIndex.coerceIn(0, buttons.size), button)
}
