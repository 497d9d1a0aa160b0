/*
 * Immutable value pairing a label, a description and a selector string, compared and hashed by all
 * three fields.
 */
package com.torrivex.app.ui.downloads;

public final class DownloadQuality {
    public final String description;
    public final String label;
    public final String selector;

    public DownloadQuality(String label, String description, String selector) {
        this.label = label;
        this.description = description;
        this.selector = selector;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadQuality)) return false;
        DownloadQuality downloadQuality = (DownloadQuality) other;
        // All three fields must be non-null, since equals and hashCode call methods on them
        // directly.
        return this.label.equals(downloadQuality.label) && this.description.equals(downloadQuality.description) && this.selector.equals(downloadQuality.selector);
    }

    @Override
    public final int hashCode() {
        // Works out to 961 × label hash + 31 × description hash + selector hash: label "a",
        // description "b" and selector "c" give 93217 + 3038 + 99 = 96354.
        return this.selector.hashCode() + (this.label.hashCode() * 31 + this.description.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DownloadQuality(label=");
        sb.append(this.label);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", selector=");
        sb.append(this.selector);
        sb.append(")");
        return sb.toString();
    }
}
