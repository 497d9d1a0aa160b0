package com.torrivex.app.preferences;

import com.torrivex.app.preferences.preference.AndroidPreference$Object;
import com.torrivex.app.preferences.preference.AndroidPreferenceStore;
import com.torrivex.app.preferences.preference.PreferenceStore;
import com.torrivex.app.repository.ai.AiServiceExternalSyntheticLambda0;

import kotlin.collections.EmptyList;
import com.torrivex.compat.r8.RangesKt;

public final class NetworkBookmarkPreferences {
    public final AndroidPreference$Object bookmarks;

    public NetworkBookmarkPreferences(PreferenceStore preferenceStore) {
        AiServiceExternalSyntheticLambda0 serializer = new AiServiceExternalSyntheticLambda0(2);
        AiServiceExternalSyntheticLambda0 deserializer = new AiServiceExternalSyntheticLambda0(3);
        // All bookmarks live as one object under a single key and start as an empty list.
        this.bookmarks = ((AndroidPreferenceStore) preferenceStore).getObject("network_folder_bookmarks", EmptyList.INSTANCE, serializer, deserializer);
    }

    /**
     * Matches only when the connection ids are equal and both paths are equal after passing
     * through the same RangesKt.from_I_xz5u8 call. This means stored and requested paths are
     * always compared in one form.
     */
    public static boolean matches(NetworkFolderBookmark networkFolderBookmark, long connectionId, String path) {
        return networkFolderBookmark.connectionId == connectionId && RangesKt.from_I_xz5u8(networkFolderBookmark.path).equals(RangesKt.from_I_xz5u8(path));
    }
}
