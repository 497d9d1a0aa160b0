/*
 * Holds a horizontal and a vertical scale factor as an immutable double pair. Equality uses
 * Double.compare on each field, so NaN matches NaN and 0.0 differs from -0.0. The hash follows the
 * same rule.
 */
package com.torrivex.app.ui.player;

public final class AmbientRenderContext {
    public final double scaleX;
    public final double scaleY;

    public AmbientRenderContext(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AmbientRenderContext)) {
            return false;
        }
        AmbientRenderContext context = (AmbientRenderContext) o;
        return Double.compare(scaleX, context.scaleX) == 0 && Double.compare(scaleY, context.scaleY) == 0;
    }

    @Override
    public final int hashCode() {
        // For (1.0, 1.0), Double.hashCode(1.0) is 1072693248. Multiplying by 32 wraps to
        // -33554432.
        return Double.hashCode(scaleX) * 31 + Double.hashCode(scaleY);
    }

    @Override
    public final String toString() {
        return "AmbientRenderContext(scaleX=" + scaleX + ", scaleY=" + scaleY + ")";
    }
}
