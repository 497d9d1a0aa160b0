package com.torrivex.app.ui.browser.music;

public enum MusicSortField {
    TITLE("Title"),
    ARTIST("Artist"),
    ALBUM("Album"),
    DURATION("Duration"),
    DATE_ADDED("Date Added"),
    TRACK_COUNT("Track Count"),
    YEAR("Year");

    /**
     * Label shown to the user, kept apart from the constant name.
     */
    public final String displayName;

    MusicSortField(String displayName) {
        this.displayName = displayName;
    }
}
