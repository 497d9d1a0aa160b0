/*
 * Implements one Function1 that picks its work by the integer passed at construction, so the same
 * class can serve as many separate lambdas. Depending on the id, it reads a filter setting from
 * DecoderPreferences, tests whether a Double is finite, publishes clip export progress, configures
 * a graphics layer or a gradient mask, builds AnimatedContent transitions, accepts or rejects a
 * palette swatch, does integer arithmetic, or pushes decoder and speed values to PlaybackSession.
 * Any id above 27 falls through to negation. A wrong argument type fails with ClassCastException
 * at the cast.
 */
package com.torrivex.app.ui.player

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.palette.graphics.Palette.Swatch

import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.ui.player.clip.ClipExportManager
import com.torrivex.app.ui.player.clip.ClipExportState
import com.torrivex.app.ui.player.clip.`ClipExportState$Exporting`
import com.torrivex.app.ui.player.controls.components.sheets.toFixed

/** Single Function1 whose behaviour is selected by [classId]. */
@Suppress("UNCHECKED_CAST")
class VideoFilterLambda(
    val classId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (classId) {
        0 -> (p0 as DecoderPreferences).brightnessFilter
        // True only for finite values (NaN and infinities are rejected).
        1 -> java.lang.Boolean.valueOf((p0 as Double) < Double.POSITIVE_INFINITY && (p0 as Double) > Double.NEGATIVE_INFINITY)
        2 -> (p0 as DecoderPreferences).saturationFilter
        3 -> (p0 as DecoderPreferences).contrastFilter
        4 -> (p0 as DecoderPreferences).gammaFilter
        5 -> (p0 as DecoderPreferences).hueFilter
        6 -> (p0 as DecoderPreferences).sharpnessFilter
        7 -> {
            val progress = (p0 as Double).toFloat()
            // The current state is read before it is replaced so that an ongoing cancel request
            // carries over; from any non-Exporting state the flag starts as false. A progress of
            // 1.3 is stored as 1.0.
            val current = ClipExportManager._state.value
            ClipExportManager._state.value = `ClipExportState$Exporting`(
                progress.coerceIn(0f, 1f),
                (current as? `ClipExportState$Exporting`)?.cancelling ?: false,
            )
            Unit
        }
        // Offscreen compositing makes the layer render into its own buffer before it is drawn onto
        // what lies behind it.
        8 -> {
            (p0 as ReusableGraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        9 -> {
            val scope = p0 as CacheDrawScope
            // Opaque down to 78% of the height, then fades out to transparent at the bottom.
            val gradient = Brush.verticalGradient(
                0.0f to Color.White,
                0.78f to Color.White,
                1.0f to Color.Transparent,
                endY = scope.size.height,
            )
            scope.onDrawWithContent {
                drawContent()
                // DstIn keeps the drawn content only where the gradient is opaque, so the bottom
                // 22% of the content fades out.
                drawRect(brush = gradient, blendMode = BlendMode.DstIn)
            }
        }
        // Only casts the scope; nothing is drawn.
        10 -> {
            p0 as DrawScope
            Unit
        }
        11 -> {
            p0 as AnimatedContentTransitionScope<*>
            // The fade lasts 200 ms and the width change 250 ms, so the size change ends 50 ms
            // after the fade.
            fadeIn(tween(200)).plus(expandHorizontally(tween(250))) togetherWith fadeOut(tween(200)).plus(shrinkHorizontally(tween(250)))
        }
        // Swatch.hsl holds hue, saturation and lightness. A swatch passes only with saturation of
        // at least 0.18 and lightness between 0.12 and 0.88, so (200, 0.5, 0.9) is rejected for
        // being too light.
        12 -> java.lang.Boolean.valueOf((p0 as Swatch).hsl[1] >= 0.18f && (p0.hsl[2] >= 0.12f && p0.hsl[2] <= 0.88f))
        13 -> {
            val scope = p0 as AnimatedContentTransitionScope<Boolean>
            // Both branches use the same exit. Only the entering scale differs: a 350 ms tween
            // from 0.9 when the target is true, and a spring from 0.88 when it is false. A damping
            // ratio of 0.72 lets that spring overshoot slightly.
            val transform = if (scope.targetState) {
                fadeIn(tween(350, easing = FastOutSlowInEasing)).plus(scaleIn(tween(350, easing = FastOutSlowInEasing), initialScale = 0.9f)) togetherWith fadeOut(tween(280)).plus(scaleOut(tween(280), targetScale = 1.06f))
            } else {
                fadeIn(tween(350, easing = FastOutSlowInEasing)).plus(scaleIn(spring(dampingRatio = 0.72f, stiffness = 400f), initialScale = 0.88f)) togetherWith fadeOut(tween(280)).plus(scaleOut(tween(280), targetScale = 1.06f))
            }
            // clip = false lets content draw outside its bounds while the size animates.
            with(scope) { transform using SizeTransform(clip = false) }
        }
        // Integer division truncates toward zero: 100 gives 33 and -7 gives -2.
        14 -> java.lang.Integer.valueOf((p0 as Int) / 3)
        // This is a layer transform, so content 100 px wide draws at 124 px without changing its
        // layout size.
        15 -> {
            (p0 as ReusableGraphicsLayerScope).scaleX = 1.24f
            p0.scaleY = 1.24f
            Unit
        }
        16 -> java.lang.Integer.valueOf((p0 as Int) / 2)
        17 -> java.lang.Integer.valueOf((p0 as Int) / 2)
        18 -> java.lang.Integer.valueOf((p0 as Int) / 3)
        19 -> {
            PlaybackSession.setPropertyString("hwdec", (p0 as Decoder).value)
            Unit
        }
        20 -> {
            // The speed is passed through toFixed with 2 before it is set.
            PlaybackSession.setPropertyFloat("speed", toFixed(2, p0 as Float))
            Unit
        }
        21 -> {
            PlaybackSession.setPropertyString("hwdec", (p0 as Decoder).value)
            Unit
        }
        22 -> {
            PlaybackSession.setPropertyFloat("speed", toFixed(2, p0 as Float))
            Unit
        }
        // Int.MIN_VALUE has no positive counterpart, so negating it wraps back to Int.MIN_VALUE.
        23 -> java.lang.Integer.valueOf(-(p0 as Int))
        24 -> java.lang.Integer.valueOf(-(p0 as Int))
        25 -> java.lang.Integer.valueOf(-(p0 as Int))
        26 -> java.lang.Integer.valueOf(-(p0 as Int))
        27 -> java.lang.Integer.valueOf(-(p0 as Int))
        28 -> java.lang.Integer.valueOf(-(p0 as Int))
        else -> java.lang.Integer.valueOf(-(p0 as Int))
    }
}
