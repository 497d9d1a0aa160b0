/*
 * Two directions a music sort can run: ascending or descending.
 */
package com.torrivex.app.ui.browser.music;

public enum MusicSortOrder {
    ASCENDING,
    DESCENDING
}
