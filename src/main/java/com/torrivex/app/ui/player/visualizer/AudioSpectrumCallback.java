/*
 * Turns raw Visualizer captures into smoothed values in the analyzer's shared AudioFeatures.
 * Waveform bytes give an RMS energy. FFT bytes give a normalized 512-bin spectrum, six band
 * levels, a centroid, a spectral flux and a beat flag. The rate callback sets the sample rate that
 * the FFT path uses to map bins to Hz. Both byte paths write features.energy, and both depend on
 * peakEnergyTracker: the FFT path updates it and the waveform path divides by it.
 */
package com.torrivex.app.ui.player.visualizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Visualizer capture callbacks: kind 0 handles waveform bytes, kind 1 FFT bytes,
 * any other kind the capture sampling rate in milliHertz.
 */
public final class AudioSpectrumCallback implements Function1 {

    /**
     * Selects the branch in invoke; any value other than 0 or 1 takes the rate path.
     */
    private final int kind;

    private final AudioSpectrumAnalyzer analyzer;

    public AudioSpectrumCallback(AudioSpectrumAnalyzer analyzer, int kind) {
        this.kind = kind;
        this.analyzer = analyzer;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return onWaveform((byte[]) arg);
            case 1:
                return onFft((byte[]) arg);
            default:
                // The argument arrives in milliHertz and is floored at 8000 Hz. For example,
                // 44100000 gives 44100, and 4000000 gives 4000, which is raised to 8000.
                int rate = ((Integer) arg).intValue() / 1000;
                this.analyzer.sampleRate = rate < 8000 ? 8000 : rate;
                return Unit.INSTANCE;
        }
    }

    /**
     * Samples are unsigned 8-bit values centred on 128.
     */
    private Object onWaveform(byte[] samples) {
        if (samples.length == 0) {
            return Unit.INSTANCE;
        } else {
            AudioSpectrumAnalyzer analyzer = this.analyzer;

            if (samples.length == 0) {
                return Unit.INSTANCE;
            } else {
                int maxFftBins = 512;

                // At most the first 512 samples are used.
                int n = Math.min(samples.length, maxFftBins);
                float[] re = new float[n];

                float sumSq = 0.0F;

                for(int i = 0; i < n; ++i) {
                    // Maps 0..255 onto -1..0.992; for example, 192 gives 0.5.
                    float v = ((float)(samples[i] & 255) - 128.0F) / 128.0F;
                    // Hann window
                    float w = 0.5F * (1.0F - (float)Math.cos(6.2831855F * (float)i / (float)(n - 1)));
                    re[i] = v;
                    // The sum is taken over Hann-windowed samples, so rms is the RMS of the
                    // windowed signal.
                    sumSq += v * w * (v * w);
                }

                float rms = (float)Math.sqrt((double)(sumSq / (float)n));
                // Scales rms against the FFT peak tracker. With the initial 0.25 the divisor is
                // 0.175, so an rms of 0.0875 gives 0.5.
                float energyNorm = rms / (0.05F + 0.5F * analyzer.peakEnergyTracker);
                energyNorm = RangesKt.coerceIn(energyNorm, 0.0F, 1.0F);

                AudioFeatures features = analyzer.features;
                float previousEnergy = features.energy;
                // Above 0.01 the result keeps 65% of the previous energy. From near silence it
                // jumps straight to the new value.
                features.energy = previousEnergy > 0.01F
                        ? RangesKt.coerceIn(0.65F * previousEnergy + 0.35F * energyNorm, 0.0F, 1.0F)
                        : energyNorm;
                features.active = true;

                features.lastCaptureNanos = System.nanoTime();
                features.active = true;
                return Unit.INSTANCE;
            }
        }
    }

    private Object onFft(byte[] fft) {
        if (fft.length == 0) {
            return Unit.INSTANCE;
        }
        AudioSpectrumAnalyzer analyzer = this.analyzer;
        // Buffers shorter than 8 bytes are skipped, so binCount is at least 4.
        if (fft.length < 8) {
            return Unit.INSTANCE;
        }

        int length = fft.length;
        // Visualizer FFT bytes come in real/imaginary pairs, two bytes per bin. The loop starts at
        // bin 1, so bytes 0 and 1 are never read as a bin.
        int binCount = length / 2;
        float nyquist = analyzer.sampleRate / 2.0F;
        // Example: 1024 bytes at 44100 Hz give 512 bins, a 22050 Hz Nyquist and a bin width of
        // about 43.07 Hz.
        float binWidth = nyquist / binCount;
        // Upper bin bounds of the sub-bass, bass, low-mid, mid and high-mid bands
        int subBassEnd = RangesKt.coerceIn((int) (60.0F / binWidth), 1, binCount);
        // Each bound is forced at least one past the previous one and capped at binCount. At a
        // 43.07 Hz bin width the bounds are 1, 5, 11, 46 and 139.
        int bassEnd = RangesKt.coerceIn((int) (250.0F / binWidth), subBassEnd + 1, binCount);
        int lowMidEnd = RangesKt.coerceIn((int) (500.0F / binWidth), bassEnd + 1, binCount);
        int midEnd = RangesKt.coerceIn((int) (2000.0F / binWidth), lowMidEnd + 1, binCount);
        int highMidEnd = RangesKt.coerceIn((int) (6000.0F / binWidth), midEnd + 1, binCount);

        // A new array is allocated on every frame and then handed to features, so an array from an
        // earlier frame is never overwritten.
        float[] spectrum = new float[512];
        float[] logBands = new float[64];
        int[] logBandCounts = new int[64];
        // Log bands span 20 Hz to the lower of the Nyquist and 20 kHz. At 22050 Hz the top is
        // 20000 and logRange is ln(1000), about 6.91.
        float maxFreq = nyquist > 20000.0F ? 20000.0F : nyquist;
        float logRange = (float) Math.log(maxFreq / 20.0F);

        float weightedFreqSum = 0.0F;
        float magnitudeSum = 0.0F;
        float subBassSum = 0.0F;
        float bassSum = 0.0F;
        float lowMidSum = 0.0F;
        float midSum = 0.0F;
        float trebleSum = 0.0F;
        float highMidSum = 0.0F;
        float flux = 0.0F;
        int subBassCount = 0;
        int bassCount = 0;
        int lowMidCount = 0;
        int midCount = 0;
        int trebleCount = 0;
        int highMidCount = 0;

        // Bins from 512 up are dropped because spectrum and prevSpectrum hold only 512 entries.
        for (int bin = 1; bin < binCount && bin < 512; bin++) {
            int reIndex = bin * 2;
            int imIndex = reIndex + 1;
            if (imIndex >= length) {
                break;
            }
            // Example: the byte pair (64, 64) gives a hypot of about 90.5, so the magnitude is
            // about 0.707.
            float magnitude = (float) Math.hypot((float) fft[reIndex], (float) fft[imIndex]) / 128.0F;
            spectrum[bin] = magnitude;
            float[] prevSpectrum = analyzer.prevSpectrum;
            // Only rises over the previous frame add to flux. prevSpectrum is overwritten in place
            // for the next frame.
            float delta = magnitude - prevSpectrum[bin];
            if (delta > 0.0F) {
                flux += delta;
            }
            prevSpectrum[bin] = magnitude;
            float freq = bin * binWidth;
            weightedFreqSum = freq * magnitude + weightedFreqSum;
            magnitudeSum += magnitude;
            // The bounds are tested in order, so each bin falls into exactly one band; bins at or
            // past highMidEnd count as treble.
            if (bin < subBassEnd) {
                subBassSum += magnitude;
                subBassCount++;
            } else if (bin < bassEnd) {
                bassSum += magnitude;
                bassCount++;
            } else if (bin < lowMidEnd) {
                lowMidSum += magnitude;
                lowMidCount++;
            } else if (bin < midEnd) {
                midSum += magnitude;
                midCount++;
            } else if (bin < highMidEnd) {
                highMidSum += magnitude;
                highMidCount++;
            } else {
                trebleSum += magnitude;
                trebleCount++;
            }
            // Accumulate into 64 logarithmically spaced bands between 20 Hz and maxFreq
            if (20.0F <= freq && freq <= maxFreq) {
                // Example: at 1000 Hz with a 20000 Hz top, ln(50) / 6.91 × 63.99 gives band 36.
                int band = RangesKt.coerceIn((int) ((float) Math.log(freq / 20.0F) / logRange * 63.99F), 0, 63);
                logBands[band] += magnitude;
                logBandCounts[band]++;
            }
        }

        boolean beat = false;
        // Starting at 0.01 keeps the peak input above zero.
        float maxBand = 0.01F;
        for (int band = 0; band < 64; band++) {
            int count = logBandCounts[band];
            if (count > 0) {
                // Each band becomes its mean magnitude; bands that received no bins stay at 0.
                logBands[band] /= (float) count;
            }
            float value = logBands[band];
            if (value > maxBand) {
                maxBand = value;
            }
        }

        // When the loudest band exceeds the tracker, the tracker moves 30% toward it; otherwise it
        // decays 0.5% per frame, floored at 0.15. Example: 0.25 with a maximum of 0.55 gives 0.34;
        // with no louder band it gives 0.24875.
        float previousPeak = analyzer.peakEnergyTracker;
        float peak;
        if (maxBand > previousPeak) {
            peak = maxBand * 0.3F + previousPeak * 0.7F;
        } else {
            peak = previousPeak * 0.995F;
            if (peak < 0.15F) {
                peak = 0.15F;
            }
        }
        analyzer.peakEnergyTracker = peak;
        // Since peak stays at 0.15 or above, gain is at most about 6.67.
        float gain = 1.0F / peak;
        for (int band = 0; band < 64; band++) {
            logBands[band] = RangesKt.coerceIn(logBands[band] * gain, 0.0F, 1.0F);
        }
        for (int bin = 0; bin < 512; bin++) {
            spectrum[bin] = RangesKt.coerceIn(spectrum[bin] * gain, 0.0F, 1.0F);
        }
        analyzer.features.spectrum = spectrum;

        // Each band level is its mean magnitude times gain, boosted from 1.5 for sub-bass down to
        // 1.0 for treble, then clamped to 0..1. A band with no bins gives 0.
        float subBass = subBassCount > 0
                ? RangesKt.coerceIn(1.5F * (subBassSum / subBassCount * gain), 0.0F, 1.0F) : 0.0F;
        float bass = bassCount > 0
                ? RangesKt.coerceIn(1.4F * (bassSum / bassCount * gain), 0.0F, 1.0F) : 0.0F;
        float lowMid = lowMidCount > 0
                ? RangesKt.coerceIn(1.3F * (lowMidSum / lowMidCount * gain), 0.0F, 1.0F) : 0.0F;
        float mid = midCount > 0
                ? RangesKt.coerceIn(1.2F * (midSum / midCount * gain), 0.0F, 1.0F) : 0.0F;
        float highMid = highMidCount > 0
                ? RangesKt.coerceIn(1.1F * (highMidSum / highMidCount * gain), 0.0F, 1.0F) : 0.0F;
        float treble = trebleCount > 0
                ? RangesKt.coerceIn(trebleSum / trebleCount * gain * 1.0F, 0.0F, 1.0F) : 0.0F;
        // The weights 0.25, 0.35, 0.15, 0.15 and 0.1 add up to 1; highMid does not count toward
        // energy.
        float energy = RangesKt.coerceIn(0.1F * treble + (0.15F * mid
                + (lowMid * 0.15F + (bass * 0.35F + 0.25F * subBass))), 0.0F, 1.0F);
        // The centroid is a fraction of the Nyquist. Near silence the previous value is kept.
        float centroid = magnitudeSum > 0.001F
                ? RangesKt.coerceIn(weightedFreqSum / magnitudeSum / nyquist, 0.0F, 1.0F)
                : analyzer.features.centroid;

        // Beat: flux above an adaptive threshold or strong sub-bass, at most one per 120 ms
        analyzer.avgFluxTracker = 0.08F * flux + analyzer.avgFluxTracker * 0.92F;
        long now = System.nanoTime();
        long sinceBeatMs = (now - analyzer.lastBeatNanos) / 1000000L;
        // The average already includes this frame's flux. Example: an average of 0.05 gives
        // 0.1875; the threshold never drops below 0.18.
        float threshold = analyzer.avgFluxTracker * 1.35F + 0.12F;
        // A beat needs more than 120 ms since the last one.
        if ((flux > (threshold < 0.18F ? 0.18F : threshold) || subBass > 0.45F) && sinceBeatMs > 120L) {
            beat = true;
        }
        if (beat) {
            analyzer.lastBeatNanos = now;
        }

        AudioFeatures features = analyzer.features;
        // Bands keep 80% of the new value, flux 70% and centroid 40%.
        features.subBass = subBass * 0.8F + features.subBass * 0.2F;
        features.bass = bass * 0.8F + features.bass * 0.2F;
        features.lowMid = lowMid * 0.8F + features.lowMid * 0.2F;
        features.mid = mid * 0.8F + features.mid * 0.2F;
        features.highMid = highMid * 0.8F + features.highMid * 0.2F;
        features.treble = treble * 0.8F + features.treble * 0.2F;
        features.spectralFlux = flux * 0.7F + features.spectralFlux * 0.3F;
        features.centroid = centroid * 0.4F + features.centroid * 0.6F;
        float previousEnergy = features.energy;
        // Unlike the waveform path, this path weights the new energy at 65%.
        features.energy = previousEnergy > 0.01F
                ? RangesKt.coerceIn(energy * 0.65F + previousEnergy * 0.35F, 0.0F, 1.0F) : energy;
        // The beat is stored as a plain 1 or 0 for each frame, without smoothing.
        features.beat = beat ? 1.0F : 0.0F;
        features.active = true;
        features.lastCaptureNanos = System.nanoTime();
        features.active = true;
        return Unit.INSTANCE;
    }
}
