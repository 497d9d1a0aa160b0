/*
 * Groups three CuboidRgb colors. Equality and hashing delegate to each color's float-based equals
 * and hashCode.
 */
package com.torrivex.app.ui.player.visualizer;

public final class CuboidTones {
   public final CuboidRgb primary;
   public final CuboidRgb secondary;
   public final CuboidRgb tertiary;

   public CuboidTones(CuboidRgb primary, CuboidRgb secondary, CuboidRgb tertiary) {
      super();
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CuboidTones) {
            if (this.primary.equals(((CuboidTones)other).primary) && this.secondary.equals(((CuboidTones)other).secondary) && this.tertiary.equals(((CuboidTones)other).tertiary)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Combines the three color hashes in a fixed order, so swapping two colors changes the
      // result.
      int result = (this.primary.hashCode() * 31 + this.secondary.hashCode()) * 31 + this.tertiary.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "CuboidTones(primary=" + this.primary + ", secondary=" + this.secondary + ", tertiary=" + this.tertiary + ")";
   }
}
