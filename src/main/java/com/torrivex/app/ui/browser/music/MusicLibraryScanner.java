/*
 * Holds the parsed content URI base for external audio album art.
 */
package com.torrivex.app.ui.browser.music;

import android.net.Uri;

public abstract class MusicLibraryScanner {
    public static final Uri ALBUM_ART_BASE_URI = Uri.parse("content://media/external/audio/albumart");
}
