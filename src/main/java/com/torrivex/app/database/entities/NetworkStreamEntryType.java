/*
 * Two kinds of network stream entry: a plain one or a torrent file.
 */
package com.torrivex.app.database.entities;

public enum NetworkStreamEntryType {
    NORMAL,
    TORRENT_FILE
}
