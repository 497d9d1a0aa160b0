/*
 * Acts as one function object whose receiver type depends on classId: the receiver is cast to an
 * SQLite connection, a Compose semantics receiver or an editor measure cache item. The two Int
 * fields feed whichever branch runs, and only the range test returns something other than Unit.
 */
package com.torrivex.app.database.dao

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection

import io.github.rosemoe.sora.widget.rendering.MeasureCacheItem

// classId picks the action: 0 sets an item's position, 1 and 2 set collection semantics,
// any other value tests whether a cached line lies within [contentType, hasRowCount]
class PlaylistItemIndexAction(private val contentType: Int, private val hasRowCount: Int, private val classId: Int) :
    (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        when (classId) {
            0 -> {
                val _stmt = (receiver as SQLiteConnection).prepare("UPDATE PlaylistItemEntity SET position = ? WHERE id = ?")
                try {
                    val _argIndex = 1
                    // contentType is bound as the new position and hasRowCount as the item id,
                    // matching the index-then-id order that reorderPlaylistItems passes.
                    _stmt.bindLong(_argIndex, contentType.toLong())
                    val _argIndex2 = _argIndex + 1
                    _stmt.bindLong(_argIndex2, hasRowCount.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            1 -> (receiver as SemanticsPropertyReceiver).set(SemanticsProperties.CollectionInfo, CollectionInfo(contentType, hasRowCount))
            // Sets row index contentType and column index hasRowCount, each with a span of 1.
            2 -> (receiver as SemanticsPropertyReceiver).set(SemanticsProperties.CollectionItemInfo, CollectionItemInfo(contentType, 1, hasRowCount, 1))
            else -> {
                val line = (receiver as MeasureCacheItem).line
                // Both bounds are inclusive: with 10 and 20, a line of 15 or 20 gives true and a
                // line of 21 gives false.
                return if (contentType > line || line > hasRowCount) { false } else { true }
            }
        }
        return Unit
    }
}
