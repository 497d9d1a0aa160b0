/*
 * Builds the lazy-list content of the torrent detail sheet in a fixed order: header, group info,
 * action row, an optional overview, the episode filter, and then either an empty placeholder or
 * one card per file. The mutable states belong to the caller and are only passed through to the
 * overview and filter items, so their values outlive each run of this builder. Each file card
 * plays its file on click and hosts a TorrentFileRow for the badge, size and buttons.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torrivex.app.database.entities.NetworkStreamEntryEntity

internal class TorrentDetailSheetLambda6(
    private val context: Context,
    private val overviewExpanded: MutableState<Boolean>,
    private val filterQuery: MutableState<String>,
    private val filterActive: MutableState<Boolean>,
    private val filterFocused: MutableState<Boolean>,
    private val torrent: NetworkStreamEntryEntity,
    private val group: MediaStreamGroup,
    private val title: String,
    private val subtitle: String,
    private val files: List<NetworkStreamEntryEntity>,
    private val viewedKeys: Set<String>,
    private val onDismiss: () -> Unit,
    private val onPlayFile: (NetworkStreamEntryEntity) -> Unit,
    private val onDeleteTorrent: (NetworkStreamEntryEntity) -> Unit,
    private val onDeleteFile: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item {
            TorrentDetailHeader(title, group, onDismiss, subtitle)
        }
        p1.item {
            TorrentGroupInfo(group)
        }
        p1.item {
            TorrentActionRow(viewedKeys, group, torrent, onPlayFile, context, onDeleteTorrent, onDismiss)
        }
        // The overview item is added only for non-blank text, so both null and whitespace-only
        // overviews skip it.
        if (!group.overview.isNullOrBlank()) {
            p1.item {
                TorrentOverview(overviewExpanded, group)
            }
        }
        p1.item {
            EpisodeFilterBar(group, filterQuery, filterActive, filterFocused)
        }
        if (files.isEmpty()) {
            p1.item { EmptyFileList() }
        } else {
            // Stable keys must be unique within files, because duplicate keys make the lazy list
            // fail.
            p1.itemsIndexed(files, key = { _, file -> file.stableKey }) { index, file ->
                val isViewed = file.stableKey in viewedKeys
                // The handler is remembered per callback and file so recompositions reuse one
                // instance. Kind 0 passes the whole entity to onPlayFile.
                Card(onClick = remember(onPlayFile, file) { TorrentFileAction(onPlayFile, file, 0) }) {
                    // The row is built and invoked at once with this card's ColumnScope. The list
                    // index is the badge number whenever the file has no index of its own.
                    TorrentFileRow(isViewed, onPlayFile, file, onDeleteFile, index)(this)
                }
            }
        }
    }
}
