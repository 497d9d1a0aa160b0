/*
 * Kinds of lyrics source: embedded, online or local.
 */
package com.torrivex.app.domain.lyrics;

public enum LyricsSourceType {
   EMBEDDED,
   ONLINE,
   LOCAL
}
