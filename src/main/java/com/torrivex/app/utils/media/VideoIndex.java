/*
 * Search index entry for a video, pairing it with its lowercased display name and a token list.
 * Value equality over all three fields lets entries be compared or deduplicated as long as the
 * token list is not changed afterward.
 */
package com.torrivex.app.utils.media;

import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

import com.torrivex.app.domain.media.model.Video;

import java.util.ArrayList;

public final class VideoIndex {
    /**
     * Pre-computed search index for a video: a lowercase version of the display name and a token list.
     */
    public final Video video;
    /**
     * Lowercased once at build time so matching can compare directly without lowercasing per
     * query.
     */
    public final String nameLower;
    /**
     * Held by reference, not copied; mutating it changes equals and hashCode results.
     */
    public final ArrayList<String> tokens;

    public VideoIndex(Video video, String nameLower, ArrayList tokens) {
        this.video = video;
        this.nameLower = nameLower;
        this.tokens = tokens;
    }

    /**
     * Equal only when video, lowercased name and tokens all match; token order counts, and null
     * fields would throw.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoIndex) {
                VideoIndex videoIndex = (VideoIndex) o;
                if (this.video.equals(videoIndex.video) && this.nameLower.equals(videoIndex.nameLower) && this.tokens.equals(videoIndex.tokens)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds video, name and tokens in equals order, so equal entries share a hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.video.hashCode() * 31;
        return this.tokens.hashCode() + ChipKt$$ExternalSyntheticOutline0.m(hashCode, 31, this.nameLower);
    }

    /**
     * Includes the full token list, so output grows with the number of tokens.
     */
    public final String toString() {
        return "VideoIndex(video=" + this.video + ", nameLower=" + this.nameLower + ", tokens=" + this.tokens + ")";
    }
}
