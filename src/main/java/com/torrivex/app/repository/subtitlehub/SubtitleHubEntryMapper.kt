package com.torrivex.app.repository.subtitlehub

import com.torrivex.app.repository.subtitle.OnlineSubtitle
import org.jsoup.nodes.Element

/**
 * Maps one subtitle link of an episode row (season [season], episode [episode]) to its result:
 * the link's target, the row's release title (else [fallbackTitle]) and the language its flag or
 * title names; a link to another language than those selected, or without a target, gives none.
 */
internal class SubtitleHubEntryMapper(
    private val repository: MpvRxSubtitleHubRepository,
    private val selectedLanguages: Set<String>,
    private val fallbackTitle: String,
    private val season: Int,
    private val episode: Int,
    private val releaseTitle: String?,
    private val detailsUrl: String,
) : (Element) -> Sequence<OnlineSubtitle> {
    override fun invoke(link: Element): Sequence<OnlineSubtitle> {
        val url = link.absUrl("href").takeIf { it.isNotBlank() } ?: return emptySequence()
        val row = link.closest("tr") ?: link
        val language = row.selectFirst("span[class*=flag-icon-]")?.classNames()?.firstOrNull { it.startsWith("flag-icon-") }?.removePrefix("flag-icon-")
            ?: link.attr("title").takeIf { it.isNotBlank() }
        if (!MpvRxSubtitleHubRepository.matchesSelectedLanguage(language, selectedLanguages)) return emptySequence()
        val title = releaseTitle ?: fallbackTitle
        return sequenceOf(
            repository.hubSubtitle("my_subs_co", "My Subs", url, title, title, language, mapOf(
                "detailsUrl" to detailsUrl, "requiresResolution" to "my_subs_co",
                "season" to season.toString(), "episode" to episode.toString(),
            ))
        )
    }
}
