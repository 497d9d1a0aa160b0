/*
 * Immutable record of one third-party library: a description resource id plus name, artifact,
 * license and url strings, with equality, hashing and text output built from all five fields.
 */
package com.torrivex.app.ui.preferences;

public final class OpenSourceLibrary {
    public final int descriptionRes;
    public final String license;
    public final String url;
    public final String artifact;
    public final String name;

    public OpenSourceLibrary(int descriptionRes, String name, String artifact, String license, String url) {
        this.name = name;
        this.artifact = artifact;
        this.descriptionRes = descriptionRes;
        this.license = license;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OpenSourceLibrary)) return false;
        OpenSourceLibrary that = (OpenSourceLibrary) obj;
        // Every string field is dereferenced here and in hashCode, so a null name, artifact,
        // license or url throws NullPointerException rather than comparing as unequal.
        return name.equals(that.name) &&
                artifact.equals(that.artifact) &&
                descriptionRes == that.descriptionRes &&
                license.equals(that.license) &&
                url.equals(that.url);
    }

    @Override
    public final int hashCode() {
        int result = (name.hashCode() * 31);

        // Folds the fields in the order name, artifact, descriptionRes, license, url, multiplying
        // by 31 before each addition, which matches the field order checked by equals.
        return ((((result + artifact.hashCode()) * 31) + Integer.hashCode(descriptionRes)) * 31 + license.hashCode()) * 31 + url.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenSourceLibrary(name=" + name + ", artifact=" + artifact + ", descriptionRes=" + descriptionRes + ", license=" + license + ", url=" + url + ")";
    }
}
