package com.torrivex.app.repository.subtitlehub

import java.text.Normalizer
import java.util.Locale

/** Title matching for SubtitleHub result pages. */
object SubtitleHubSearchMatcher {
    private fun words(text: String): List<String> =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
            .lowercase(Locale.ROOT).split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }

    /** True when every word of [query] appears in [title], ignoring case, accents and punctuation. */
    fun matchesQueryTitle(query: String, title: String): Boolean {
        val titleWords = words(title).toSet()
        val queryWords = words(query)
        return queryWords.isNotEmpty() && titleWords.containsAll(queryWords)
    }
}
