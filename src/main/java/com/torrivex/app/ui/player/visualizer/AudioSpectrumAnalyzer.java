/*
 * Holds the state shared by the Visualizer capture callbacks. It keeps the feature sink, the
 * capture sample rate in Hz, the running peak and flux trackers, the last beat time, and the
 * previous frame's FFT magnitudes, which feed the flux. stop() works under the object's lock: it
 * disables and releases the Visualizer held in the ObjPtr holder, clears the holder and the field,
 * and marks the features inactive.
 */
package com.torrivex.app.ui.player.visualizer;

import android.media.audiofx.Visualizer;

import org.jcodings.ObjPtr;

public final class AudioSpectrumAnalyzer {
   public final AudioFeatures features;
   public int sampleRate;
   public long lastBeatNanos;
   public float peakEnergyTracker;
   public float avgFluxTracker;
   public ObjPtr visualizerManager;
   public final float[] prevSpectrum;

   public AudioSpectrumAnalyzer(AudioFeatures features) {
      super();
      this.features = features;
      this.sampleRate = 44100;
      this.prevSpectrum = new float[512];
      // These are the starting references. The FFT path later keeps peakEnergyTracker at 0.15 or
      // above, and the waveform path divides by it.
      this.peakEnergyTracker = 0.25F;
      this.avgFluxTracker = 0.05F;
   }

   public final void stop() {
      synchronized (this) {
         ObjPtr manager = this.visualizerManager;
         if (manager != null) {
            try {
               Visualizer v = (Visualizer) manager.p;
               if (v != null) {
                  v.setEnabled(false);
               }

               v = (Visualizer) manager.p;
               if (v != null) {
                  v.release();
               }
            } catch (Throwable ignored) {
               // Failures while releasing the visualizer are ignored.
            }

            manager.p = null;
         }

         this.visualizerManager = null;
         this.features.active = false;
      }
   }
}
