package com.torrivex.app.ui.browser.playlist

import okhttp3.Protocol

// The title checks the merged list lambdas reach on Protocol: a name that is only a torrent hash or mostly symbols is no title.

/** A 40-digit hex or 32-character base32 info-hash (or another long hex digest), nothing else. */
fun Protocol.Companion.looksLikeHash(text: String): Boolean {
    val t = text.trim()
    return t.matches(Regex("[0-9a-fA-F]{32,64}")) || t.matches(Regex("[A-Z2-7]{32}"))
}

/** Fewer than half of the characters are letters or digits. */
fun Protocol.Companion.looksLikeGarbage(text: String): Boolean {
    val t = text.trim()
    return t.isEmpty() || t.count { it.isLetterOrDigit() } * 2 < t.length
}
