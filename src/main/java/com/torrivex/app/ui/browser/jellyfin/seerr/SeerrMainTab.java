/*
 * Four main tabs; their ordinals follow the order listed here.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

public enum SeerrMainTab {
    ALL, MOVIES, TV, MY_REQUESTS
}
