/*
 * Pairs a playable URI with the optional stream registration that becomes active when a load
 * succeeds. Equality and hashing cover both fields, and a null registration hashes as 0, giving
 * uri.hashCode() * 31.
 */
package com.torrivex.app.ui.player

class `PlaybackSession$ResolvedPlayable`(
    val uri: String,
    val registration: `PlaybackSession$NetworkStreamRegistration`?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is `PlaybackSession$ResolvedPlayable`) {
            return false
        }
        return uri == other.uri && registration == other.registration
    }

    override fun hashCode(): Int {
        val uriHash = uri.hashCode() * 31
        return uriHash + (registration?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ResolvedPlayable(uri=" + uri + ", registration=" + registration + ")"
    }
}
