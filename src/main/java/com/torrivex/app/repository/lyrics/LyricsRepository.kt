package com.torrivex.app.repository.lyrics

import com.torrivex.app.data.lyrics.LrcLibApiService
import com.torrivex.app.domain.lyrics.Lyrics
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.ui.player.PlaybackSession
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lyrics for the playing track: a sidecar .lrc file beside a local file (LOCAL), else the lyrics
 * in the file's tags (EMBEDDED), and the online lookup (ONLINE), which is cached per path until a
 * refresh is forced.
 */
class LyricsRepository(private val lrcLib: LrcLibApiService) {
    private val onlineCache = ConcurrentHashMap<String, Lyrics>()

    suspend fun fetchOnlineLyrics(title: String, artist: String, durationSec: Int): Lyrics? =
        runCatching { lrcLib.fetchLyrics(title, artist, durationSec) }.getOrNull()

    suspend fun loadLyricsForTrack(forceRefresh: Boolean, path: String, title: String?, artist: String?, durationSec: Int): LyricsResult {
        val local = withContext(Dispatchers.IO) { sidecarLyrics(path) } ?: taggedLyrics()
        if (forceRefresh) onlineCache.remove(path)
        val online = onlineCache[path] ?: fetchOnlineLyrics(title.orEmpty(), artist.orEmpty(), durationSec)?.also { onlineCache[path] = it }
        val sources = buildList {
            if (local != null) add(local.sourceType ?: LyricsSourceType.LOCAL)
            if (online != null) add(LyricsSourceType.ONLINE)
        }
        val selected = sources.firstOrNull() ?: LyricsSourceType.ONLINE
        return LyricsResult(local, online, local ?: online, selected, sources)
    }

    /**
     * The lyrics tag of the loaded file, as the core lists its tags: ID3 USLT as lyrics-<lang>,
     * Vorbis comments as LYRICS or UNSYNCEDLYRICS.
     */
    private fun taggedLyrics(): Lyrics? {
        val count = PlaybackSession.getPropertyInt("metadata/list/count") ?: 0
        val text = (0 until count).firstNotNullOfOrNull { i ->
            val key = PlaybackSession.getPropertyString("metadata/list/$i/key").orEmpty().lowercase()
            if (key == "lyrics" || key.startsWith("lyrics-") || key == "unsyncedlyrics") PlaybackSession.getPropertyString("metadata/list/$i/value") else null
        } ?: return null
        return Lyrics.parseLrc(text).takeIf { it.synced != null || it.plain != null }?.copy(sourceType = LyricsSourceType.EMBEDDED)
    }

    /** name.lrc beside a local file, parsed; null for streams or when there is none. */
    private fun sidecarLyrics(path: String): Lyrics? {
        if (path.contains("://")) return null
        val file = File(path)
        val lrc = File(file.parentFile ?: return null, file.nameWithoutExtension + ".lrc")
        return if (lrc.isFile) Lyrics.parseLrc(lrc.readText()).takeIf { it.synced != null || it.plain != null }?.copy(sourceType = LyricsSourceType.LOCAL) else null
    }
}
