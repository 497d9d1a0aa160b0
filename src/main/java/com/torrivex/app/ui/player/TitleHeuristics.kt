package com.torrivex.app.ui.player

/** Only a content hash: 32 or more hex digits (a checksum or a torrent's info hash), or a 32-character base32 info hash. */
fun String.looksLikeHash(): Boolean {
    val text = trim()
    val hex = text.length >= 32 && text.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }
    val base32 = text.length == 32 && text.all { it in '2'..'7' || it.uppercaseChar() in 'A'..'Z' } && text.any { it.isDigit() }
    return hex || base32
}

/** No letters at all, or fewer than half of the characters letters or digits. */
fun String.looksLikeGarbage(): Boolean {
    val text = trim()
    return text.none(Char::isLetter) || text.count(Char::isLetterOrDigit) * 2 < text.length
}
