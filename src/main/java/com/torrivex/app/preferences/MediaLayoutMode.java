/*
 * Two ways of arranging media on screen: as a list or as a grid.
 */
package com.torrivex.app.preferences;

public enum MediaLayoutMode {
    LIST,
    GRID;
}
