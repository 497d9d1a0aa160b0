package com.torrivex.app.ui.browser.music;

public enum MusicSortField {
    TITLE("Title"),
    ARTIST("Artist"),
    ALBUM("Album"),
    DURATION("Duration"),
    DATE_ADDED("Date Added"),
    TRACK_COUNT("Track Count"),
    YEAR("Year");

    /** The count sort of album and artist lists, under the name their callers use. */
    public static final MusicSortField COUNT = TRACK_COUNT;

    /**
     * Label shown to the user, kept apart from the constant name.
     */
    public final String displayName;

    MusicSortField(String displayName) {
        this.displayName = displayName;
    }
}
