/*
 * Pairs a video track id with a generation value, compared and hashed over both fields. For id 2
 * and generation 5, hashCode is 2 * 31 + 5 = 67.
 */
package com.torrivex.app.ui.player

class `PlaybackSession$SuspendedVideoTrack`(
    val id: Int,
    val generation: Long,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is `PlaybackSession$SuspendedVideoTrack`) {
            return false
        }
        return id == other.id && generation == other.generation
    }

    override fun hashCode(): Int {
        return (id.hashCode() * 31) + generation.hashCode()
    }

    override fun toString(): String {
        return "SuspendedVideoTrack(id=" + id + ", generation=" + generation + ")"
    }
}
