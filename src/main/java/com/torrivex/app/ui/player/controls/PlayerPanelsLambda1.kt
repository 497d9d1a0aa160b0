/*
 * Produces the values for the player panels' animations, drawing and delay controls, picking one
 * by the integer given at construction. Each call to invoke casts its argument to the type that
 * branch expects, so passing the wrong type throws ClassCastException. Several transition branches
 * build further instances (ids 8, 9, 11, 12, 20 and 21) and cast them to (Int) -> Int to use as
 * slide offsets. Branches 4 and 5 read properties from PlaybackSession, and branches 26 and else
 * write "audio-delay" and "sub-delay" there.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlaybackSession

import dev.valdebex.seeker.Segment

/**
 * Lambdas of the player panels, selected by [classId]: content transitions,
 * slide offsets, overlay drawing and the audio/subtitle delay setters.
 */
internal class PlayerPanelsLambda1(private val classId: Int) : Function1<Any?, Any?> {
    /**
     * Dispatches on classId. Ids 17, 22, 23 and 25 are no-ops returning Unit. Any id above 28
     * falls to the sub-delay setter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Ignores p1. New content slides in from the right by a third of its width and old
            // content slides out right by half. For a width of 300 that is 100 and 150 px.
            0 -> ContentTransform(
                fadeIn() + slideInHorizontally(initialOffsetX = PlayerPanelsLambda1(8) as (Int) -> Int),
                fadeOut() + slideOutHorizontally(targetOffsetX = PlayerPanelsLambda1(9) as (Int) -> Int)
            )
            1 -> -(p1 as Int)
            2 -> with(p1 as AnimatedContentTransitionScope<*>) {
                ContentTransform(
                    fadeIn(animationSpec = tween(200)) + expandHorizontally(animationSpec = tween(250)),
                    fadeOut(animationSpec = tween(200)) + shrinkHorizontally(animationSpec = tween(250))
                ) using SizeTransform(clip = false)
            }
            3 -> with(p1 as AnimatedContentTransitionScope<*>) {
                ContentTransform(
                    fadeIn(animationSpec = tween(200)) + expandHorizontally(animationSpec = tween(250)),
                    fadeOut(animationSpec = tween(200)) + shrinkHorizontally(animationSpec = tween(250))
                ) using SizeTransform(clip = false)
            }
            // Returns the property as a Double, or null if the lookup throws.
            4 -> {
                val name = p1 as String
                runCatching { PlaybackSession.getPropertyDouble(name) }.getOrNull()
            }
            5 -> {
                val name = p1 as String
                runCatching { PlaybackSession.getPropertyDouble(name) }.getOrNull()
            }
            // Zero and negative values both give false.
            6 -> (p1 as Double) > 0.0
            7 -> (p1 as Panels).name
            // Used by branch 0 for the slide-in offset.
            8 -> (p1 as Int) / 3
            9 -> (p1 as Int) / 2
            // Equal starts take the else branch.
            10 -> with(p1 as AnimatedContentTransitionScope<Segment>) {
                // Slide direction follows whether the new segment starts later or earlier
                val transform = if (targetState.start > initialState.start) {
                    // Moving to a later segment, the new one rises from a full height below while
                    // the old one leaves upward by its height.
                    ContentTransform(
                        slideInVertically(initialOffsetY = { height: Int -> height }) + fadeIn(),
                        slideOutVertically(targetOffsetY = PlayerPanelsLambda1(11) as (Int) -> Int) + fadeOut()
                    )
                } else {
                    ContentTransform(
                        slideInVertically(initialOffsetY = PlayerPanelsLambda1(12) as (Int) -> Int) + fadeIn(),
                        slideOutVertically(targetOffsetY = { height: Int -> height }) + fadeOut()
                    )
                }
                transform using SizeTransform(clip = false)
            }
            11 -> -(p1 as Int)
            12 -> -(p1 as Int)
            13 -> {
                (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            14 -> {
                val scope = p1 as ContentDrawScope
                // The content is drawn first so the gradient rect masks it.
                scope.drawContent()
                // Opaque black down to the middle, then fading to transparent
                scope.drawRect(
                    blendMode = BlendMode.DstIn,
                    brush = Brush.verticalGradient(
                        0.0f to Color.Black,
                        0.5f to Color.Black,
                        1.0f to Color.Transparent
                    )
                )
                Unit
            }
            15 -> {
                (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            16 -> {
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // Opaque black down to the middle, then fading to transparent
                scope.drawRect(
                    blendMode = BlendMode.DstIn,
                    brush = Brush.verticalGradient(
                        0.0f to Color.Black,
                        0.5f to Color.Black,
                        1.0f to Color.Transparent
                    )
                )
                Unit
            }
            17 -> Unit
            // Each line runs from the bottom edge at width minus inset to the right edge at height
            // minus inset. At a density of 2 the insets are 12, 22 and 32 px.
            18 -> with(p1 as DrawScope) {
                val color = Color.White.copy(alpha = 0.62f)
                val strokeWidth = 1.5.dp.toPx()
                // Three diagonal grip lines in the bottom-end corner
                for (inset in listOf(6.dp, 11.dp, 16.dp)) {
                    val insetPx = inset.toPx()
                    drawLine(
                        color,
                        Offset(size.width - insetPx, size.height),
                        Offset(size.width, size.height - insetPx),
                        strokeWidth
                    )
                }
                Unit
            }
            19 -> with(p1 as AnimatedContentTransitionScope<*>) {
                // The new content springs in from a third of its height below and scales up from
                // 0.85. The old content moves up by a third and grows to 1.1. With a height of 90
                // the offsets are +30 and -30.
                ContentTransform(
                    fadeIn(animationSpec = tween(100)) +
                        scaleIn(animationSpec = spring(0.5f, 200.0f), initialScale = 0.85f) +
                        slideInVertically(spring(0.5f, 200.0f), PlayerPanelsLambda1(20) as (Int) -> Int),
                    fadeOut(animationSpec = tween(100)) +
                        scaleOut(animationSpec = tween(100), targetScale = 1.1f) +
                        slideOutVertically(tween(100), PlayerPanelsLambda1(21) as (Int) -> Int)
                ) using SizeTransform(clip = false)
            }
            20 -> (p1 as Int) / 3
            // The minus binds before the division, so this computes (-h) / 3.
            21 -> -(p1 as Int) / 3
            22 -> Unit
            23 -> Unit
            // Returns the Long unchanged.
            24 -> p1 as Long
            25 -> Unit
            26 -> {
                PlaybackSession.setPropertyDouble("audio-delay", (p1 as Float).toDouble())
                Unit
            }
            // String.format uses the default locale, so the decimal separator may be a comma.
            27 -> String.format("%.1f", p1 as Float)
            28 -> String.format("%.2f", p1 as Float)
            else -> {
                PlaybackSession.setPropertyDouble("sub-delay", (p1 as Float).toDouble())
                Unit
            }
        }
    }
}
