/*
 * Wraps a downstream FlowCollector and reshapes each upstream value before passing it on, choosing
 * the transformation by the integer classId fixed at construction. Each branch casts the incoming
 * value to the type it expects, so a value of the wrong type throws ClassCastException rather than
 * being skipped. Some branches only filter, dropping values such as false, true, zero or null. The
 * largest branch turns network stream entries into sorted MediaStreamGroup items, and the private
 * helpers below it derive a group title from the magnet link, the URI path, the file paths or the
 * file names.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import com.torrivex.app.database.entities.DownloadItemEntity
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.torrent.parseMagnet
import com.torrivex.app.ui.browser.networkstreaming.MediaGroupType
import com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup
import dev.valdebex.seeker.Segment
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class PlayerViewModelFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val classId: Int,
) : FlowCollector<Any?> {

    /**
     * The unchecked casts are assumed safe only because every caller pairs a classId with the
     * matching upstream type. Nothing here checks that pairing.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> collector.emit(
                (value as List<TrackNode>)
                    .filter { it.isSubtitle }
                    .toImmutableList(),
            )

            // Passes on true and drops false. Branch 2 below does the opposite.
            1, 6, 7, 8 -> if (value as Boolean) collector.emit(value)

            2 -> if (!(value as Boolean)) collector.emit(value)

            3 -> collector.emit(
                (value as List<DownloadItemEntity>).map { AppDownload(it) },
            )

            4 -> {
                val (first, second) = value as Pair<Boolean, Boolean>
                collector.emit(first && second)
            }

            // The test converts to Int, but the original Number is emitted unchanged. For example,
            // 3L is passed on as 3L, while 0 and negative values are dropped.
            5 -> if ((value as Number).toInt() > 0) collector.emit(value)

            9 -> collector.emit((value as PlaybackSessionState).currentItem != null)

            // Entries are grouped by their trimmed, lowercased hash, or by source URI when the
            // hash is null or blank. Groups are ordered newest first, with ties broken by title ignoring
            // case.
            10 -> collector.emit(
                (value as List<NetworkStreamEntryEntity>)
                    .groupBy { entry ->
                        entry.infoHash
                            ?.trim()
                            ?.lowercase(Locale.ROOT)
                            ?.takeIf { it.isNotEmpty() }
                            ?: "source:${entry.canonicalSourceUri}"
                    }
                    .map { (groupId, group) ->
                        val sortedGroup = group.sortedWith(
                            compareBy(NetworkStreamEntryEntity::filePath),
                        )
                        // groupBy never produces an empty group, so maxBy cannot throw here. The
                        // most recently updated entry supplies the hash and source URI.
                        val representative = group.maxBy { it.updatedAt }
                        val infoHash = representative.infoHash
                            ?.trim()
                            ?.lowercase(Locale.ROOT)
                            ?.takeIf { it.isNotEmpty() }
                        // When the group was keyed by source URI, the representative's hash is
                        // null or blank. In that case the id falls back to the "source:..." group
                        // key.
                        val sourceUri = representative.canonicalSourceUri
                        MediaStreamGroup(
                            id = infoHash ?: groupId,
                            groupType = MediaGroupType.TORRENT,
                            infoHash = infoHash,
                            // Title candidates in order of preference, ending with a hash-based fallback
                            title = group.firstNonBlank { it.groupTitle }
                                ?: magnetTitle(sourceUri)
                                ?: sourceUri.pathTitle()
                                ?: fileListTitle(sortedGroup)
                                ?: fileNameTitle(sortedGroup)
                                ?: singleFileTitle(sortedGroup)
                                ?: infoHash?.let { "Torrent ${it.take(8).uppercase(Locale.ROOT)}" }
                                ?: "Torrent",
                            canonicalSourceUri = sourceUri,
                            files = sortedGroup,
                            // Sum of file sizes, clamped at Long.MAX_VALUE instead of overflowing
                            totalSize = sortedGroup.fold(0L) { total, entry ->
                                val size = entry.fileSize.coerceAtLeast(0L)
                                // Negative sizes count as zero. For example, with total =
                                // Long.MAX_VALUE - 5 and size 10, the check 5 < 10 pins the sum at
                                // Long.MAX_VALUE.
                                if (Long.MAX_VALUE - total < size) Long.MAX_VALUE else total + size
                            },
                            updatedAt = group.maxOf { it.updatedAt },
                            posterUrl = group.firstNonBlank { it.posterUrl },
                            backdropUrl = group.firstNonBlank { it.backdropUrl },
                            overview = group.firstNonBlank { it.overview },
                            releaseYear = group.firstNonBlank { it.releaseYear },
                            mediaType = group.firstNonBlank { it.mediaType },
                        )
                    }
                    .sortedWith(
                        compareByDescending(MediaStreamGroup::updatedAt)
                            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.title },
                    ),
            )

            11 -> collector.emit(
                (value as List<Segment>).map { ChapterNode(it.name, it.start) },
            )

            12 -> {
                // Emits the generation only while the phase is READY or BACKGROUND. Any other
                // phase emits null instead of skipping the emission.
                val session = value as PlaybackSessionState
                collector.emit(
                    session.generation.takeIf {
                        session.phase == PlaybackPhase.READY ||
                            session.phase == PlaybackPhase.BACKGROUND
                    },
                )
            }

            13 -> collector.emit(
                (value as List<TrackNode>)
                    .filter { it.isAudio }
                    .toImmutableList(),
            )

            14 -> collector.emit((value as List<TrackNode>).any { it.isAlbumArtwork })
            // Emits null when no track is selected.
            15 -> collector.emit(
                (value as List<TrackNode>).firstOrNull { it.isSelected }?.id,
            )

            16 -> collector.emit((value as PlaybackQueueState).repeatMode)
            17 -> collector.emit((value as Set<*>).isNotEmpty())
            else -> if (value != null) collector.emit(value)
        }
    }

    /**
     * Entries are checked in list order, and the first non-blank value wins. Blank strings are
     * treated like null.
     */
    private inline fun List<NetworkStreamEntryEntity>.firstNonBlank(
        selector: (NetworkStreamEntryEntity) -> String?,
    ): String? = firstNotNullOfOrNull { entry ->
        selector(entry)?.takeIf { it.isNotBlank() }
    }

    private fun String.isBadTitle(): Boolean =
        looksLikeHash() || looksLikeGarbage()

    /**
     * Any exception from parseMagnet is swallowed and becomes null, so a malformed URI just moves
     * on to the next title candidate.
     */
    private fun magnetTitle(sourceUri: String): String? =
        runCatching { parseMagnet(sourceUri)?.displayName?.trim() }
            .getOrNull()
            ?.takeIf { it.isNotEmpty() && !it.isBadTitle() }

    private fun String.pathTitle(): String? =
        runCatching {
            // Keeps only the text after the last slash of the last path segment and drops a
            // trailing ".torrent". Results that are empty, start with "magnet:" or fail isBadTitle
            // are rejected.
            Uri.parse(this)
                .lastPathSegment
                ?.substringAfterLast('/')
                ?.removeSuffix(".torrent")
                ?.trim()
        }
            .getOrNull()
            ?.takeIf { it.isNotEmpty() && !it.startsWith("magnet:", ignoreCase = true) && !it.isBadTitle() }

    // Common top-level folder shared by every file path, if there is one
    private fun fileListTitle(entries: List<NetworkStreamEntryEntity>): String? {
        // Backslashes are normalised to slashes, and empty segments are dropped. For example,
        // "\Show\a.mkv" becomes ["Show", "a.mkv"].
        val paths = entries.map { entry ->
            entry.filePath.orEmpty()
                .replace('\\', '/')
                .trim('/')
                .split('/')
                .filter(String::isNotBlank)
        }
        // An entry with no usable path makes the whole group fail. So does an empty list.
        if (paths.isEmpty() || paths.any { it.isEmpty() }) return null

        val root = paths.first().first()
        // Requires every path to sit inside a folder with the same first segment. For example,
        // "Show/a.mkv" and "Show/b.mkv" give "Show", while a bare "a.mkv" (size 1) gives null.
        return root.takeIf { title ->
            paths.all { path -> path.size > 1 && path.first() == title }
        }?.takeIf { !it.isBadTitle() }
    }

    // Strips the extension and cuts the name before episode or quality markers
    private fun String.cleanFileTitle(): String? {
        // When there is no dot the whole name is kept. Brackets, underscores and hyphens become
        // spaces.
        val original = substringBeforeLast('.', this)
            .replace(Regex("""[\[\]_-]"""), " ")
            .trim()

        // Returns null both when the pattern is absent and when nothing remains before the match.
        // Either way, the next pattern is tried.
        fun until(pattern: String): String? {
            val match = Regex(pattern).find(original) ?: return null
            return original
                .substring(0, match.range.first)
                .trim { it == ' ' || it == '-' || it == ':' || it == '.' }
                .takeIf { it.isNotEmpty() }
        }

        // Patterns are tried in order: season/episode, then NxM, then episode words, then quality
        // tags. For example, "Show_Name.S01E02.1080p.mkv" becomes "Show Name.S01E02.1080p", which
        // is cut at "S01E02" and trimmed to "Show Name".
        return until("""(?i)\b[Ss](\d{1,2})[\s.:_-]*[Ee](\d{1,4})\b""")
            ?: until("""(?i)\b(\d{1,2})[xX](\d{1,4})\b""")
            ?: until("""(?i)\b(?:episode|ep)[\s.:_-]*(\d{1,4})\b""")
            ?: until("""(?i)\b(4K|2160p|1080p|720p|480p|HDR|HDRip|WEBRip|BluRay|BRRip|DVDRip)\b""")
            ?: original.takeIf { it.length >= 3 }
    }

    /**
     * Uses the first entry of the list sorted by filePath. Unlike the other candidates, the result
     * is not checked with isBadTitle.
     */
    private fun fileNameTitle(entries: List<NetworkStreamEntryEntity>): String? =
        entries.firstOrNull()
            ?.fileName
            ?.cleanFileTitle()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }

    private fun singleFileTitle(entries: List<NetworkStreamEntryEntity>): String? {
        // Applies only to single-file groups, and it strips just the extension without any episode
        // or quality cutting.
        if (entries.size != 1) return null
        val name = entries[0].fileName ?: return null
        val title = name.substringBeforeLast('.', name).trim()
        return title.takeIf { it.isNotEmpty() && !it.isBadTitle() }
    }
}
