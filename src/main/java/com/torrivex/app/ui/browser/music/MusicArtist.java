/*
 * Immutable value record for one music artist, holding an id, a name and song and album counts,
 * with equals, hashCode and toString built from all four fields.
 */
package com.torrivex.app.ui.browser.music;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

public final class MusicArtist {
    public final long id;
    public final String name;
    public final int songCount;
    public final int albumCount;

    /**
     * Arguments come in the order songCount, albumCount, id, name, which is not the field order,
     * so positional callers must match it.
     */
    public MusicArtist(int songCount, int albumCount, long id, String name) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
        this.albumCount = albumCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicArtist)) {
            return false;
        }
        MusicArtist musicArtist = (MusicArtist) obj;
        // Compares every field; this.name.equals throws if this artist's name is null, while a
        // null name on the other object just gives false.
        return this.id == musicArtist.id && this.name.equals(musicArtist.name) && this.songCount == musicArtist.songCount && this.albumCount == musicArtist.albumCount;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(id) times 31, then passes that through shared helpers with
        // name and songCount, and finally adds albumCount's hash.
        return Integer.hashCode(this.albumCount) + IntIntPair$$ExternalSyntheticOutline0.m(this.songCount, ChipKt$$ExternalSyntheticOutline0.m(Long.hashCode(this.id) * 31, 31, this.name), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MusicArtist(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        ChipKt$$ExternalSyntheticOutline0.m(sb, ", songCount=", this.songCount, ", albumCount=", this.albumCount);
        return sb.append(")").toString();
    }
}
