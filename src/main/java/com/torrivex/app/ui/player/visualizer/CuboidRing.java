/*
 * Per-ring state: a mutable depth z, an index, and 64 random audio bin indices. It also holds 64
 * smoothed frequency slots, and 16 Compose paths with flags marking which are in use. equals
 * compares the arrays by reference, so two rings are equal only when they share the same array
 * instances. hashCode includes z, so a ring's hash changes whenever z is reassigned.
 */
package com.torrivex.app.ui.player.visualizer;

import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

import java.util.Arrays;

import kotlin.random.Random;

public final class CuboidRing {
   public float z;
   public final int index;
   public final int[] audioBins;
   public final float[] smoothedFrequencies;
   public final AndroidPath[] bucketPaths;
   public final boolean[] bucketUsed;

   public CuboidRing(int index, float z) {
      super();
      int[] bins = new int[64];

      for(int i = 0; i < 64; ++i) {
         // The upper bound is exclusive, so the indices fall in 8..1031.
         bins[i] = Random.Default.nextInt(8, 1032);
      }

      float[] frequencies = new float[64];
      AndroidPath[] paths = new AndroidPath[16];

      for(int i = 0; i < 16; ++i) {
         // The paths are created once here and reused afterwards.
         paths[i] = (AndroidPath) AndroidPath_androidKt.Path();
      }

      boolean[] used = new boolean[16];
      this.z = z;
      this.index = index;
      this.audioBins = bins;
      this.smoothedFrequencies = frequencies;
      this.bucketPaths = paths;
      this.bucketUsed = used;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CuboidRing) {
            if (Float.compare(this.z, ((CuboidRing)other).z) == 0 && this.index == ((CuboidRing)other).index && this.audioBins.equals(((CuboidRing)other).audioBins) && this.smoothedFrequencies.equals(((CuboidRing)other).smoothedFrequencies) && this.bucketPaths.equals(((CuboidRing)other).bucketPaths) && this.bucketUsed.equals(((CuboidRing)other).bucketUsed)) {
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
      int result = (((((Float.hashCode(this.z) * 31 + this.index) * 31 + Arrays.hashCode(this.audioBins)) * 31 + Arrays.hashCode(this.smoothedFrequencies)) * 31 + Arrays.hashCode(this.bucketPaths)) * 31) + Arrays.hashCode(this.bucketUsed);
      return result;
   }

   @Override
   public String toString() {
      float z = this.z;
      return "CuboidRing(z=" + z + ", index=" + this.index + ", audioBins=" + Arrays.toString(this.audioBins) + ", smoothedFrequencies=" + Arrays.toString(this.smoothedFrequencies) + ", bucketPaths=" + Arrays.toString(this.bucketPaths) + ", bucketUsed=" + Arrays.toString(this.bucketUsed) + ")";
   }
}
