/*
 * Empty interface for playback state storage; it declares no methods.
 */
package com.torrivex.app.domain.playbackstate.repository;

public interface PlaybackStateRepository {
}
