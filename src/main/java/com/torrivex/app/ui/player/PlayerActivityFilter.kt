/*
 * Acts as a one-argument predicate whose test is chosen by classId and checked against the allowed
 * set. Branches 0, 2 and 3 test file extensions, 1 matches subtitle links by language, 4 matches
 * track nodes by program id, and the rest test a set of paths.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubRepository
import com.torrivex.app.repository.subtitlehub.SubtitleCatDownloadLink

class PlayerActivityFilter(
    private val classId: Int,
    private val allowed: Set<Any?>? = null
) : (Any?) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Boolean =
        when (classId) {
            0 -> {
                val fileName = value as String
                // The extension is the text after the last dot, lowercased: "Movie.MKV" gives
                // "mkv", and a name with no dot gives an empty extension.
                val currentExtension = fileName.substringAfterLast('.', "").lowercase()
                // allowed!! throws when the set is null; every branch except 1 needs it.
                currentExtension in allowed!!
            }

            1 -> {
                val link = value as SubtitleCatDownloadLink
                // A null allowed set applies no language filter, so every link passes. An empty
                // set makes any return false, so no link passes.
                allowed?.any { code ->
                    MpvRxSubtitleHubRepository.normalizeCode(code as String) ==
                        MpvRxSubtitleHubRepository.normalizeCode(link.languageCode)
                } ?: true
            }

            2 -> {
                val fileName = value as String
                val currentExtension = fileName.substringAfterLast('.', "").lowercase()
                currentExtension in allowed!!
            }

            3 -> {
                val fileName = value as String
                val currentExtension = fileName.substringAfterLast('.', "").lowercase()
                currentExtension in allowed!!
            }

            4 -> {
                val node = value as TrackNode
                node.effectiveProgramIds.any { allowed!!.contains(it) }
            }

            else -> {
                val filePaths = value as Set<*>
                filePaths.any { path -> path in allowed!! }
            }
        }
}
