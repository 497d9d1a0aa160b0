package com.torrivex.app.ui.browser.jellyfin;

/**
 * Tabs of the music browser, each with its display title; TRACKS is shown as "Songs".
 */
public enum JellyfinMusicTab {
    HOME("Home"),
    TRACKS("Songs"),
    ALBUMS("Albums"),
    ARTISTS("Artists"),
    PLAYLISTS("Playlists");

    public final String title;

    JellyfinMusicTab(String str) {
        this.title = str;
    }
}
