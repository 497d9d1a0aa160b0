/*
 * Immutable value holding audio defaults: output bitrate, whether to drop the audio track, and a
 * volume factor. The no-argument constructor supplies volume 1.0, bitrate 128000 and keeps audio.
 * Equality, hashing and text form all cover the same three fields, so instances can act as keys or
 * be compared for change.
 */
package com.torrivex.app.ui.browser.dialogs;

public final class DefaultAudioConfig {
    public final int defaultAudioBitrate;
    public final boolean defaultRemoveAudio;
    public final float defaultAudioVolume;

    public DefaultAudioConfig() {
        this(1.0f, 128000, false);
    }

    /**
     * Parameters arrive as volume, bitrate, removeAudio, which is not the field order, so check
     * positions when calling.
     */
    public DefaultAudioConfig(float defaultAudioVolume, int defaultAudioBitrate, boolean defaultRemoveAudio) {
        this.defaultAudioBitrate = defaultAudioBitrate;
        this.defaultRemoveAudio = defaultRemoveAudio;
        this.defaultAudioVolume = defaultAudioVolume;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultAudioConfig)) {
            return false;
        }
        DefaultAudioConfig other = (DefaultAudioConfig) obj;
        if (this.defaultAudioBitrate != other.defaultAudioBitrate) {
            return false;
        }
        if (this.defaultRemoveAudio != other.defaultRemoveAudio) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.defaultAudioVolume, other.defaultAudioVolume) == 0;
    }

    @Override
    public final int hashCode() {
        // For the defaults: 128000*31 = 3968000, plus 1237 for false gives 3969237, times 31 is
        // 123046347, plus Float.hashCode(1.0f) = 1065353216 gives 1188399563.
        return Float.hashCode(this.defaultAudioVolume) + (Integer.hashCode(this.defaultAudioBitrate) * 31 + Boolean.hashCode(this.defaultRemoveAudio)) * 31;
    }

    @Override
    public final String toString() {
        return "DefaultAudioConfig(defaultAudioBitrate=" + this.defaultAudioBitrate + ", defaultRemoveAudio=" + this.defaultRemoveAudio + ", defaultAudioVolume=" + this.defaultAudioVolume + ")";
    }
}
