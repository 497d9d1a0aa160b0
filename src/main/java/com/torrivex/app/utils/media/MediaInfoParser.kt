package com.torrivex.app.utils.media

import com.torrivex.app.utils.sort.SortUtils
import com.torrivex.app.utils.storage.FileTypeUtils

/** Reads title, season, episode and year out of release-style file names. */
object MediaInfoParser {
    private val SEASON_EPISODE = Regex("""(?i)\bS(\d{1,2})[ ._-]?E(\d{1,3})\b""")
    private val CROSS_EPISODE = Regex("""(?i)\b(\d{1,2})x(\d{2,3})\b""")
    private val SEASON_ONLY = Regex("""(?i)\b(?:S|Season[ ._-]?)(\d{1,2})\b""")
    private val EPISODE_ONLY = Regex("""(?i)\b(?:E|Ep|Episode)[ ._-]?(\d{1,3})\b""")
    private val YEAR = Regex("""[(\[]?\b((?:19|20)\d{2})\b[)\]]?""")
    private val TAGS = Regex("""(?i)\b(2160p|1080p|720p|480p|4k|uhd|hdr|bluray|blu-ray|brrip|bdrip|web-?dl|webrip|hdtv|dvdrip|x264|x265|h\.?264|h\.?265|hevc|aac|ac3|dts|remux|proper|repack)\b""")

    /** "Show.Name.S01E02.720p.mkv" gives title "Show Name", season 1, episode 2. */
    fun parse(name: String): ParsedMediaInfo {
        val base = FileTypeUtils.stripExtension(name.substringAfterLast('/').trim())
        val spaced = base.replace('_', ' ').replace(Regex("""\.(?!\d{3,4}p)"""), " ")
        var season: Int? = null
        var episode: Int? = null
        var cut = spaced.length
        val marker = SEASON_EPISODE.find(spaced) ?: CROSS_EPISODE.find(spaced)
        if (marker != null) {
            season = marker.groupValues[1].toInt()
            episode = marker.groupValues[2].toInt()
            cut = marker.range.first
        } else {
            SEASON_ONLY.find(spaced)?.let { season = it.groupValues[1].toInt(); cut = minOf(cut, it.range.first) }
            EPISODE_ONLY.find(spaced)?.let { episode = it.groupValues[1].toInt(); cut = minOf(cut, it.range.first) }
        }
        // A year at the very start is part of the title ("2001 A Space Odyssey").
        val yearMatch = YEAR.findAll(spaced).firstOrNull { it.range.first > 0 }
        if (yearMatch != null) cut = minOf(cut, yearMatch.range.first)
        TAGS.find(spaced)?.let { cut = minOf(cut, it.range.first) }
        val title = spaced.substring(0, cut)
            .replace(Regex("""\[[^\]]*\]|\([^)]*\)"""), " ")
            .replace(Regex("""\s+"""), " ")
            .trim(' ', '-', '.')
        return ParsedMediaInfo(title.ifBlank { base.trim() }, season, episode, yearMatch?.groupValues?.get(1)?.toInt())
    }

    /** "S01E02" (or "E02") for episode files; other names without their extension. */
    fun episodeLabel(fileName: String): String {
        val info = parse(fileName)
        return when {
            info.season != null && info.episode != null -> "S%02dE%02d".format(info.season, info.episode)
            info.episode != null -> "E%02d".format(info.episode)
            else -> FileTypeUtils.stripExtension(fileName.substringAfterLast('/'))
        }
    }

    /** Orders files by season, then episode, then natural name order, then their index. */
    fun compareMediaFiles(nameA: String, indexA: Int, nameB: String, indexB: Int): Int {
        val a = parse(nameA)
        val b = parse(nameB)
        return compareValuesBy(a, b, { it.season ?: Int.MAX_VALUE }, { it.episode ?: Int.MAX_VALUE })
            .takeIf { it != 0 }
            ?: SortUtils.NaturalOrderComparator.DEFAULT.compare(nameA, nameB).takeIf { it != 0 }
            ?: indexA.compareTo(indexB)
    }
}
