package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

/** A music grid's item content (scope, index, composer, changed): the music card of [items] at the index; a tap and a long press hand the item on. */
class JellyfinMusicViewGridItems(
    private val items: List<JellyfinItem>,
    private val server: JellyfinServer,
    private val onClick: (JellyfinItem) -> Unit,
    private val onLongClick: (JellyfinItem) -> Unit,
    private val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val item = items[index as Int]
        invokeComposable(composer as Composer, changed as Int, @Composable { JellyfinMusicCard(item, server, { onClick(item) }, onLongClick = { onLongClick(item) }) })
    }
}
