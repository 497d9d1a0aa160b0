/*
 * Immutable value holding four float edges, left, top, right and bottom, with equality, hashing
 * and text built from all four so instances can be compared or used as keys.
 */
package com.torrivex.app.domain.autocrop;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

public final class AutoCropEdges {
   public final float bottom;
   public final float left;
   public final float right;
   public final float top;

   public AutoCropEdges(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (!(obj instanceof AutoCropEdges)) {
            return false;
         }

         AutoCropEdges other = (AutoCropEdges)obj;
         // Edges are compared with Float.compare rather than ==, so two NaN edges count as equal
         // while 0.0f and -0.0f do not; any single differing edge makes the result false.
         if (Float.compare(this.left, other.left) != 0) {
            return false;
         }

         if (Float.compare(this.top, other.top) != 0) {
            return false;
         }

         if (Float.compare(this.right, other.right) != 0) {
            return false;
         }

         if (Float.compare(this.bottom, other.bottom) != 0) {
            return false;
         }
      }

      // Reached when obj is this same instance or when every edge matched.
      return true;
   }

   public int hashCode() {
      return Float.hashCode(this.bottom) + IntIntPair$$ExternalSyntheticOutline0.m(this.right, IntIntPair$$ExternalSyntheticOutline0.m(this.top, Float.hashCode(this.left) * 31, 31), 31);
   }

   public String toString() {
      StringBuilder builder = IntIntPair$$ExternalSyntheticOutline0.m("AutoCropEdges(left=", this.left, ", top=", this.top, ", right=");
      builder.append(this.right);
      builder.append(", bottom=");
      builder.append(this.bottom);
      builder.append(")");
      return builder.toString();
   }
}
