/*
 * Two layouts for showing music items: a list or a grid.
 */
package com.torrivex.app.ui.browser.music;

public enum MusicViewMode {
    LIST,
    GRID
}
