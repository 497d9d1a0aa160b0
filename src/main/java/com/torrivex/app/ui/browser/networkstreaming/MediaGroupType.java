/*
 * Three kinds of media group: torrent, stream or YouTube.
 */
package com.torrivex.app.ui.browser.networkstreaming;

public enum MediaGroupType {
    TORRENT,
    STREAM,
    YOUTUBE
}
