/*
 * Drives single frame steps of the wave visualizer overlay with hand-set AudioFeatures and fresh
 * state holders, and checks how AudioFeatures judges whether a capture is recent.
 */
package com.torrivex.app.ui.player.visualizer

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class WaveVisualizerFrameTest {
    private fun f() = mutableFloatStateOf(0f)

    @Test
    fun beatPulsesOnceOnItsRisingEdge() {
        val features = AudioFeatures().apply { beat = 1f; energy = 0.5f; volumeScale = 1f }
        val pulse = f()
        val ribbon = f()
        // pulse and ribbon are kept in local values so the test can read them after each step;
        // every other state starts at zero.
        val step = WaveVisualizerOverlayFrameLambda(Ref.LongRef(), features, Ref.BooleanRef(), f(), f(), f(), f(), f(), pulse,
            ribbon, f(), f(), mutableLongStateOf(0L))
        step(1_000_000_000L)
        assertEquals(1f, pulse.floatValue)
        // The second frame comes 100 ms later, with beat still at 1f.
        step(1_100_000_000L)
        // Still on the same beat: the pulse only decays, it is not restarted.
        assertTrue(pulse.floatValue < 1f)
        assertTrue(ribbon.floatValue > 0f)
    }

    @Test
    fun captureAgeDecidesRecency() {
        val features = AudioFeatures()
        assertTrue(!features.hasRecentCapture(1_500_000_000L))
        features.lastCaptureNanos = System.nanoTime()
        assertTrue(features.hasRecentCapture(1_500_000_000L))
    }
}
