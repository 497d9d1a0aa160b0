package com.torrivex.app.ui.player.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The audio player's particles, galaxy and blob visualizer styles (AudioVisualizerStyle), built by
 * AiIntegrationScreenLambda49 ids 10 to 12 from the live [AudioFeatures] and the artwork's
 * [VisualizerPalette]. Each frame reads the features and draws over the palette's background.
 */
abstract class AudioFeaturesView(context: Context, protected val features: AudioFeatures, protected val palette: VisualizerPalette) : View(context) {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The band levels, low to high. */
    protected fun bands() = floatArrayOf(features.subBass, features.bass, features.lowMid, features.mid, features.highMid, features.treble)

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(palette.background)
        draw(canvas, width / 2f, height / 2f, min(width, height) / 2f)
        postInvalidateOnAnimation()
    }

    protected abstract fun draw(canvas: Canvas, cx: Float, cy: Float, radius: Float)
}

/** Dots on a ring, one per spectrum bin, pushed outwards by the bin's level. */
class ParticleVisualizerView(context: Context, features: AudioFeatures, palette: VisualizerPalette) : AudioFeaturesView(context, features, palette) {
    override fun draw(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        val spectrum = features.spectrum
        val count = spectrum.size.coerceAtMost(64)
        for (i in 0 until count) {
            val angle = 2 * PI * i / count
            val r = radius * (0.4f + 0.5f * spectrum[i].coerceIn(0f, 1f))
            paint.color = if (i % 2 == 0) palette.primary else palette.secondary
            canvas.drawCircle(cx + r * cos(angle).toFloat(), cy + r * sin(angle).toFloat(), 4f + 6f * features.beat, paint)
        }
    }
}

/** Six arms, one per band, turning with the spectral flux; each arm's length follows its band. */
class GalaxyVisualizerView(context: Context, features: AudioFeatures, palette: VisualizerPalette) : AudioFeaturesView(context, features, palette) {
    private var rotation = 0f

    override fun draw(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        rotation += 0.01f + features.spectralFlux * 0.05f
        val bands = bands()
        paint.strokeWidth = 3f
        bands.forEachIndexed { i, level ->
            val angle = rotation + 2 * PI.toFloat() * i / bands.size
            val r = radius * (0.2f + 0.8f * level.coerceIn(0f, 1f))
            paint.color = if (i % 2 == 0) palette.primary else palette.tertiary
            canvas.drawLine(cx, cy, cx + r * cos(angle), cy + r * sin(angle), paint)
        }
    }
}

/** A circle breathing with the overall energy, a beat swelling it. */
class BlobVisualizerView(context: Context, features: AudioFeatures, palette: VisualizerPalette) : AudioFeaturesView(context, features, palette) {
    override fun draw(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        paint.color = palette.primary
        canvas.drawCircle(cx, cy, radius * (0.3f + 0.5f * features.energy.coerceIn(0f, 1f) + 0.1f * features.beat), paint)
    }
}
