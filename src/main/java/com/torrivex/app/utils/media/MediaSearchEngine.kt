/*
 * Ranks folders and videos against a text query using lowercase names and tokens kept in videoMap
 * and folderMap. search lowercases and tokenizes the query once, scores every entry in both maps
 * through score, and returns up to 50 matching folder or video objects, highest score first. It
 * reads whatever the maps hold when it is called.
 */
package com.torrivex.app.utils.media

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder

object MediaSearchEngine {
    val videoMap = HashMap<String, VideoIndex>()
    val folderMap = HashMap<String, FolderIndex>()

    /**
     * Splits on space, underscore, hyphen, dot and slash, dropping empty pieces, so
     * "My_Trip--2.mp4" gives [my, trip, 2, mp4].
     */
    fun tokenize(name: String): ArrayList<String> {
        val lower = name.lowercase()
        return ArrayList(
            lower.split(' ', '_', '-', '.', '/')
                .filter { it.isNotEmpty() },
        )
    }

    fun score(
        labelLower: String,
        labelTokens: ArrayList<String>,
        queryLower: String,
        queryTokens: ArrayList<String>,
    ): Int {
        // An exact match returns 1000, which no mix of the other scores reaches for short queries.
        if (labelLower == queryLower) return 1000

        var s = 0
        if (labelLower.startsWith(queryLower)) {
            s = 200
            // A prefix query longer than 3 characters stops at 200; shorter prefixes go on to
            // collect token and subsequence points.
            if (queryLower.length > 3) return s
        }

        // Query tokens must appear in order among the label tokens
        var lastIndex = -1
        // Example: label "my holiday video", query "hol vid": "hol" prefixes "holiday" (+40),
        // "vid" prefixes "video" (+40), then the subsequence check adds 60, giving 140.
        for (qt in queryTokens) {
            var anyToken = false
            // Each query token searches only after the previous match, and the first label token
            // that equals or starts with it is taken.
            for (i in lastIndex + 1 until labelTokens.size) {
                val t = labelTokens[i]
                if (t == qt) {
                    s += 80
                    anyToken = true
                    lastIndex = i
                    break
                }
                if (t.startsWith(qt)) {
                    s += 40
                    anyToken = true
                    lastIndex = i
                    break
                }
            }
            if (!anyToken) return s // a query token has no match: stop with the score so far
        }

        // Subsequence score
        var qi = 0
        // Greedy walk: each label character can advance the query position by one, so spaces in
        // the query must also appear in the label.
        for (char in labelLower) {
            if (qi < queryLower.length && char == queryLower[qi]) {
                qi++
            }
        }
        if (qi == queryLower.length) {
            s += 60
        }

        return s
    }

    /**
     * Search across videos and folders. Returns top results sorted by score.
     */
    fun search(query: String): List<Any> {
        // A blank query returns no results.
        if (query.isBlank()) return emptyList()

        val queryLower = query.trim().lowercase()
        val queryTokens = tokenize(queryLower)

        val scored = ArrayList<Pair<Any, Int>>(videoMap.size + folderMap.size)

        for (fidx in folderMap.values) {
            val sc = score(fidx.nameLower, fidx.tokens, queryLower, queryTokens)
            if (sc > 0) scored.add(Pair(fidx.folder, sc))
        }

        for (vidx in videoMap.values) {
            val sc = score(vidx.nameLower, vidx.tokens, queryLower, queryTokens)
            if (sc > 0) scored.add(Pair(vidx.video, sc))
        }

        return scored.filter { it.second > 0 }
            .sortedByDescending { it.second }
            .take(50)
            .map { it.first }
    }
}
