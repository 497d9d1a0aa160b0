/*
 * Gives the first video track node in the list, or null.
 */
package com.torrivex.app.ui.player

internal val List<TrackNode>.selectedVideo: TrackNode? get() = firstOrNull(TrackNode::isVideo)
