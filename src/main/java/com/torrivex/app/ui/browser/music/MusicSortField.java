package com.torrivex.app.ui.browser.music;

public enum MusicSortField {
    TITLE("Title"),
    ARTIST("Artist"),
    ALBUM("Album"),
    DURATION("Duration"),
    DATE_ADDED("Date Added"),
    TRACK_COUNT("Track Count"),
    YEAR("Year");

    /** The name sort of the artist lists, and the count sort of album and artist lists, under the names their callers use. */
    public static final MusicSortField NAME = TITLE;
    public static final MusicSortField COUNT = TRACK_COUNT;

    /**
     * Label shown to the user, kept apart from the constant name.
     */
    public final String displayName;

    MusicSortField(String displayName) {
        this.displayName = displayName;
    }
}
