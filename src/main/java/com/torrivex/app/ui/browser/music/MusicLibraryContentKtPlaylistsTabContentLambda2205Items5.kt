package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * R8's compiled item lambda over [PlaylistsTabItemContent]: the lazy grid's item body at an index,
 * drawn by that content's [kind] (1: the file browser's folder cell, 2: its folder row in the list).
 */
class MusicLibraryContentKtPlaylistsTabContentLambda2205Items5(
    items: List<*>,
    selectionManager: SelectionManager,
    onClick: Function1<*, *>,
    onLongClick: Function1<*, *>,
    state: State<*>,
    kind: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content = PlaylistsTabItemContent(
        items as List<Any>, selectionManager, onClick as (Any) -> Unit, onLongClick as (Any) -> Unit, state as State<Any>, kind,
    )

    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) { content.invoke(index) }
}
