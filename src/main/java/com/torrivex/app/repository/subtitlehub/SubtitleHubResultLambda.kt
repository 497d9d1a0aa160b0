/*
 * Turns parsed HTML search results into subtitle entries, with variant choosing the step. Variant
 * 0 takes a table row and reads a season-by-episode cell such as "2x05". It drops rows that do not
 * match the request. Each subtitle or episode link in a kept row goes to SubtitleHubEntryMapper,
 * and the results are joined into one sequence. Any other variant takes a single download link. It
 * works out the link's language and version title, then builds one entry through
 * repository.hubSubtitle, or returns null.
 */
package com.torrivex.app.repository.subtitlehub

import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest
import java.util.Locale
import org.jsoup.nodes.Element

/**
 * The fields stay fixed for one details page, and variant defaults to the row-expanding step.
 */
internal class SubtitleHubResultLambda(
    private val repository: MpvRxSubtitleHubRepository,
    private val selectedLanguages: Set<String>,
    private val fallbackTitle: String,
    private val detailsUrl: String,
    private val request: OnlineSubtitleSearchRequest,
    private val variant: Int = 0,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as Element
                val episodeText =
                    p1.selectFirst("td:nth-child(1)")?.text()?.trim().orEmpty()
                // For "2x05", season is 2 and episode is 5. Text with no "x" gives an empty
                // episode string and so a null episode, which skips the row.
                val season = episodeText.substringBefore(delimiter = "x").toIntOrNull()
                val episode = episodeText.substringAfter(delimiter = "x", missingDelimiterValue = "").toIntOrNull()
                if (season != null && episode != null) {
                    // A null season or episode in the request accepts any value.
                    if (request.season == null || season == request.season) {
                        if (request.episode == null || episode == request.episode) {
                            // This prefers bold text inside the second cell's link and falls back
                            // to the link's own text. Blank text becomes null.
                            val releaseTitle = (p1.selectFirst("td:nth-child(2) a b") ?: p1.selectFirst("td:nth-child(2) a"))?.text()?.trim()?.takeIf(predicate = { it.isNotBlank() })
                            // Sequence.flatMap is lazy, so each link is mapped only as the caller
                            // consumes the result.
                            return p1.select("a[href*=subtitle-], a[href*=episode-]").asSequence().flatMap(transform = SubtitleHubEntryMapper(
                                repository = repository,
                                selectedLanguages = selectedLanguages,
                                fallbackTitle = fallbackTitle,
                                season = season,
                                episode = episode,
                                releaseTitle = releaseTitle,
                                detailsUrl = detailsUrl,
                            ))
                        }
                    }
                }
                // Rows that fail parsing or filtering give an empty sequence, never null.
                return kotlin.sequences.emptySequence<OnlineSubtitle>()
            }

            else -> {
                p1 as Element
                // jsoup's absUrl returns an empty string when the href cannot be resolved, and
                // that case returns null here.
                val downloadUrl = p1.absUrl("href").takeIf(predicate = { it.isNotBlank() }) ?: return null
                // This climbs from the link's parent to the nearest "row" element whose text
                // mentions Language. If there is none, the link itself is searched.
                val rowContainer = generateSequence(seed = p1.parent()) { it.parent() }.firstOrNull(predicate = {
                    it.hasClass("row") && it.text().contains(other = "Language", ignoreCase = true)
                }) ?: p1
                val flagElement = rowContainer.selectFirst("span[class*=flag-icon-]")
                // Flag class suffixes are country codes; map the common ones to language codes.
                val languageCode = (flagElement?.let(block = Element::classNames)?.firstOrNull(predicate = {
                    it.startsWith(prefix = "flag-icon-")
                })?.removePrefix(prefix = "flag-icon-") ?: (rowContainer.selectFirst("i")?.text()?.trim()?.takeIf(predicate = { it.isNotBlank() }) ?: flagElement?.attr("title")?.takeIf(predicate = { it.isNotBlank() })))?.let {
                    // The lowercase form is used only for lookup. Unmapped values keep their
                    // original case, so "gb" becomes "en" but "FR" stays "FR".
                    when (it.lowercase(Locale.ROOT)) {
                        "br" -> "pt-br"
                        "cz" -> "cs"
                        "dk" -> "da"
                        "jp" -> "ja"
                        "kr" -> "ko"
                        "ua" -> "uk"
                        "cn" -> "zh"
                        "gr" -> "el"
                        "sa" -> "ar"
                        "gb" -> "en"
                        else -> it
                    }
                }
                // Links rejected by matchesSelectedLanguage return null, so they drop out of the
                // results.
                if (!MpvRxSubtitleHubRepository.matchesSelectedLanguage(languageCode, selectedLanguages)) {
                    return null
                }
                // The version heading precedes the link or one of its ancestors.
                val publicTitle = generateSequence(seed = p1) { it.parent() }.firstNotNullOfOrNull(transform = { ancestor ->
                    ancestor.previousElementSibling()?.selectFirst("h4, h3, strong, b")?.text()?.trim()?.removePrefix(prefix = "Version:")?.trim()?.takeIf { it.isNotBlank() }
                }) ?: run {
                    // As a fallback, this climbs to the nearest row mentioning Downloads and takes
                    // the first heading-like element under that row's parent. If that also gives
                    // nothing, fallbackTitle is used.
                    var rowSeed: Element? = p1.parent()
                    while (rowSeed != null && !(rowSeed.hasClass("row") && rowSeed.text().contains(other = "Downloads", ignoreCase = true))) {
                        rowSeed = rowSeed.parent()
                    }
                    rowSeed?.parent()?.selectFirst("h4, h3, strong, b")?.text()?.trim()?.removePrefix(prefix = "Version:")?.trim()?.takeIf { it.isNotBlank() }
                } ?: fallbackTitle
                // publicTitle fills both title arguments.
                return repository.hubSubtitle("my_subs_co", "My Subs", downloadUrl, publicTitle, publicTitle, languageCode, buildMap {
                    put(key = "detailsUrl", value = detailsUrl)
                    put(key = "requiresResolution", value = "my_subs_co")
                    // Season and episode come from the request, not the page, and each is left out
                    // when null.
                    request.season?.let { season ->
                        put(key = "season", value = season.toString())
                    }
                    request.episode?.let { episode ->
                        put(key = "episode", value = episode.toString())
                    }
                })
            }
        }
    }
}
