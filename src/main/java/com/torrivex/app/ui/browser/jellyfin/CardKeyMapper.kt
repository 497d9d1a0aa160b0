/*
 * Maps one value to a key, content type, span or label for Compose lazy layouts. The kind fixed at
 * construction picks both the input type that is expected and what is read from it. Each call
 * casts value to the type its branch expects, so passing the wrong type for a kind throws
 * ClassCastException. Most kinds return a JellyfinItem id, and a few return constant strings,
 * server fields, doubled integers or a full-width grid span.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.media.model.VideoFolder
import kotlin.jvm.functions.Function1

// Keys, content types, spans and labels for the lazy lists and grids, chosen by kind.
class CardKeyMapper(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns Any? so one class can fill every key, content-type, span and label slot; the
     * result's real type depends on kind.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val item = value as JellyfinItem
                item.id
            }

            // Kinds 1 and 2 ignore value and return a fixed string, so every element they are used
            // for gets the same content type.
            1 -> "video_item"

            2 -> "folder_item"

            // The key joins all seven folder fields with "::". For example, bucketId 7, name
            // Clips, path /a, 3 videos, size 900, duration 60 and modified 5 give
            // "7::Clips::/a::3::900::60::5", and a change to any field, such as videoCount, gives
            // a new key.
            3 -> {
                val folder = value as VideoFolder
                "${folder.bucketId}::${folder.name}::${folder.path}::${folder.videoCount}::${folder.totalSize}::${folder.totalDuration}::${folder.lastModified}"
            }

            4 -> {
                val server = value as JellyfinServer
                server.id
            }

            5 -> {
                val server = value as JellyfinServer
                server.name
            }

            6 -> {
                val server = value as JellyfinServer
                server.serverUrl
            }

            7 -> {
                val server = value as JellyfinServer
                // Returns null for an empty or whitespace-only username, so a blank name and a
                // missing one come out the same.
                server.username.takeIf { it.isNotBlank() }
            }

            8 -> {
                val previewItem = value as JellyfinItem
                previewItem.id
            }

            9 -> {
                val scope = value as LazyGridItemSpanScope
                // The span equals maxLineSpan, so the item covers every column of its grid row.
                GridItemSpan(scope.maxLineSpan)
            }

            // A library whose id is abc yields the key lib_section_abc.
            10 -> {
                val section = value as JellyfinHomeSection
                "lib_section_${section.library.id}"
            }

            11 -> {
                val nextUpItem = value as JellyfinItem
                nextUpItem.id
            }

            12 -> {
                val item = value as JellyfinItem
                item.id
            }

            // Doubles an integer, so 3 becomes 6 and results are always even; inputs above
            // Int.MAX_VALUE / 2 wrap to negative. Kind 14 does the same.
            13 -> (value as Int) * 2

            14 -> (value as Int) * 2

            15 -> {
                val continueItem = value as JellyfinItem
                continueItem.id
            }

            16 -> {
                val movie = value as JellyfinItem
                movie.id
            }

            17 -> {
                val item = value as JellyfinItem
                item.id
            }

            18 -> {
                val show = value as JellyfinItem
                show.id
            }

            19 -> {
                val item = value as JellyfinItem
                item.id
            }

            20 -> {
                val item = value as JellyfinItem
                item.id
            }

            21 -> {
                val item = value as JellyfinItem
                item.id
            }

            22 -> {
                val item = value as JellyfinItem
                item.id
            }

            23 -> {
                val item = value as JellyfinItem
                item.id
            }

            24 -> {
                val item = value as JellyfinItem
                item.id
            }

            25 -> {
                val item = value as JellyfinItem
                item.id
            }

            26 -> {
                val item = value as JellyfinItem
                item.id
            }

            27 -> {
                val item = value as JellyfinItem
                item.id
            }

            28 -> {
                // Uses the person's name as the result, not the id.
                val personItem = value as JellyfinItem
                personItem.name
            }

            else -> {
                // Any kind outside 0 to 28, including negatives, lands here. It falls back from
                // seriesName to overview and then to an empty string, so it never returns null.
                val item = value as JellyfinItem
                item.seriesName ?: item.overview ?: ""
            }
        }
}
