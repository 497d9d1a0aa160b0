/*
 * A single object serves either as a two-argument function or as a composable, depending on which
 * invoke the caller uses. Its kind is fixed at construction, so each instance plays exactly one
 * role. The two-argument invoke returns a lazy-list key for kind 25 and compares files for every
 * other kind. The no-argument invoke draws the label, icon or section chosen by kind.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.utils.media.MediaInfoParser
import com.torrivex.app.ui.icons.Icon

/**
 * Shared lambda of the network streaming screens. [kind] selects a file comparator (0, 24, 26),
 * a list key (25) or a piece of composable content (all other kinds).
 */
internal class TorrentDetailSheetLambda0(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Kind 25 returns the entry's stable key. The first argument is cast to Int only as a type
        // check, so a non-Int index throws ClassCastException.
        if (kind == 25) {
            // Lazy list key; the item index is not used
            first as Int
            return (second as NetworkStreamEntryEntity).stableKey
        }
        // Any kind other than 25 reaches this comparison, not only 0, 24 and 26. Both arguments
        // must be entries or the casts throw.
        val firstEntry = first as NetworkStreamEntryEntity
        val secondEntry = second as NetworkStreamEntryEntity
        // Ordering is decided by MediaInfoParser.compareMediaFiles from each entry's file name and
        // index, and the result comes back typed as Any?.
        return MediaInfoParser.compareMediaFiles(firstEntry.fileName, firstEntry.fileIndex ?: Int.MAX_VALUE, secondEntry.fileName, secondEntry.fileIndex ?: Int.MAX_VALUE)
    }

    @Composable
    operator fun invoke() {
        // Kinds not listed, including any value above 28, fall to the last branch and draw the
        // reorder-playlist icon.
        when (kind) {
            // Comparator and key kinds draw nothing
            0, 24, 25, 26 -> {}
            1 -> Text("Add Media")
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            2 -> Icon(Icons.Shared.Add, null)
            3 -> Text(stringResource(R.string.ui_saved_media))
            4 -> Text("Stream or Magnet URL")
            5 -> Text("magnet:?xt=... or https://...")
            6 -> Icon(Icons.Shared.ContentPaste, "Paste")
            7 -> Icon(Icons.Shared.Close, "Clear")
            // Placeholder text uses onSurfaceVariant at half alpha so it reads fainter than
            // entered text.
            8 -> Text(
                stringResource(R.string.ui_enter_stream_url),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
            )
            9 -> Text(stringResource(R.string.syncplay_server_host))
            10 -> Text(stringResource(R.string.syncplay_port))
            11 -> Text(stringResource(R.string.syncplay_username))
            12 -> Text(stringResource(R.string.syncplay_room_name))
            13 -> Text(stringResource(R.string.syncplay_password_optional))
            // The play icon is tinted onPrimary, the scheme color meant for content on a primary
            // background, and is centered in its box.
            14 -> Box(contentAlignment = Alignment.Center) {
                Icon(
                    Icons.Shared.PlayArrow,
                    "Play",
                    Modifier.size(22.dp),
                    MaterialTheme.colorScheme.onPrimary
                )
            }
            15 -> Icon(Icons.Shared.Close, "Close", Modifier.size(20.dp))
            16 -> Icon(
                Icons.Shared.Share,
                "Copy Magnet",
                Modifier.size(20.dp),
                MaterialTheme.colorScheme.onSurfaceVariant
            )
            17 -> Icon(Icons.Shared.Delete, "Delete Torrent", Modifier.size(20.dp))
            18 -> Text("Filter episodes by name or number...")
            19 -> Icon(Icons.Shared.Search, null, Modifier.size(18.dp))
            20 -> Icon(Icons.Shared.Close, "Clear", Modifier.size(18.dp))
            21 -> Icon(
                Icons.Shared.PlayArrow,
                "Play",
                Modifier.size(20.dp),
                MaterialTheme.colorScheme.primary
            )
            22 -> Icon(
                Icons.Shared.Delete,
                "Remove from Media",
                Modifier.size(18.dp),
                MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Kind 23 hands the whole SyncPlay section to SyncPlayContent.
            23 -> SyncPlayContent()
            27 -> Text(stringResource(R.string.ui_search_videos))
            28 -> Icon(
                Icons.Shared.Search,
                stringResource(R.string.ui_search_videos_2),
                Modifier,
                MaterialTheme.colorScheme.onSurface
            )
            else -> Icon(
                Icons.Shared.SwapVert,
                stringResource(R.string.ui_reorder_playlist),
                Modifier,
                MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
