/*
 * Builds the two media-server settings from a shared preference store: a boolean HTTP permission
 * flag that starts false, and the chosen music source, which is stored through an enum serializer
 * pair and starts as LOCAL; setAllowJellyfinHttp writes the flag back.
 */
package com.torrivex.app.preferences;

import com.torrivex.app.preferences.preference.AndroidPreference;
import com.torrivex.app.preferences.preference.AndroidPreferenceStore;
import com.torrivex.app.preferences.preference.PreferenceStore;

public final class MediaServerPreferences {
    public final AndroidPreference.BooleanPrimitive allowJellyfinHttp;
    public final AndroidPreference.Object musicSourceProvider;

    public MediaServerPreferences(PreferenceStore preferenceStore) {
        // The store must be an AndroidPreferenceStore; any other PreferenceStore fails here with a
        // ClassCastException.
        AndroidPreferenceStore androidStore = (AndroidPreferenceStore) preferenceStore;
        this.allowJellyfinHttp = androidStore.getBoolean("media_server_allow_jellyfin_http", false);
        PlayerPreferences$special$$inlined$getEnum$1 serializer = PlayerPreferences$special$$inlined$getEnum$1.INSTANCE$18;
        PlayerPreferences$special$$inlined$getEnum$2 deserializer = new PlayerPreferences$special$$inlined$getEnum$2(22);
        this.musicSourceProvider = androidStore.getObject("media_server_music_source_provider", MusicSourceProvider.LOCAL, serializer, deserializer);
    }

    public void setAllowJellyfinHttp(boolean allow) {
        allowJellyfinHttp.set(allow);
    }
}
