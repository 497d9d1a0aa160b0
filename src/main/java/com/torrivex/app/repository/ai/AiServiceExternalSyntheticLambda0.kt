/*
 * Holds thirty small conversions behind one Function1, used for tab order, network-folder
 * bookmarks, subtitle search modes, model ids, debug log entries, speech cues and scraped links.
 * Each branch casts its argument to the type that conversion expects, so the wrong type for an id
 * throws ClassCastException. Ids 0 to 28 have their own branches, and any other id falls to the
 * last branch, which expects a jsoup Element. The scraping branches come in groups: one builds a
 * (text, URL) pair from a link, one filters those pairs, and one lowercases the URL as a key.
 */
package com.torrivex.app.repository.ai

import com.torrivex.app.preferences.NetworkFolderBookmark
import com.torrivex.app.presentation.crash.DebugLogEntry
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode
import com.torrivex.app.repository.subtitle.SubtitleArchiveExtractor

import java.util.Arrays
import java.util.Locale

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import okhttp3.Request

import org.jsoup.nodes.Element

// Bundles several small lambdas into one class; the id selects which one runs.
class AiServiceExternalSyntheticLambda0(val id: Int) : Function1<Any?, Any?> {

    /**
     * The service argument is not stored, and this constructor always yields id 16, which renders
     * a SpeechSegment as a timed cue.
     */
    constructor(service: SubtitleGenerationService) : this(16)

    override fun invoke(obj: Any?): Any? {
        val p0 = obj
        val unit = Unit
        when (id) {
            0 -> {
                // Java's %x on a negative Byte uses its unsigned value, so -1 becomes "ff" and 10
                // becomes "0a": always two lowercase hex digits.
                val p02 = p0 as Byte
                val p1 = arrayOf<Any?>(p02)
                val format = String.format("%02x", *Arrays.copyOf(p1, p1.size))
                return format
            }
            1 -> {
                val sortString = p0 as String
                // Splitting "ALBUMS, ,SONGS" keeps [ALBUMS, SONGS] in order after dropping blanks,
                // then adds ARTISTS, PLAYLISTS and FOLDERS in default order. Duplicates and
                // unknown names in the input are kept.
                val valid = sortString.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                // Append the default tabs that are not listed yet
                return valid + (listOf("SONGS", "ALBUMS", "ARTISTS", "PLAYLISTS", "FOLDERS") - valid.toSet())
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val bookmarks = p0 as List<NetworkFolderBookmark>
                return Json.encodeToString(ListSerializer(NetworkFolderBookmark.serializer()), bookmarks)
            }
            3 -> {
                val json = p0 as String
                // Malformed JSON, or JSON that is not a bookmark list, gives an empty list instead
                // of an exception.
                val bookmarks2 = runCatching {
                    Json.decodeFromString(ListSerializer(NetworkFolderBookmark.serializer()), json)
                }.getOrNull()
                return bookmarks2 ?: emptyList<NetworkFolderBookmark>()
            }
            4 -> {
                val mode = p0 as OnlineSubtitleSearchMode
                return mode.name
            }
            5 -> {
                val value = p0 as String
                // Both HYBRID_ variants, HYBRID and any unrecognised string give HYBRID, and
                // MPVRX_SUBTITLE_HUB gives SUBHUB, so any stored string decodes. Names written by
                // id 4 map back to themselves.
                val it7 = when (value) {
                    "SUBHUB" -> OnlineSubtitleSearchMode.SUBHUB
                    "HYBRID_PARALLEL" -> OnlineSubtitleSearchMode.HYBRID
                    "HYBRID_SEQUENTIAL" -> OnlineSubtitleSearchMode.HYBRID
                    "WYZIE" -> OnlineSubtitleSearchMode.WYZIE
                    "MPVRX_SUBTITLE_HUB" -> OnlineSubtitleSearchMode.SUBHUB
                    "HYBRID" -> OnlineSubtitleSearchMode.HYBRID
                    else -> OnlineSubtitleSearchMode.HYBRID
                }
                return it7
            }
            6 -> {
                // The only effect is the cast: a non-String argument throws, and otherwise Unit is
                // returned.
                p0 as String
                return unit
            }
            7 -> {
                val p03 = p0 as Byte
                val p12 = arrayOf<Any?>(p03)
                val format2 = String.format("%02x", *Arrays.copyOf(p12, p12.size))
                return format2
            }
            8 -> {
                val it8 = p0 as DebugLogEntry
                return it8.id
            }
            9 -> {
                val it9 = p0 as DebugLogEntry
                return it9.level
            }
            10 -> {
                val it10 = p0 as AiModelInfo
                // Keeps models whose id has at least one non-whitespace character.
                return !it10.id.isBlank()
            }
            11 -> {
                val it11 = p0 as AiModelInfo
                // Locale.ROOT keeps the lowercased id the same on every device locale, so the key
                // does not depend on regional casing rules.
                val lowerCase = it11.id.lowercase(Locale.ROOT)
                return lowerCase
            }
            12 -> {
                val it12 = p0 as MatchResult
                // The regex must have at least two groups, or groupValues[2] throws. An unmatched
                // optional group gives an empty string here.
                return it12.groupValues[2].trim()
            }
            13 -> {
                val groupName = p0 as String
                return !groupName.isBlank()
            }
            14 -> {
                val it13 = p0 as AiServiceTranslateAssContentDLine
                return it13.text
            }
            15 -> {
                val match = p0 as MatchResult
                return match.value
            }
            16 -> {
                val it14 = p0 as SpeechSegment
                // Commas in the SRT-formatted times are replaced with dots. The result is "start
                // --> end", a newline, then the trimmed text.
                val start = SubtitleGenerationService.formatSrtTime(it14.startMs).replace(',', '.')
                val str2 = SubtitleGenerationService.formatSrtTime(it14.endMs).replace(',', '.')
                val str3 = it14.text.trim()
                return start + " --> " + str2 + "\n" + str3
            }
            17 -> {
                val candidate = p0 as SubtitleArchiveExtractor.RarCandidate
                return candidate.score
            }
            18 -> {
                p0 as Request.Builder
                return unit
            }
            19 -> {
                val it15 = p0 as Element
                // jsoup's absUrl returns an empty string when href is missing or cannot be
                // resolved against the base URI.
                val text = it15.text()
                val obj2 = text.trim()
                val absUrl = it15.absUrl("href")
                return Pair(obj2, absUrl)
            }
            20 -> {
                val it16 = p0 as Pair<*, *>
                val it17 = it16.first as String
                val it18 = it16.second as String
                // Keeps pairs with non-blank text whose URL contains "/movie-". The match is
                // case-sensitive because ignoreCase is false.
                return !it17.isBlank() && it18.contains("/movie-", false)
            }
            21 -> {
                val it19 = p0 as Pair<*, *>
                val second2 = it19.second as String
                // The lowercased URL serves as a case-insensitive key for the pair.
                val lowerCase2 = second2.lowercase(Locale.ROOT)
                return lowerCase2
            }
            22 -> {
                val it20 = p0 as OnlineSubtitle
                val lowerCase3 = it20.url.lowercase(Locale.ROOT)
                return lowerCase3
            }
            23 -> {
                val it21 = p0 as Element
                val text2 = it21.text()
                val obj3 = text2.trim()
                var title = obj3
                // Uses the title attribute when the link text is blank, so links that show only an
                // image still get a name.
                if (title.isBlank()) {
                    title = it21.attr("title").trim()
                }
                val absUrl2 = it21.absUrl("href")
                return Pair(title, absUrl2)
            }
            24 -> {
                val it22 = p0 as Pair<*, *>
                val first2 = it22.first as String
                val second = it22.second as String
                // Drops pairs with a blank title and pairs whose href did not resolve, since
                // absUrl gave an empty string for those.
                return !first2.isBlank() && !second.isBlank()
            }
            25 -> {
                val it24 = p0 as Pair<*, *>
                val it25 = it24.second as String
                val lowerCase4 = it25.lowercase(Locale.ROOT)
                return lowerCase4
            }
            26 -> {
                val it26 = p0 as Element
                val text3 = it26.text()
                val obj4 = text3.trim()
                val absUrl3 = it26.absUrl("href")
                return Pair(obj4, absUrl3)
            }
            27 -> {
                val it27 = p0 as Pair<*, *>
                val first3 = it27.first as String
                val second = it27.second as String
                return !first3.isBlank() && !second.isBlank()
            }
            28 -> {
                val it29 = p0 as Pair<*, *>
                val second4 = it29.second as String
                val lowerCase5 = second4.lowercase(Locale.ROOT)
                return lowerCase5
            }
            else -> {
                // Builds the same (trimmed text, absolute URL) pair as id 26.
                val el = p0 as Element
                val text4 = el.text()
                val obj5 = text4.trim()
                val absUrl4 = el.absUrl("href")
                return Pair(obj5, absUrl4)
            }
        }
    }
}
