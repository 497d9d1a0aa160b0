/*
 * Holds an immutable set of display switches for a video card, plus a day count and a thumbnail
 * quality value, as public final fields set once by the constructor. Because equals compares every
 * field and hashCode mixes the same fields, two instances built from the same settings are
 * interchangeable, so a caller can compare an old and a new snapshot to tell whether anything
 * changed. toString lists every field by name.
 */
package com.torrivex.app.ui.browser.cards;

import com.torrivex.app.preferences.ThumbnailQuality;

/**
 * Snapshot of all user-facing preferences that affect how a video card is rendered.
 */
public final class VideoCardUiConfig {
    public final boolean unlimitedNameLines;
    public final boolean showThumbnails;
    public final boolean showSizeChip;
    public final boolean showResolutionChip;
    public final boolean showFramerateInResolution;
    public final boolean showCodecSupportIndicator;
    public final boolean showProgressBar;
    public final boolean showDateChip;
    public final boolean showUnplayedOldVideoLabel;
    /**
     * Day count paired with showUnplayedOldVideoLabel; the constructor stores it as given without
     * checking its range, so zero or negative values pass through unchanged.
     */
    public final int unplayedOldVideoDays;
    public final boolean showExtensionField;
    public final boolean showDurationField;
    public final boolean centerGridTitles;
    /**
     * Never null once construction finishes, which lets hashCode call its hashCode without a
     * guard.
     */
    public final ThumbnailQuality thumbnailQuality;

    /**
     * Takes the thirteen settings in the same order as the fields, then the quality. A null
     * quality throws NullPointerException with the message thumbnailQuality, and no instance is
     * produced even though the other fields were already assigned.
     */
    public VideoCardUiConfig(boolean unlimitedNameLines, boolean showThumbnails, boolean showSizeChip, boolean showResolutionChip,
            boolean showFramerateInResolution, boolean showCodecSupportIndicator, boolean showProgressBar,
            boolean showDateChip, boolean showUnplayedOldVideoLabel, int unplayedOldVideoDays, boolean showExtensionField,
            boolean showDurationField, boolean centerGridTitles,
            ThumbnailQuality thumbnailQuality) {
        this.unlimitedNameLines = unlimitedNameLines;
        this.showThumbnails = showThumbnails;
        this.showSizeChip = showSizeChip;
        this.showResolutionChip = showResolutionChip;
        this.showFramerateInResolution = showFramerateInResolution;
        this.showCodecSupportIndicator = showCodecSupportIndicator;
        this.showProgressBar = showProgressBar;
        this.showDateChip = showDateChip;
        this.showUnplayedOldVideoLabel = showUnplayedOldVideoLabel;
        this.unplayedOldVideoDays = unplayedOldVideoDays;
        this.showExtensionField = showExtensionField;
        this.showDurationField = showDurationField;
        this.centerGridTitles = centerGridTitles;
        if (thumbnailQuality == null) throw new NullPointerException("thumbnailQuality");
        this.thumbnailQuality = thumbnailQuality;
    }

    /**
     * Checks the fields in declaration order and returns false at the first difference; since the
     * class is final no subclass can exist, so the instanceof test keeps equality symmetric.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCardUiConfig)) {
            return false;
        }
        VideoCardUiConfig videoCardUiConfig = (VideoCardUiConfig) obj;
        if (unlimitedNameLines != videoCardUiConfig.unlimitedNameLines) {
            return false;
        }
        if (showThumbnails != videoCardUiConfig.showThumbnails) {
            return false;
        }
        if (showSizeChip != videoCardUiConfig.showSizeChip) {
            return false;
        }
        if (showResolutionChip != videoCardUiConfig.showResolutionChip) {
            return false;
        }
        if (showFramerateInResolution != videoCardUiConfig.showFramerateInResolution) {
            return false;
        }
        if (showCodecSupportIndicator != videoCardUiConfig.showCodecSupportIndicator) {
            return false;
        }
        if (showProgressBar != videoCardUiConfig.showProgressBar) {
            return false;
        }
        if (showDateChip != videoCardUiConfig.showDateChip) {
            return false;
        }
        if (showUnplayedOldVideoLabel != videoCardUiConfig.showUnplayedOldVideoLabel) {
            return false;
        }
        if (unplayedOldVideoDays != videoCardUiConfig.unplayedOldVideoDays) {
            return false;
        }
        if (showExtensionField != videoCardUiConfig.showExtensionField) {
            return false;
        }
        if (showDurationField != videoCardUiConfig.showDurationField) {
            return false;
        }
        if (centerGridTitles != videoCardUiConfig.centerGridTitles) {
            return false;
        }
        // The quality is compared by reference with ==, the last of the fourteen fields checked.
        return thumbnailQuality == videoCardUiConfig.thumbnailQuality;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + next, starting from unlimitedNameLines
     * and ending with the quality's own hash, with int overflow wrapping silently.
     * Boolean.hashCode gives 1231 for true and 1237 for false, so if unlimitedNameLines is true
     * and showThumbnails false, the first two steps give 1231 * 31 + 1237 = 39398, which is then
     * multiplied by 31 before showSizeChip is added.
     */
    @Override
    public int hashCode() {
        return thumbnailQuality.hashCode() + ((Boolean.hashCode(centerGridTitles) + ((Boolean.hashCode(showDurationField) + ((Boolean.hashCode(showExtensionField) + ((Integer.hashCode(unplayedOldVideoDays) + ((Boolean.hashCode(showUnplayedOldVideoLabel) + ((Boolean.hashCode(showDateChip) + ((Boolean.hashCode(showProgressBar) + ((Boolean.hashCode(showCodecSupportIndicator) + ((Boolean.hashCode(showFramerateInResolution) + ((Boolean.hashCode(showResolutionChip) + ((Boolean.hashCode(showSizeChip) + ((Boolean.hashCode(showThumbnails) + (Boolean.hashCode(unlimitedNameLines) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Lists every field as name=value in declaration order inside VideoCardUiConfig(...), with the
     * quality printed through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoCardUiConfig(unlimitedNameLines=");
        sb.append(unlimitedNameLines);
        sb.append(", showThumbnails=");
        sb.append(showThumbnails);
        sb.append(", showSizeChip=");
        sb.append(showSizeChip);
        sb.append(", showResolutionChip=");
        sb.append(showResolutionChip);
        sb.append(", showFramerateInResolution=");
        sb.append(showFramerateInResolution);
        sb.append(", showCodecSupportIndicator=");
        sb.append(showCodecSupportIndicator);
        sb.append(", showProgressBar=");
        sb.append(showProgressBar);
        sb.append(", showDateChip=");
        sb.append(showDateChip);
        sb.append(", showUnplayedOldVideoLabel=");
        sb.append(showUnplayedOldVideoLabel);
        sb.append(", unplayedOldVideoDays=");
        sb.append(unplayedOldVideoDays);
        sb.append(", showExtensionField=");
        sb.append(showExtensionField);
        sb.append(", showDurationField=");
        sb.append(showDurationField);
        sb.append(", centerGridTitles=");
        sb.append(centerGridTitles);
        sb.append(", thumbnailQuality=");
        sb.append(thumbnailQuality);
        sb.append(")");
        return sb.toString();
    }
}
