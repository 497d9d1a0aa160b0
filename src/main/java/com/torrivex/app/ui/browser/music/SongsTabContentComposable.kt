/*
 * Captures every argument SongsTabContent needs, so the call can be rerun later as a plain
 * function of a composer and changed flags. Each field maps one-to-one onto a parameter of that
 * call.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

import com.torrivex.app.ui.browser.selection.SelectionManager

// Recomposes SongsTabContent with the captured arguments.
class SongsTabContentComposable(
    val list: List<*>,
    val mode: MusicViewMode,
    val label: String,
    val flag: Boolean,
    val count: Int,
    val offset: Int,
    val onFirst: Function1<*, *>,
    val onSecond: Function1<*, *>,
    val manager: SelectionManager,
    val listState: LazyListState,
    val gridState: LazyGridState,
    changed: Int, // not read
    val classId: Int
) : Function2<GapComposer, Int, Unit> {
    /**
     * Both classId branches make the same call. The changed value passed in is not forwarded; the
     * flags are rebuilt with updateChangedFlags(1) instead.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        when (classId) {
            0 -> {
                val updatedFlags = Updater.updateChangedFlags(1)
                SongsTabContent(
                    list, mode, label, flag, count, offset, onFirst, onSecond, manager, listState, gridState,
                    composer, updatedFlags
                )
            }
            else -> {
                val updatedFlags = Updater.updateChangedFlags(1)
                SongsTabContent(
                    list, mode, label, flag, count, offset, onFirst, onSecond, manager, listState, gridState,
                    composer, updatedFlags
                )
            }
        }
    }
}
