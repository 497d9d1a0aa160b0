/*
 * Bridges Android Visualizer capture callbacks to three AudioSpectrumCallback instances. Each
 * waveform or FFT capture first reports its sampling rate, then passes the captured bytes to the
 * matching callback.
 */
package com.torrivex.app.ui.player.visualizer;

import android.media.audiofx.Visualizer;

public final class VisualizerManager$start$1 implements Visualizer.OnDataCaptureListener {
    public final AudioSpectrumCallback $onSamplingRate;
    public final AudioSpectrumCallback $onWaveform;
    public final AudioSpectrumCallback $onFFT;

    public VisualizerManager$start$1(AudioSpectrumCallback onSamplingRate, AudioSpectrumCallback onWaveform, AudioSpectrumCallback onFft) {
        this.$onSamplingRate = onSamplingRate;
        this.$onWaveform = onWaveform;
        this.$onFFT = onFft;
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
        // The rate is reported even when data is null. A null buffer is dropped, so onFFT and
        // onWaveform only ever receive an array.
        this.$onSamplingRate.invoke(Integer.valueOf(samplingRate));
        if (data != null) {
            this.$onFFT.invoke(data);
        }
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
        this.$onSamplingRate.invoke(Integer.valueOf(samplingRate));
        if (data != null) {
            this.$onWaveform.invoke(data);
        }
    }
}
