/*
 * Pairs a network folder bookmark with a network connection as one value, compared and hashed by
 * both parts.
 */
package com.torrivex.app.ui.browser.networkstreaming;

import com.torrivex.app.domain.network.NetworkConnection;
import com.torrivex.app.preferences.NetworkFolderBookmark;

public final class ResolvedNetworkFolderBookmark {
    public final NetworkFolderBookmark bookmark;
    public final NetworkConnection connection;

    public ResolvedNetworkFolderBookmark(NetworkFolderBookmark networkFolderBookmark, NetworkConnection networkConnection) {
        this.bookmark = networkFolderBookmark;
        this.connection = networkConnection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedNetworkFolderBookmark)) {
            return false;
        }
        ResolvedNetworkFolderBookmark resolvedNetworkFolderBookmark = (ResolvedNetworkFolderBookmark) obj;
        // Both fields are dereferenced, so equals and hashCode need a non-null bookmark and
        // connection on this object.
        return this.bookmark.equals(resolvedNetworkFolderBookmark.bookmark) && this.connection.equals(resolvedNetworkFolderBookmark.connection);
    }

    @Override
    public final int hashCode() {
        // Bookmark hash times 31 plus connection hash; for example, hashes 2 and 5 give 67.
        return this.connection.hashCode() + (this.bookmark.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ResolvedNetworkFolderBookmark(bookmark=" + this.bookmark + ", connection=" + this.connection + ")";
    }
}
