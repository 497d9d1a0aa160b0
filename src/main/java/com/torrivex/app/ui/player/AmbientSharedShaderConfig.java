/*
 * Holds the vignette strength and opacity that the ambient shaders share, as an immutable value
 * with value equality. Equality, hashing and text also take in a constant bezel depth. Because
 * that depth never varies, only the two stored floats decide the results.
 */
package com.torrivex.app.ui.player;

public final class AmbientSharedShaderConfig {
    public final float vignetteStrength;
    public final float opacity;

    public AmbientSharedShaderConfig(float vignetteStrength, float opacity) {
        this.vignetteStrength = vignetteStrength;
        this.opacity = opacity;
    }

    // The bezel depth is fixed at 0.0 and takes part in equality, hashing and text form.
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AmbientSharedShaderConfig)) {
            return false;
        }
        AmbientSharedShaderConfig config = (AmbientSharedShaderConfig) o;
        // The first comparison is always true, so equality reduces to the two Float.compare
        // checks.
        return Float.compare(0.0F, 0.0F) == 0
                && Float.compare(vignetteStrength, config.vignetteStrength) == 0
                && Float.compare(opacity, config.opacity) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode(0.0F) is 0, so vignette 0.0 and opacity 1.0 give 0*31+0 = 0, then
        // 0*31+1065353216 = 1065353216.
        int result = Float.hashCode(0.0F);
        result = result * 31 + Float.hashCode(vignetteStrength);
        result = result * 31 + Float.hashCode(opacity);
        return result;
    }

    @Override
    public final String toString() {
        return "AmbientSharedShaderConfig(bezelDepth=0.0, vignetteStrength=" + vignetteStrength + ", opacity=" + opacity
                + ")";
    }
}
