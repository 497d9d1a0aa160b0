/*
 * A Function2 that calls one of three overlay composables with the captured modifier, palette,
 * enabled flag and features. kind chooses which one: 0 is the particle overlay, 1 the galaxy
 * overlay, and any other value the blob overlay. Only the first argument is used, cast to the
 * composer; the second is ignored.
 */
package com.torrivex.app.ui.player.visualizer;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import com.torrivex.compat.r8.AutoCloseableKt;
import kotlin.jvm.functions.Function2;

public final class VisualizerOverlayLambda implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final VisualizerPalette palette;
   public final boolean enabled;
   public final AudioFeatures features;
   public final int flags;

   public VisualizerOverlayLambda(Modifier modifier, VisualizerPalette palette, boolean enabled, AudioFeatures features, int flags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.palette = palette;
      this.enabled = enabled;
      this.features = features;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int changedFlags;
      switch (this.kind) {
         case 0: {
            GapComposer composer = (GapComposer)p1;
            // The low bit is ORed into the stored flags, and the result passes through
            // Updater.updateChangedFlags before the call. All three branches do the same.
            changedFlags = Updater.updateChangedFlags(this.flags | 1);
            AutoCloseableKt.ParticleOverlay(this.modifier, this.palette, this.enabled, this.features, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            GapComposer composer = (GapComposer)p1;
            changedFlags = Updater.updateChangedFlags(this.flags | 1);
            AutoCloseableKt.GalaxyOverlay(this.modifier, this.palette, this.enabled, this.features, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }

      GapComposer composer = (GapComposer)p1;
      changedFlags = Updater.updateChangedFlags(this.flags | 1);
      AutoCloseableKt.BlobOverlay(this.modifier, this.palette, this.enabled, this.features, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
