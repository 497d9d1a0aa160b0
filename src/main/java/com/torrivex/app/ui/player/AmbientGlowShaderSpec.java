/*
 * Bundles the parameters of an ambient glow shader into one immutable value. These are a render
 * context of scale factors, a shared config, a blur sample count, and five float tuning values.
 * Two specs are equal only when all eight fields match. The nested objects are compared with their
 * own equals and the floats with Float.compare. That keeps equals and hashCode consistent, so a
 * spec can serve as a map key or a cache key.
 */
package com.torrivex.app.ui.player;

public final class AmbientGlowShaderSpec {
    public final AmbientRenderContext context;
    public final AmbientSharedShaderConfig shared;
    public final int blurSamples;
    public final float maxRadius;
    public final float glowIntensity;
    public final float satBoost;
    public final float warmth;
    public final float fadeCurve;

    public AmbientGlowShaderSpec(AmbientRenderContext context, AmbientSharedShaderConfig shared,
                                 int blurSamples, float maxRadius, float glowIntensity,
                                 float satBoost, float warmth, float fadeCurve) {
        this.context = context;
        this.shared = shared;
        this.blurSamples = blurSamples;
        this.maxRadius = maxRadius;
        this.glowIntensity = glowIntensity;
        this.satBoost = satBoost;
        this.warmth = warmth;
        this.fadeCurve = fadeCurve;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AmbientGlowShaderSpec)) {
            return false;
        }
        AmbientGlowShaderSpec spec = (AmbientGlowShaderSpec) o;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which matches
        // Float.hashCode. context and shared are dereferenced, so neither may be null.
        return context.equals(spec.context) && shared.equals(spec.shared) && blurSamples == spec.blurSamples
                && Float.compare(maxRadius, spec.maxRadius) == 0
                && Float.compare(glowIntensity, spec.glowIntensity) == 0
                && Float.compare(satBoost, spec.satBoost) == 0
                && Float.compare(warmth, spec.warmth) == 0
                && Float.compare(fadeCurve, spec.fadeCurve) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the multiplier 31. Changing that order
        // changes every hash, and int overflow simply wraps.
        int result = context.hashCode();
        result = result * 31 + shared.hashCode();
        result = result * 31 + Integer.hashCode(blurSamples);
        result = result * 31 + Float.hashCode(maxRadius);
        result = result * 31 + Float.hashCode(glowIntensity);
        result = result * 31 + Float.hashCode(satBoost);
        result = result * 31 + Float.hashCode(warmth);
        result = result * 31 + Float.hashCode(fadeCurve);
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, and the nested objects use their own toString.
        return "AmbientGlowShaderSpec(context=" + context + ", shared=" + shared + ", blurSamples=" + blurSamples
                + ", maxRadius=" + maxRadius + ", glowIntensity=" + glowIntensity + ", satBoost=" + satBoost
                + ", warmth=" + warmth + ", fadeCurve=" + fadeCurve + ")";
    }
}
