/*
 * Holds a display label with an integer bitrate and gives it value semantics: equals needs both
 * fields to match, hashCode mixes the same two fields so equal options hash alike, and toString
 * prints both.
 */
package com.torrivex.app.ui.cast;

public final class CastBitrateOption {
    public final String label;
    public final int bitrate;

    public CastBitrateOption(String label, int bitrate) {
        this.label = label;
        this.bitrate = bitrate;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CastBitrateOption) {
            CastBitrateOption castBitrateOption = (CastBitrateOption) obj;
            if (this.label.equals(castBitrateOption.label) && this.bitrate == castBitrateOption.bitrate) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The label hash is multiplied by 31 and the bitrate added, so a label hashing to 2 with
        // bitrate 500 gives 562; a null label throws NullPointerException here and in equals.
        int labelHash = this.label.hashCode() * 31;
        return Integer.hashCode(this.bitrate) + labelHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CastBitrateOption(label=" + this.label + ", bitrate=" + this.bitrate + ")";
    }
}
