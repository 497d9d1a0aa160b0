/*
 * Puts paths into one form: backslashes become slashes, repeated slashes collapse and a trailing
 * slash drops, as in "a\\b//" to "a/b". storagePathKey also lower-cases the result, so paths can
 * be matched without regard to case.
 */
package com.torrivex.app.utils.storage

import java.util.Locale

fun normalizeStoragePath(path: String?): String? {
    if (path == null) return null
    val normalized = path.trim().replace('\\', '/')
    if (normalized.isBlank()) return null
    return normalized.replace(Regex("/+"), "/").let { candidate ->
        if (candidate.length > 1) candidate.trimEnd('/') else candidate
    }.takeIf { it.isNotBlank() } ?: "/"
}

fun storagePathKey(path: String?): String? {
    val normalized = normalizeStoragePath(path) ?: return null
    return normalized.lowercase(Locale.ROOT)
}
