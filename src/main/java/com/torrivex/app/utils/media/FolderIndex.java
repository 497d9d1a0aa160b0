/*
 * Search index entry for a folder, pairing the folder with its lowercased name and a token list
 * for matching. Equality and hashing cover all three fields, so entries work as set or map keys
 * only while the token list stays unchanged.
 */
package com.torrivex.app.utils.media;

import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

import com.torrivex.app.domain.media.model.VideoFolder;

import java.util.ArrayList;

public final class FolderIndex {
    /**
     * Pre-computed folder search index.
     */
    public final VideoFolder folder;
    /**
     * Lowercased name stored once so each comparison avoids lowercasing again.
     */
    public final String nameLower;
    /**
     * Mutable list held by reference; changing it after insertion into a hash set or map changes
     * the hash.
     */
    public final ArrayList<String> tokens;

    public FolderIndex(VideoFolder folder, String nameLower, ArrayList tokens) {
        this.folder = folder;
        this.nameLower = nameLower;
        this.tokens = tokens;
    }

    /**
     * Compares folder, name and tokens field by field; token order matters because list equality
     * is positional, and all three fields must be non-null or this throws.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FolderIndex) {
                FolderIndex folderIndex = (FolderIndex) o;
                if (this.folder.equals(folderIndex.folder) && this.nameLower.equals(folderIndex.nameLower) && this.tokens.equals(folderIndex.tokens)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines folder, lowercased name and tokens, matching the fields equals checks.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.folder.hashCode() * 31;
        return this.tokens.hashCode() + ChipKt$$ExternalSyntheticOutline0.m(hashCode, 31, this.nameLower);
    }

    public final String toString() {
        return "FolderIndex(folder=" + this.folder + ", nameLower=" + this.nameLower + ", tokens=" + this.tokens + ")";
    }
}
