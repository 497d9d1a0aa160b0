package com.torrivex.app.utils.media

/** Reading of M3U playlist entries. */
object M3UParser {

    /**
     * An entry's media reference as stored in a playlist line, made usable as a path or Uri: the
     * surrounding blanks, a leading byte-order mark and enclosing quotes are dropped.
     */
    fun normalizeLocalMediaReference(reference: String): String {
        var ref = reference.trim().removePrefix("\uFEFF").trim()
        if (ref.length >= 2 && ((ref.startsWith('"') && ref.endsWith('"')) || (ref.startsWith('\'') && ref.endsWith('\'')))) {
            ref = ref.substring(1, ref.length - 1).trim()
        }
        return ref
    }
}
