/*
 * An immutable red/green/blue float triple with value equality.
 */
package com.torrivex.app.ui.player.visualizer;

public final class CuboidRgb {
   public final float r;
   public final float g;
   public final float b;

   public CuboidRgb(float r, float g, float b) {
      super();
      this.r = r;
      this.g = g;
      this.b = b;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CuboidRgb)) {
         return false;
      } else {
         CuboidRgb rgb = (CuboidRgb)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
         // Float.hashCode.
         if (Float.compare(this.r, rgb.r) != 0) {
            return false;
         } else if (Float.compare(this.g, rgb.g) != 0) {
            return false;
         } else {
            return Float.compare(this.b, rgb.b) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = (Float.hashCode(this.r) * 31 + Float.hashCode(this.g)) * 31 + Float.hashCode(this.b);
      return result;
   }

   @Override
   public String toString() {
      return "CuboidRgb(r=" + this.r + ", g=" + this.g + ", b=" + this.b + ")";
   }
}
