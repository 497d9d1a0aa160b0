/*
 * Maps one list element or event argument to a value, with the mapping chosen by classId. Most
 * branches return stable keys such as ids, paths, bucket ids or stableKey. Two branches return
 * content-type labels, one filters strings, and some ignore their argument. Every branch first
 * casts its argument to the expected type, so a wrong element type throws ClassCastException
 * instead of yielding a bad key. Several ids map the same way, for example 0 and 24, and 3 to 6.
 */
package com.torrivex.app.ui.browser.playlist

import okhttp3.Protocol

/**
 * Key, content-type and callback lambdas for the browser lists; [classId] selects which one runs.
 */
class PlaylistScreenLambda12(private val classId: Int) : (Any?) -> Any? {
    /**
     * The chosen branch's value is the result. Branches that end in Unit act as no-op callbacks.
     */
    override fun invoke(pContent: Any?): Any? = when (classId) {
        0 -> {
            // Keys on the playlist's id rather than on the wrapper, so a change in the count does
            // not change the item key.
            val pTitle_ = pContent as com.torrivex.app.ui.browser.playlist.PlaylistWithCount
            pTitle_.playlist.id
        }
        1 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.navidrome.NavidromeAlbum
            pTitle_.artist
        }
        2 -> {
            // The cast only checks the argument type, and nothing is done with the string.
            pContent as String
            Unit
        }
        3 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.network.NetworkFile
            pTitle_.path
        }
        4 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.network.NetworkFile
            pTitle_.path
        }
        5 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.network.NetworkFile
            pTitle_.path
        }
        6 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.network.NetworkFile
            pTitle_.path
        }
        7 -> {
            pContent as String
            Unit
        }
        8 -> {
            val pTitle_ = pContent as androidx.compose.foundation.lazy.LazyListScope
            // Adds one fixed item to the receiving LazyListScope, with its content taken from
            // torrentCardsLambda.
            pTitle_.item(content = com.torrivex.app.ui.browser.networkstreaming.torrentCardsLambda)
            Unit
        }
        9 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.network.NetworkConnection
            pTitle_.id
        }
        10 -> {
            val pTitle_ = pContent as com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup
            pTitle_.id
        }
        11 -> {
            val pTitle_ = pContent as com.torrivex.app.database.entities.NetworkStreamEntryEntity
            pTitle_.stableKey
        }
        12 -> {
            val pTitle_ = pContent as String
            // A string passes only if it has at least 3 characters and neither Protocol predicate
            // flags it. For example, "ab" fails on length before either predicate runs, because &&
            // short-circuits.
            pTitle_.length >= 3 && !Protocol.looksLikeHash(pTitle_) && !Protocol.looksLikeGarbage(pTitle_)
        }
        13 -> {
            val pTitle_ = pContent as String
            pTitle_
        }
        14 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.media.model.VideoFolder
            pTitle_.bucketId
        }
        15 -> {
            // Every folder gets the same content type, so a lazy list can reuse folder item
            // layouts only with other folders.
            pContent as com.torrivex.app.domain.media.model.VideoFolder
            "folder"
        }
        16 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.media.model.Video
            pTitle_.id
        }
        17 -> {
            pContent as com.torrivex.app.domain.media.model.Video
            "video"
        }
        18 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.media.model.Video
            pTitle_.id
        }
        19 -> {
            pContent as String
            Unit
        }
        20 -> {
            val pTitle_ = pContent as com.torrivex.app.ui.browser.playlist.PlaylistVideoItem
            pTitle_.playlistItem.id
        }
        21 -> {
            val pTitle_ = pContent as String
            pTitle_
        }
        22 -> {
            pContent as Boolean
            Unit
        }
        23 -> {
            pContent as String
            Unit
        }
        24 -> {
            val pTitle_ = pContent as com.torrivex.app.ui.browser.playlist.PlaylistWithCount
            pTitle_.playlist.id
        }
        25 -> {
            val pTitle_ = pContent as com.torrivex.app.domain.media.model.Video
            pTitle_.id
        }
        26 -> {
            pContent as String
            Unit
        }
        27 -> {
            pContent as Boolean
            Unit
        }
        else -> {
            // Any id from 28 upward lands here and labels an Int index with the fixed type
            // "video_item". A non-Int argument throws.
            pContent as Int
            "video_item"
        }
    }
}
