/*
 * Searches two online subtitle providers, filters results to the requested episode, removes
 * duplicates and sorts them, then hands the download back to the provider that produced the
 * subtitle. search picks a path by mode, and each path streams partial lists through onResults
 * before returning a final Result. In HYBRID mode both enabled providers run concurrently, and a
 * mutex-guarded map keeps the latest batch from each one. After each batch the combined list is
 * republished. The companion functions are pure list transforms that the search paths share.
 */
package com.torrivex.app.repository.subtitle

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OnlineSubtitleOrchestrator(
    private val wyzieProvider: OnlineSubtitleProvider,
    private val subtitleHubProvider: OnlineSubtitleProvider
) {
    suspend fun search(
        wyzieRequest: OnlineSubtitleSearchRequest,
        mode: OnlineSubtitleSearchMode,
        subtitleHubRequest: OnlineSubtitleSearchRequest,
        includeWyzie: Boolean,
        includeSubtitleHub: Boolean,
        onResults: suspend (List<OnlineSubtitle>) -> Unit
    ): Result<List<OnlineSubtitle>> = when (mode) {
        // Each incremental batch and the final list are both scoped and then normalized, so the
        // streamed lists and the returned list are filtered the same way.
        OnlineSubtitleSearchMode.WYZIE -> wyzieProvider.searchIncrementally(wyzieRequest) { onResults(normalize(scopeToEpisode(it, wyzieRequest))) }
            .map { normalize(scopeToEpisode(it, wyzieRequest)) }
        // Results are passed to onResults and returned without episode scoping or normalization,
        // and the include flags are ignored.
        OnlineSubtitleSearchMode.SUBHUB ->
            subtitleHubProvider.searchIncrementally(subtitleHubRequest, onResults)
        OnlineSubtitleSearchMode.HYBRID -> searchHybrid(
            wyzieRequest = wyzieRequest,
            subtitleHubRequest = subtitleHubRequest,
            includeWyzie = includeWyzie,
            includeSubtitleHub = includeSubtitleHub,
            onResults = onResults
        )
    }

    private suspend fun searchHybrid(
        wyzieRequest: OnlineSubtitleSearchRequest,
        subtitleHubRequest: OnlineSubtitleSearchRequest,
        includeWyzie: Boolean,
        includeSubtitleHub: Boolean,
        onResults: suspend (List<OnlineSubtitle>) -> Unit
    ): Result<List<OnlineSubtitle>> = coroutineScope {
        // Both async children call publish, so the lock keeps updates to current and calls to
        // onResults from interleaving.
        val lock = Mutex()
        val current = linkedMapOf<SubtitleProvider, List<OnlineSubtitle>>()
        suspend fun publish(provider: SubtitleProvider, subtitles: List<OnlineSubtitle>) {
            lock.withLock {
                // A provider's new batch replaces its previous entry rather than being appended to
                // it, so the published list is built from the latest batch of each provider.
                current[provider] = subtitles
                onResults(normalize(current.values.flatten()))
            }
        }
        val jobs = buildList {
            if (includeWyzie) add(async {
                wyzieProvider.searchIncrementally(wyzieRequest) {
                    publish(SubtitleProvider.WYZIE, scopeToEpisode(it, wyzieRequest))
                }.map { scopeToEpisode(it, wyzieRequest) }
            })
            if (includeSubtitleHub) add(async {
                subtitleHubProvider.searchIncrementally(subtitleHubRequest) {
                    publish(SubtitleProvider.MPVRX_SUBTITLE_HUB, it)
                }
            })
        }
        // When both include flags are false, no provider is called and the search fails straight
        // away.
        if (jobs.isEmpty()) return@coroutineScope Result.failure(
            IllegalStateException("No subtitle providers are available")
        )
        val results = jobs.map { it.await() }
        // A failed provider contributes nothing, so one provider failing still lets the other's
        // results succeed.
        val subtitles = results.flatMap { result -> result.getOrElse { emptyList() } }
        if (subtitles.isEmpty()) {
            // The Wyzie job is added first, so its failure is reported ahead of SubtitleHub's. If
            // every provider succeeded but returned nothing, the generic exception is used.
            val failure = results.firstOrNull { it.isFailure }?.exceptionOrNull()
                ?: IllegalStateException("No subtitle providers are available")
            Result.failure(failure)
        } else {
            Result.success(normalize(subtitles))
        }
    }

    /**
     * The when has no else branch, so it must cover every SubtitleProvider value.
     */
    suspend fun download(subtitle: OnlineSubtitle, destinationDir: String?) =
        when (subtitle.provider) {
            SubtitleProvider.WYZIE -> wyzieProvider.download(subtitle, destinationDir)
            SubtitleProvider.MPVRX_SUBTITLE_HUB ->
                subtitleHubProvider.download(subtitle, destinationDir)
        }

    companion object {
        /**
         * The first occurrence of each key is kept, because seen.add returns false for repeats.
         * For example, URLs "X.srt" and "x.srt" collapse to one entry. Sorting is by language,
         * then Wyzie before SubtitleHub, then name and URL.
         */
        fun normalize(subtitles: List<OnlineSubtitle>): List<OnlineSubtitle> {
            val priority = mapOf(SubtitleProvider.WYZIE to 0, SubtitleProvider.MPVRX_SUBTITLE_HUB to 1)
            val seen = HashSet<String>()
            return subtitles.filter { subtitle ->
                val key = subtitle.url.lowercase().ifBlank {
                    "${subtitle.provider}:${subtitle.id}:${subtitle.displayName}:${subtitle.language}"
                }
                seen.add(key)
            }.sortedWith(
                compareBy<OnlineSubtitle> { it.language }
                    .thenBy { priority[it.provider] ?: Int.MAX_VALUE }
                    .thenBy { it.displayName.lowercase() }
                    .thenBy { it.url }
            )
        }

        /**
         * Without both a season and an episode in the request, the list is returned unchanged.
         */
        fun scopeToEpisode(subtitles: List<OnlineSubtitle>, request: OnlineSubtitleSearchRequest): List<OnlineSubtitle> {
            val season = request.season ?: return subtitles
            val episode = request.episode ?: return subtitles
            if (subtitles.isEmpty()) return subtitles
            val scored = subtitles.map { subtitle ->
                val subtitleSeason = subtitle.metadata["season"]?.toIntOrNull()
                val subtitleEpisode = subtitle.metadata["episode"]?.toIntOrNull()
                // Metadata is checked first. For a request of S1E2, metadata 1/2 scores 4, episode
                // 3 scores -1, and season 1 with no episode falls through to the text score.
                val score = when {
                    subtitleSeason == season && subtitleEpisode == episode -> 4
                    subtitleEpisode != null && subtitleEpisode != episode -> -1
                    subtitleSeason != null && subtitleSeason != season -> -1
                    else -> textScore(subtitle, season, episode, subtitleEpisode)
                }
                subtitle to score
            }
            val exact = scored.filter { (_, score) -> score > 0 }.map { it.first }
            // Entries that clearly match are preferred. If there are none, entries with no
            // evidence either way are kept, and conflicting ones are always dropped. The result is
            // empty if every entry conflicts.
            return exact.ifEmpty { scored.filter { (_, score) -> score >= 0 }.map { it.first } }
        }

        // -1 when the text names a different episode, 3 for an explicit season/episode tag,
        // 1 for an episode-only hint, 0 when nothing points either way.
        private fun textScore(subtitle: OnlineSubtitle, season: Int, episode: Int, episodeOnly: Int?): Int {
            val text = buildString {
                append(subtitle.displayName).append(' ')
                subtitle.fileName?.let { append(it).append(' ') }
                subtitle.release?.let { append(it).append(' ') }
                subtitle.media?.let { append(it).append(' ') }
                subtitle.id?.let { append(it).append(' ') }
                append(subtitle.url).append(' ')
                subtitle.metadata.values.forEach { append(it).append(' ') }
            }.lowercase()
            val patterns = listOf(
                Regex("""\bs\s*(\d{1,2})\s*e\s*(\d{1,4})\b""", RegexOption.IGNORE_CASE),
                Regex("""\b(\d{1,2})\s*x\s*(\d{1,4})\b""", RegexOption.IGNORE_CASE),
                Regex("""\bseason\s*(\d{1,2}).{0,16}\bepisode\s*(\d{1,4})\b""", RegexOption.IGNORE_CASE)
            )
            // Any explicit tag naming another season or episode returns -1, even if another tag
            // matches. For S1E2, the text "s01e02 s01e03" scores -1.
            for (pattern in patterns) {
                for (match in pattern.findAll(text)) {
                    if (match.groupValues[1].toIntOrNull() != season || match.groupValues[2].toIntOrNull() != episode) return -1
                }
            }
            // Separators next to a letter are stripped, so "S01.E02" becomes "s01e02"; one between
            // digits stays, so "S01E02.720p" keeps its episode number apart. For season 1, episode 2 the
            // candidates are s01e02, s1e2, 1x02, 01x02, season1episode2 and season01episode02.
            val compact = text.replace(Regex("(?<=[a-z])[^a-z0-9]+|[^a-z0-9]+(?=[a-z])"), "")
            val s = season.toString(); val e = episode.toString()
            listOf("s${s.padStart(2,'0')}e${e.padStart(2,'0')}","s${s}e${e}","${s}x${e.padStart(2,'0')}","${s.padStart(2,'0')}x${e.padStart(2,'0')}","season${s}episode${e}","season${s.padStart(2,'0')}episode${e.padStart(2,'0')}")
                .forEach { if (Regex("$it(?!\\d)").containsMatchIn(compact)) return 3 }
            // An optional single leading zero is allowed, so "e2" and "ep02" match episode 2, but
            // "e002" and "e20" do not.
            val single = Regex("""\b(?:e|ep|episode)\s*0?$episode\b""", RegexOption.IGNORE_CASE)
            // Reaching here, metadata episode is null or equal to the request, so a matching
            // metadata episode alone gives 1.
            return if (single.containsMatchIn(text) || episodeOnly == episode) 1 else 0
        }
    }
}
