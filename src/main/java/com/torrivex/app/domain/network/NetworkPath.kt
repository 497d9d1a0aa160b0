package com.torrivex.app.domain.network

/**
 * A share path in one normal form: forward slashes, a leading slash, no empty segments and no
 * trailing slash ("" and "\\a\\\\b/" become "/" and "/a/b"), so stored and requested paths compare equal.
 */
@JvmInline
value class NetworkPath private constructor(val value: String) {
    val segments: List<String> get() = value.split('/').filter { it.isNotEmpty() }

    companion object {
        fun from(raw: String): NetworkPath =
            NetworkPath("/" + raw.trim().replace('\\', '/').split('/').filter { it.isNotEmpty() }.joinToString("/"))
    }
}
