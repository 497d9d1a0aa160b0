/*
 * Two ways a Jellyfin login can be made: with credentials or with a token.
 */
package com.torrivex.app.domain.jellyfin;

public enum JellyfinAuthMode {
   CREDENTIALS,
   TOKEN
}
