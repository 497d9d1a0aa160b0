/*
 * Where music is read from: local storage or one of two server kinds.
 */
package com.torrivex.app.preferences;

public enum MusicSourceProvider {
    LOCAL,
    JELLYFIN,
    NAVIDROME;
}
