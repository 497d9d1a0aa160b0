/*
 * Keeps the network folder bookmarks as one stored list, empty by default and converted to and
 * from storage by a serializer pair. toggle and removeBookmark both copy the current list, drop
 * the entries that match by connection id and normalized path, and write the copy back; toggle
 * adds a bookmark only when nothing was dropped.
 */
package com.torrivex.app.preferences;

import com.torrivex.app.preferences.preference.AndroidPreference;
import com.torrivex.app.preferences.preference.AndroidPreferenceStore;
import com.torrivex.app.preferences.preference.PreferenceStore;
import com.torrivex.app.repository.ai.AiServiceExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import com.torrivex.compat.r8.RangesKt;

public final class NetworkBookmarkPreferences {
    public final AndroidPreference.Object<List<NetworkFolderBookmark>> bookmarks;

    public NetworkBookmarkPreferences(PreferenceStore preferenceStore) {
        AiServiceExternalSyntheticLambda0 serializer = new AiServiceExternalSyntheticLambda0(2);
        AiServiceExternalSyntheticLambda0 deserializer = new AiServiceExternalSyntheticLambda0(3);
        this.bookmarks = (AndroidPreference.Object) ((AndroidPreferenceStore) preferenceStore).getObject("network_folder_bookmarks", EmptyList.INSTANCE, (Function1) serializer, (Function1) deserializer);
    }

    public static boolean matches(NetworkFolderBookmark networkFolderBookmark, long connectionId, String path) {
        // Both paths pass through from_I_xz5u8 before comparing, so two spellings it maps to the
        // same string count as one folder.
        return networkFolderBookmark.getConnectionId() == connectionId && RangesKt.from_I_xz5u8(networkFolderBookmark.getPath()).equals(RangesKt.from_I_xz5u8(path));
    }

    /** Adds a bookmark for the folder at path of the connection, or removes the one already there. */
    public void toggle(long connectionId, String connectionName, String path) {
        List<NetworkFolderBookmark> current = new ArrayList<>(bookmarks.get());
        // removeIf drops every match, so duplicates already in storage all go in a single toggle.
        if (!current.removeIf(b -> matches(b, connectionId, path))) {
            String normalized = RangesKt.from_I_xz5u8(path);
            // The label is the text after the last slash: a normalized "/media/films" gives
            // "films", a path with no slash is used whole, and "/" gives an empty name that falls
            // back to connectionName.
            String folderName = normalized.substring(normalized.lastIndexOf('/') + 1);
            current.add(new NetworkFolderBookmark(connectionId, normalized, folderName.isEmpty() ? connectionName : folderName));
        }
        bookmarks.set(current);
    }

    public void removeBookmark(NetworkFolderBookmark bookmark) {
        List<NetworkFolderBookmark> current = new ArrayList<>(bookmarks.get());
        current.removeIf(b -> matches(b, bookmark.getConnectionId(), bookmark.getPath()));
        bookmarks.set(current);
    }
}
