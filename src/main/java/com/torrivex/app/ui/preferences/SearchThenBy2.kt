/*
 * Adds a tie-breaker to a wrapped comparator that runs only when that comparator returns 0.
 * classId picks the key and how the untyped getStringRes argument is cast: a title lookup
 * function, a provider rank map, an archive-entry scorer, or an episode hint string.
 */
package com.torrivex.app.ui.preferences

import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitle.SubtitleArchiveExtractor
import com.torrivex.app.repository.wyzie.WyzieSubtitle
import java.util.Locale

class SearchThenBy2(
    private val thenByComparator: Comparator<Any?>,
    private val getStringRes: Any,
    private val classId: Int,
) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        val primary = (thenByComparator).compare(a, b)
        if (primary != 0) return primary
        return when (classId) {
            0 -> {
                // Each titleRes is resolved to text, so titles compare as displayed strings,
                // case-sensitively via String.compareTo.
                val getString = getStringRes as (Int?) -> String
                getString((a as SettingsSearchResult).preference.titleRes)
                    .compareTo(getString((b as SettingsSearchResult).preference.titleRes))
            }
            1 -> {
                val providerOrder = getStringRes as Map<Any?, Int>
                // Providers missing from the map get Int.MAX_VALUE, so they sort after every
                // ranked provider.
                val aOrder = providerOrder[(a as OnlineSubtitle).provider] ?: Int.MAX_VALUE
                val bOrder = providerOrder[(b as OnlineSubtitle).provider] ?: Int.MAX_VALUE
                aOrder.compareTo(bOrder)
            }
            2 -> {
                val score = getStringRes as (Any?) -> SubtitleArchiveExtractor.ArchiveEntryScore
                // The values are negated before comparing, so entries with a preferred-name match
                // come first.
                val aPreferred = score(a).preferredNameMatch
                val bPreferred = score(b).preferredNameMatch
                (!aPreferred).compareTo(!bPreferred) // false sorts before true
            }
            3 -> {
                val score = getStringRes as (Any?) -> SubtitleArchiveExtractor.ArchiveEntryScore
                score(a).extensionPriority.compareTo(score(b).extensionPriority)
            }
            4 -> {
                val score = getStringRes as (Any?) -> SubtitleArchiveExtractor.ArchiveEntryScore
                score(b).size.compareTo(score(a).size) // size descending
            }
            else -> {
                val episodeHint = getStringRes as String
                // Independent bonuses add up: 100 for containing the hint, 50 for a resolution
                // tag, 40 for a source tag and 30 for a release-name tag. For example, a name with
                // the hint and "1080p" scores 150.
                fun wyzieScore(subtitle: WyzieSubtitle): Int {
                    var score = 0
                    // Both strings are lowercased with Locale.ROOT, so matching ignores case the
                    // same way on every device locale.
                    val name = subtitle.displayName.lowercase(Locale.ROOT)
                    val hint = episodeHint.lowercase(Locale.ROOT)
                    if (name.contains(hint)) score += 100
                    if (name.contains("720p") || name.contains("1080p") || name.contains("2160p")) score += 50
                    if (name.contains("web-dl") || name.contains("webrip") || name.contains("bluray")) score += 40
                    if (name.contains("yify") || name.contains("sparks") || name.contains("rarbg")) score += 30
                    return score
                }
                // Higher score sorts first
                wyzieScore(b as WyzieSubtitle).compareTo(wyzieScore(a as WyzieSubtitle))
            }
        }
    }
}
