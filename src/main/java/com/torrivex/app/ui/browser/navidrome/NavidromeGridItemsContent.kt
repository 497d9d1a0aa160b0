package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.music.callComposable

/** A grid page's cell in its compiled form (scope, index, composer, changed): [NavidromeGridCardItems] of [classId] (0 albums, 1 artists, else playlists). */
class NavidromeGridItemsContent(
    items: List<Any?>,
    repository: NavidromeRepository,
    server: NavidromeServer,
    onItemClick: (Any?) -> Any?,
    classId: Int,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val cards = NavidromeGridCardItems(items as List<Any>, repository, server, { onItemClick(it) }, classId)

    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) =
        callComposable(composer, changed) { cards.invoke(scope, index) }
}
