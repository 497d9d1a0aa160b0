package com.torrivex.app.ui.player.visualizer

/**
 * Live audio analysis shared by the spectrum callback (writer) and the visualizers (readers):
 * smoothed band levels in 0..1, spectral flux and centroid, overall energy, a beat flag (0 or 1),
 * the last spectrum and when it was captured.
 */
class AudioFeatures {
    @JvmField @Volatile var subBass: Float = 0f
    @JvmField @Volatile var bass: Float = 0f
    @JvmField @Volatile var lowMid: Float = 0f
    @JvmField @Volatile var mid: Float = 0f
    @JvmField @Volatile var highMid: Float = 0f
    @JvmField @Volatile var treble: Float = 0f
    @JvmField @Volatile var spectralFlux: Float = 0f
    @JvmField @Volatile var centroid: Float = 0f
    @JvmField @Volatile var energy: Float = 0f
    @JvmField @Volatile var beat: Float = 0f
    @JvmField @Volatile var volumeScale: Float = 1f
    @JvmField @Volatile var spectrum: FloatArray = FloatArray(0)
    @JvmField @Volatile var active: Boolean = false
    @JvmField @Volatile var lastCaptureNanos: Long = 0L

    /** True when a capture arrived within [windowNanos] of now. */
    fun hasRecentCapture(windowNanos: Long): Boolean =
        lastCaptureNanos != 0L && System.nanoTime() - lastCaptureNanos <= windowNanos
}
