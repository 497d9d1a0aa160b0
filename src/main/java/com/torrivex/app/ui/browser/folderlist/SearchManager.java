/*
 * Shares the single media search engine instance through one static field.
 */
package com.torrivex.app.ui.browser.folderlist;

import com.torrivex.app.utils.media.MediaSearchEngine;

public abstract class SearchManager {
    public static final MediaSearchEngine engine = MediaSearchEngine.INSTANCE;
}
