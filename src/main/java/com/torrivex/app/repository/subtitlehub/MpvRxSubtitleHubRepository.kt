/*
 * Searches a user-configured SubtitleHub page and downloads from it: search POSTs to the base URL,
 * parses the HTML with Jsoup and keeps links whose file extension is a subtitle or archive type
 * and whose language passes the preferred-language filter. Each hit is built by hubSubtitle, which
 * SubtitleHubEntryMapper also uses, and carries the found page as "detailsUrl" in its metadata.
 * download later sends that page as the Referer and hands the bytes to OnlineSubtitleFileStore.
 * Both entry points run on Dispatchers.IO and turn errors into a failed Result through runSafely.
 */
package com.torrivex.app.repository.subtitlehub

import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitle.OnlineSubtitleFileStore
import com.torrivex.app.repository.subtitle.OnlineSubtitleProvider
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest
import com.torrivex.app.repository.subtitle.SubtitleProvider
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * Subtitle search over the SubtitleHub page at the configured URL: the query is posted as form
 * field "q" and every subtitle or archive link of the answer page is a result.
 */
class MpvRxSubtitleHubRepository(
    val client: OkHttpClient,
    val json: Json,
    val preferences: SubtitlesPreferences,
    val fileStore: OnlineSubtitleFileStore,
) : OnlineSubtitleProvider {
    /**
     * [referer] is null when the subtitle has no "detailsUrl" metadata, and then no Referer header
     * is sent.
     */
    data class ResolvedDownload(
        val url: String,
        val referer: String?,
    )

    override suspend fun search(request: OnlineSubtitleSearchRequest): Result<List<OnlineSubtitle>> = withContext(Dispatchers.IO) {
        runSafely {
            val base = preferences.subtitleHubBaseUrl.get().trim()
            // A blank setting fails the search instead of posting to an empty URL.
            if (base.isEmpty()) throw IOException("SubtitleHub URL is not set")
            val post = Request.Builder().url(base).also { SubtitleHubRequestLambda(request, 1).invoke(it) }.build()
            val page = client.newCall(post).execute().use { response ->
                if (!response.isSuccessful) throw IOException("SubtitleHub search failed: ${response.code}")
                // The final request's URL (after any redirects) is the base, so absUrl resolves
                // relative hrefs against the page actually served.
                Jsoup.parse(response.body.string(), response.request.url.toString())
            }
            // The setting is comma-separated; an empty set lets every language through.
            val languages = preferences.preferredLanguages.get().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
            page.select("a[href]").mapNotNull { link ->
                val url = link.absUrl("href")
                // The last path segment without its query, e.g. "/subs/Movie.en.srt?dl=1" gives
                // "Movie.en.srt".
                val name = url.substringAfterLast('/').substringBefore('?')
                if (name.substringAfterLast('.', "").lowercase(Locale.ROOT) !in LINK_EXTENSIONS) return@mapNotNull null
                // hreflang first, then lang; a link with neither is dropped unless no language is
                // selected.
                val language = (link.attr("hreflang").ifBlank { link.attr("lang") }).takeIf { it.isNotBlank() }
                if (!matchesSelectedLanguage(language, languages)) return@mapNotNull null
                val title = link.text().trim().ifBlank { name }
                hubSubtitle("subtitle_hub", "SubtitleHub", url, title, name, language, buildMap {
                    put("detailsUrl", page.location())
                    request.season?.let { put("season", it.toString()) }
                    request.episode?.let { put("episode", it.toString()) }
                })
            }
        }
    }

    override suspend fun download(subtitle: OnlineSubtitle, targetPath: String?): Result<Unit> = withContext(Dispatchers.IO) {
        runSafely {
            // The stored link and referer are returned as they are, with no extra request.
            val download = resolveDownloadIfNeeded(subtitle)
            val builder = Request.Builder().url(download.url)
            download.referer?.let { builder.header("Referer", it) }
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Download failed: ${response.code}")
                // The saved file's path is not passed on; the Result only reports success or
                // failure.
                fileStore.save(response.body.bytes(), subtitle, targetPath)
            }
            Unit
        }
    }

    /** The link to fetch for [subtitle]; the page it was found on is sent as the referer. */
    fun resolveDownloadIfNeeded(subtitle: OnlineSubtitle): ResolvedDownload =
        ResolvedDownload(subtitle.url, subtitle.metadata["detailsUrl"])

    /** A SubtitleHub result found on source [sourceId] (shown as [sourceName]). */
    fun hubSubtitle(
        sourceId: String,
        sourceName: String,
        url: String,
        displayName: String,
        fileName: String?,
        language: String?,
        metadata: Map<String, String>,
    ): OnlineSubtitle {
        val code = language?.let(::normalizeCode) ?: "und"
        // The id joins the source and the URL, so the same link from two sources stays distinct. A
        // display name that Locale cannot resolve falls back to the code, and format is the file
        // name's extension, or null when it has none.
        return OnlineSubtitle(
            provider = SubtitleProvider.MPVRX_SUBTITLE_HUB,
            id = "$sourceId:$url",
            url = url,
            displayName = displayName,
            language = code,
            displayLanguage = Locale.forLanguageTag(code).getDisplayLanguage(Locale.ROOT).ifBlank { code },
            fileName = fileName,
            source = sourceName,
            format = fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() },
            metadata = metadata + ("subtitleHubSource" to sourceId),
        )
    }

    /**
     * Cancellation is rethrown so the coroutine still stops instead of getting a failed Result;
     * every other Exception becomes Result.failure.
     */
    private inline fun <T> runSafely(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        /**
         * Archive types are kept because the file store unpacks them on save.
         */
        private val LINK_EXTENSIONS = setOf("srt", "ass", "ssa", "vtt", "sub", "zip", "gz", "rar")

        /** "pt_BR" and "PT-br" both become "pt-br"; three-letter codes become two-letter ones where known. */
        fun normalizeCode(code: String): String {
            // Example: " PT_br" becomes "pt-br", and "por-BR" becomes "por-br" and then "pt-br"
            // below.
            val tag = code.trim().replace('_', '-').lowercase(Locale.ROOT)
            val language = tag.substringBefore('-')
            val short = if (language.length == 3) {
                // Finds the first installed locale whose ISO3 code equals the language;
                // isO3Language can throw for some locales, so failures count as no match and
                // unknown codes stay three letters.
                Locale.getAvailableLocales().firstOrNull {
                    runCatching { it.isO3Language }.getOrNull() == language
                }?.language ?: language
            } else language
            return if ('-' in tag) short + "-" + tag.substringAfter('-') else short
        }

        /** True when no language is selected, or [code] is one of [selected] (ignoring region). */
        fun matchesSelectedLanguage(code: String?, selected: Set<String>): Boolean {
            // Example: selected {"pt"} with code "pt_BR" passes through the region-free
            // comparison, but selected {"pt-br"} with code "pt" does not.
            if (selected.isEmpty()) return true
            val normalized = code?.let(::normalizeCode) ?: return false
            return selected.any {
                val wanted = normalizeCode(it)
                wanted == normalized || wanted == normalized.substringBefore('-')
            }
        }
    }
}
