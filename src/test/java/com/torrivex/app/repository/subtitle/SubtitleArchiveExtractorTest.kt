/*
 * Tests SubtitleArchiveExtractor: choosing the zip entry that best fits a video name, unpacking
 * gzip while keeping the subtitle extension, and the size cap on its output stream.
 */
package com.torrivex.app.repository.subtitle

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class SubtitleArchiveExtractorTest {
    @Test
    fun subtitleNamedLikeTheVideoWinsOverLargerOnes() {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                for ((name, text) in listOf("readme.txt" to "x".repeat(500), "Other.Cut.srt" to "1\n".repeat(200), "subs/My.Movie.2020.en.srt" to "1\nhello")) {
                    z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry()
                }
            }
        }.toByteArray()
        // The .srt sharing the video's base name wins although readme.txt and Other.Cut.srt are
        // larger; the returned name drops the folder inside the archive.
        val picked = SubtitleArchiveExtractor.extract(zip, "My.Movie.2020.mkv")!!
        assertEquals("My.Movie.2020.en.srt", picked.fileName)
        assertEquals("1\nhello", String(picked.bytes))
    }

    @Test
    fun gzippedSubtitleKeepsItsSubtitleExtension() {
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write("1\nhello".toByteArray()) } }.toByteArray()
        // For a .gz name the inner name is the outer one without .gz; the second call shows a name
        // with no subtitle extension still reports srt.
        val picked = SubtitleArchiveExtractor.extract(gz, "Show.S01E02.srt.gz")!!
        assertEquals("srt" to "Show.S01E02.srt", picked.extension to picked.fileName)
        assertEquals("srt", SubtitleArchiveExtractor.extract(gz, "Show.S01E02")!!.extension)
    }

    @Test(expected = IOException::class)
    fun outputRefusesMoreThanItsLimit() {
        // Eleven bytes into a stream capped at ten throw IOException.
        SubtitleArchiveExtractor.BoundedByteArrayOutputStream(limit = 10).write(ByteArray(11))
    }
}
