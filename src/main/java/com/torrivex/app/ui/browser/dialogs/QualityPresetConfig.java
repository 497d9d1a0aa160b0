/*
 * Immutable settings for one compression quality level: short-side resolution, target frame rate,
 * a size ratio and an audio bitrate. Equality, hashing and text form all use those four fields, so
 * presets compare by content.
 */
package com.torrivex.app.ui.browser.dialogs;

public final class QualityPresetConfig {
    public final int audioBitrate;
    public final int resolutionShortSide;
    public final float sizeRatio;
    public final int targetFps;

    /**
     * The argument order (ratio, resolution, fps, bitrate) differs from the field order, so
     * callers must keep positions straight.
     */
    public QualityPresetConfig(float sizeRatio, int resolutionShortSide, int targetFps, int audioBitrate) {
        this.resolutionShortSide = resolutionShortSide;
        this.targetFps = targetFps;
        this.sizeRatio = sizeRatio;
        this.audioBitrate = audioBitrate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QualityPresetConfig)) {
            return false;
        }
        QualityPresetConfig qualityPresetConfig = (QualityPresetConfig) obj;
        if (this.resolutionShortSide != qualityPresetConfig.resolutionShortSide) {
            return false;
        }
        if (this.targetFps != qualityPresetConfig.targetFps) {
            return false;
        }
        // Float.compare makes NaN ratios equal and separates 0.0f from -0.0f.
        if (Float.compare(this.sizeRatio, qualityPresetConfig.sizeRatio) == 0) {
            return this.audioBitrate == qualityPresetConfig.audioBitrate;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded as resolution, fps, ratio, bitrate, each step times 31; with
        // resolution 720 and fps 30 the first two steps give 22320 and then 692850, and later
        // steps may wrap around in int.
        int result = Integer.hashCode(this.resolutionShortSide) * 31;
        result = (Integer.hashCode(this.targetFps) + result) * 31;
        result = (Float.hashCode(this.sizeRatio) + result) * 31;
        return Integer.hashCode(this.audioBitrate) + result;
    }

    @Override
    public final String toString() {
        return "QualityPresetConfig(resolutionShortSide=" + this.resolutionShortSide + ", targetFps=" + this.targetFps + ", sizeRatio=" + this.sizeRatio + ", audioBitrate=" + this.audioBitrate + ")";
    }
}
