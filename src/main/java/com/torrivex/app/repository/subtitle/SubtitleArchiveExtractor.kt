/*
 * Picks a subtitle out of downloaded archive bytes, choosing the reader from the first bytes: ZIP
 * and gzip go through java.util.zip, everything else through libarchive. ZIP entries with a
 * subtitle extension are read fully into memory and scored by their real byte count, while
 * libarchive makes two passes: the first scores the headers and the second reopens the bytes and
 * reads only the winning entry by its position. Each entry's output is capped at
 * MAX_SUBTITLE_BYTES; going over throws IOException, which ends the whole extraction.
 */
package com.torrivex.app.repository.subtitle

import me.zhanghai.android.libarchive.Archive
import me.zhanghai.android.libarchive.ArchiveEntry
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * Takes the best subtitle out of a downloaded archive (ZIP and gzip here, RAR and the other
 * formats through libarchive): a file named like the video first, then by extension
 * (srt, ass, ssa, vtt, sub), then the largest.
 */
object SubtitleArchiveExtractor {
    /**
     * The cap applies to one extracted entry's output, not to the downloaded archive.
     */
    const val MAX_SUBTITLE_BYTES = 16 * 1024 * 1024
    /**
     * The position in this list is the entry's extension priority, so srt (0) beats sub (4).
     */
    private val extensions = listOf("srt", "ass", "ssa", "vtt", "sub")

    data class ExtractedSubtitle(val extension: String, val fileName: String, val bytes: ByteArray)

    /**
     * Ranked by [order] below: a name match first, then a lower extension priority, then a larger
     * size.
     */
    data class ArchiveEntryScore(val preferredNameMatch: Boolean, val extensionPriority: Int, val size: Long)

    /** An entry of an archive read through libarchive, by its position in the archive. */
    data class RarCandidate(val entryIndex: Int, val fileName: String, val extension: String, val score: ArchiveEntryScore)

    /** A ByteArrayOutputStream that refuses more than [limit] bytes, so a hostile archive cannot fill memory. */
    class BoundedByteArrayOutputStream(private val limit: Int = MAX_SUBTITLE_BYTES) : OutputStream() {
        val delegate = ByteArrayOutputStream()

        // A single byte goes through the array overload, so the limit counts it too.
        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        override fun write(b: ByteArray, off: Int, len: Int) {
            // Checked before writing, so [delegate] never grows past [limit].
            if (delegate.size() + len > limit) throw IOException("Subtitle larger than $limit bytes")
            delegate.write(b, off, len)
        }
    }

    /**
     * Both names are lowercased and stripped of their last extension; a match is either containing
     * the other. Example: "Subs/Movie.EN.srt" with preferred "movie.en.mkv" gives base "movie.en",
     * a match and priority 0. An extension not in the list gets Int.MAX_VALUE.
     */
    fun score(fileName: String, size: Long, preferredName: String?): ArchiveEntryScore {
        val base = fileName.substringAfterLast('/').substringBeforeLast('.').lowercase(Locale.ROOT)
        val preferred = preferredName?.substringBeforeLast('.')?.lowercase(Locale.ROOT)
        val extension = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return ArchiveEntryScore(
            preferred != null && preferred.isNotBlank() && (base.contains(preferred) || preferred.contains(base)),
            extensions.indexOf(extension).let { if (it < 0) Int.MAX_VALUE else it },
            size,
        )
    }

    /**
     * compareBy sorts false before true, so the match is negated; -size puts larger entries first,
     * and minWith then takes the best.
     */
    private val order = compareBy<ArchiveEntryScore>({ !it.preferredNameMatch }, { it.extensionPriority }, { -it.size })

    /** The best subtitle in [bytes], or null when there is none. */
    fun extract(bytes: ByteArray, preferredName: String?): ExtractedSubtitle? = when {
        // "PK" opens a ZIP local file header.
        bytes.size >= 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte() -> extractZip(bytes, preferredName)
        // 0x1f 0x8b is the gzip magic; gzip holds a single file, so the name comes from
        // [preferredName].
        bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte() -> {
            val out = BoundedByteArrayOutputStream()
            GZIPInputStream(ByteArrayInputStream(bytes)).use { it.copyTo(out) }
            // Examples: "Movie.en.srt.gz" gives "Movie.en.srt" with extension srt, while
            // "Movie.gz" gives "Movie", which has no known extension and becomes "Movie.srt". A
            // null name becomes "subtitle.srt".
            val raw = (preferredName ?: "subtitle.srt").let { if (it.endsWith(".gz", ignoreCase = true)) it.dropLast(3) else it }
            val known = raw.substringAfterLast('.', "").lowercase(Locale.ROOT).takeIf { it in extensions }
            val name = if (known != null) raw else "$raw.srt"
            ExtractedSubtitle(known ?: "srt", name, out.delegate.toByteArray())
        }
        else -> extractWithLibarchive(bytes, preferredName)
    }

    private fun extractZip(bytes: ByteArray, preferredName: String?): ExtractedSubtitle? {
        val found = ArrayList<ExtractedSubtitle>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val extension = entry.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                // Directories and other extensions are skipped without reading their data.
                if (entry.isDirectory || extension !in extensions) continue
                val out = BoundedByteArrayOutputStream()
                // Reads the current entry to its end; an entry over the cap throws out of the
                // whole ZIP read.
                zip.copyTo(out)
                found.add(ExtractedSubtitle(extension, entry.name.substringAfterLast('/'), out.delegate.toByteArray()))
            }
        }
        return found.minWithOrNull(compareBy(order) { score(it.fileName, it.bytes.size.toLong(), preferredName) })
    }

    private fun extractWithLibarchive(bytes: ByteArray, preferredName: String?): ExtractedSubtitle? {
        val candidates = ArrayList<RarCandidate>()
        withArchive(bytes) { archive ->
            var index = 0
            while (true) {
                // A zero handle ends the loop as the end of the archive.
                val entry = Archive.readNextHeader(archive)
                if (entry == 0L) break
                // A missing path becomes "", whose empty extension never matches.
                val name = ArchiveEntry.pathnameUtf8(entry) ?: ""
                val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                if (extension in extensions) {
                    // The size comes from the entry header, before any data is read.
                    candidates.add(RarCandidate(index, name.substringAfterLast('/'), extension, score(name, ArchiveEntry.size(entry), preferredName)))
                }
                // The data must be skipped before the next header can be read.
                Archive.readDataSkip(archive)
                // Counts every entry, candidates or not, so it matches the count that readEntry
                // keeps.
                index++
            }
        }
        // The archive is read forward only, so reading the chosen entry needs a fresh handle.
        val best = candidates.minWithOrNull(compareBy(order) { it.score }) ?: return null
        return withArchive(bytes) { archive -> readEntry(archive, best) }
    }

    /**
     * The native handle is freed in finally, even when [block] throws.
     */
    private fun <T> withArchive(bytes: ByteArray, block: (Long) -> T): T {
        val archive = Archive.readNew()
        try {
            Archive.readSupportFilterAll(archive)
            Archive.readSupportFormatAll(archive)
            // The bytes are copied into a direct buffer of their exact size; flip rewinds it so
            // libarchive reads from position 0.
            val buffer = ByteBuffer.allocateDirect(bytes.size).put(bytes)
            buffer.flip()
            Archive.readOpenMemory(archive, buffer)
            return block(archive)
        } finally {
            Archive.readFree(archive)
        }
    }

    /** Reads the entry at [candidate]'s position; null when the archive ends first or it is empty. */
    private fun readEntry(archive: Long, candidate: RarCandidate): ExtractedSubtitle? {
        var index = 0
        while (Archive.readNextHeader(archive) != 0L) {
            // The post-increment compares the entry's own index before moving on.
            if (index++ != candidate.entryIndex) {
                Archive.readDataSkip(archive)
                continue
            }
            val output = BoundedByteArrayOutputStream()
            val buffer = ByteBuffer.allocateDirect(16384)
            while (true) {
                // clear sets position to 0, so the position after readData is the number of bytes
                // just read.
                buffer.clear()
                Archive.readData(archive, buffer)
                val read = buffer.position()
                // Zero or fewer bytes ends the entry.
                if (read <= 0) break
                buffer.flip()
                val chunk = ByteArray(read)
                buffer.get(chunk)
                output.write(chunk)
            }
            // An entry with no data gives null rather than an empty subtitle.
            return output.delegate.toByteArray().takeIf { it.isNotEmpty() }?.let { ExtractedSubtitle(candidate.extension, candidate.fileName, it) }
        }
        return null
    }
}
