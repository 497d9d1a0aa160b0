/*
 * Turns each vertical drag position into a brightness target measured from where the drag began,
 * then shows the brightness slider. The Ref holders are shared across calls within one gesture, so
 * the origin and the last applied value carry over between drag events.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.ui.geometry.Offset
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.brightnessSliderTimestamp
import com.torrivex.app.ui.player.changeBrightnessTo
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/** Vertical drag update for brightness. */
internal class BrightnessDragUpdate(
        private val model: PlayerViewModel,
        private val position: Offset,
        private val startY: Ref.FloatRef,
        private val startBrightness: Ref.FloatRef,
        private val lastBrightness: Ref.FloatRef,
        private val sensitivity: Float
) : () -> Unit {
        override fun invoke() {
                // A zero startY marks the first event of a drag, so this position becomes the
                // origin.
                if (startY.element == 0f) startY.element = position.y
                // Dragging up (smaller y) gives a positive delta; e.g. 100 px up at sensitivity
                // 0.002 adds 0.2.
                val delta =
                        (startY.element - position.y) * sensitivity
                val targetBrightness =
                        startBrightness.element + delta
                // Changes under 0.001 are skipped, so events at nearly the same spot don't
                // re-apply brightness.
                if (
                        abs(targetBrightness - lastBrightness.element) >
                        0.001f
                ) {
                        model.changeBrightnessTo(targetBrightness)
                        lastBrightness.element = targetBrightness
                }
                model.isBrightnessSliderShown.value = true
                model.brightnessSliderTimestamp.value =
                        System.currentTimeMillis()
        }
}
