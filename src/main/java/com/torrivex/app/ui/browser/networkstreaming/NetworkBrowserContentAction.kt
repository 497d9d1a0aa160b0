/*
 * Packs every argument of NetworkBrowserContent into one object so the composer can re-run that
 * call later with the same values. Invoking it calls NetworkBrowserContent with the stored
 * arguments, this composer, and changed flags built from a constant rather than from the incoming
 * value.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.NetworkSortType
import com.torrivex.app.preferences.SortOrder

class NetworkBrowserContentAction(
    val folders: List<NetworkFile>,
    val connection: NetworkConnection?,
    val isGrid: Boolean,
    val state: MutableState<*>,
    val query: String,
    val sortType: NetworkSortType,
    val sortOrder: SortOrder,
    val layoutMode: MediaLayoutMode,
    val isEnabled: Boolean,
    val columns: Int,
    val count: Int,
    val isLoading: Boolean,
    val title: String,
    val onFolderClick: (NetworkFile) -> Unit,
    val onVideoClick: (NetworkFile) -> Unit,
    val onItemClick: (NetworkFile) -> Unit,
    val modifier: Modifier,
    flags: Int
) : Function2<GapComposer, Int, Unit> {
    /**
     * The incoming changed value is ignored; only the composer from this call is passed on.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // The changed flags are fixed; the flags passed to the constructor are not used
        val force = Updater.updateChangedFlags(3073)
        // Arguments are passed by position and must follow NetworkBrowserContent's parameter order
        // exactly.
        NetworkBrowserContent(folders, connection, isGrid, state, query, sortType, sortOrder,
            layoutMode, isEnabled, columns, count, isLoading, title, onFolderClick, onVideoClick, onItemClick,
            modifier, composer, force)
    }
}
