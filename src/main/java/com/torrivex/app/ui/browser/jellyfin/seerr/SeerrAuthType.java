/*
 * Lists the three sign-in methods as plain constants.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

public enum SeerrAuthType {
    JELLYFIN, LOCAL ,API_KEY
}
