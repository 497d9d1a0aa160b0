package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.database.entities.NetworkStreamEntryEntity

/** R8's name of a torrent file card's click: [TorrentFileAction]. */
internal typealias TorrentDetailClickLambda = TorrentFileAction

/** A torrent file card's body, [TorrentFileRow], as the composable lambda R8 merged it into (the card's ColumnScope content). */
internal class TorrentDetailCardContent(
    private val isViewed: Boolean,
    private val onPlayFile: Function1<*, *>,
    private val entity: NetworkStreamEntryEntity,
    private val onDeleteFile: Function1<*, *>,
    private val index: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        TorrentFileRow(isViewed, onPlayFile as (NetworkStreamEntryEntity) -> Unit, entity, onDeleteFile as (String) -> Unit, index)(scope)
    })
}
