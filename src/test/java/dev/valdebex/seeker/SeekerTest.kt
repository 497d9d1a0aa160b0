/*
 * Robolectric Compose tests for Seeker. Each test builds it through showSeeker with a 200 dp
 * width, a range of 0..100, no step and no insets, so a position's share of the width maps
 * straight to a value. One test taps the track and checks the reported value and the finish
 * callback. The other renders a value of 75 and finds the thumb in the captured pixels.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torrivex.app.createHostedComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics let captureToImage return the drawn pixels that the thumb test scans.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeekerTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @Test
    fun tappingTheSegmentedTrackSeeksToThatPoint() {
        val changes = mutableListOf<Float>()
        var finished = 0
        showSeeker(10f, listOf(Segment("Intro", 0f, 0.3f), Segment("Episode", 0.3f, 1f)), { changes += it }, { finished++ })
        rule.onNodeWithContentDescription("startTrackPx:", substring = true).assertExists()
        // A tap at 0.75 of the width (150 of 200 dp) should map to 0 + 0.75 × 100 = 75.
        rule.onNodeWithTag("seeker").performTouchInput { click(Offset(width * 0.75f, centerY)) }
        rule.runOnIdle {
            // The 1f tolerance allows for pixel rounding; last() throws if no change was reported.
            assertEquals(75f, changes.last(), 1f)
            assertEquals(1, finished)
        }
    }

    @Test
    fun thumbSitsAtTheValuesShareOfTheTrackWidth() {
        showSeeker(75f, emptyList())
        val image = rule.onNodeWithTag("seeker").captureToImage().toPixelMap()
        // Above the track line only the thumb is drawn (it is 16 dp tall, the line 4 dp).
        val y = with(rule.density) { 6.dp.roundToPx() }
        // Scans row y from left to right for the first reddish pixel, taken as the thumb's left
        // edge; first() throws if none is found.
        val thumbX = (0 until image.width).first { image[it, y].red > 0.5f && image[it, y].green < 0.5f }
        // The 0.05 tolerance is 10 dp of the 200 dp width, which leaves room for the gap between
        // the thumb's edge and its centre.
        assertEquals(0.75f, thumbX.toFloat() / image.width, 0.05f)
    }

    /** A 200 dp seeker over 0..100, tagged "seeker", in red on grey. */
    private fun showSeeker(value: Float, segments: List<Segment>, onValueChange: (Float) -> Unit = {}, onValueChangeFinished: () -> Unit = {}) {
        rule.setContent {
            Seeker(
                modifier = Modifier.width(200.dp).testTag("seeker"),
                state = SeekerState(),
                value = value,
                step = 0f,
                valueRange = 0f..100f,
                startInset = 0f,
                endInset = 0f,
                onValueChange = onValueChange,
                onValueChangeFinished = onValueChangeFinished,
                segments = segments,
                enabled = true,
                colors = DefaultSeekerColor(Color.Red, Color.Gray, Color.DarkGray, Color.LightGray),
                dimensions = DefaultSeekerDimensions(DpSize(4.dp, 16.dp), 4.dp, 4.dp, 2.dp),
                interactionSource = MutableInteractionSource(),
            )
        }
    }
}
