/*
 * Checks the TV initial-focus helpers. showMarkedBox composes one focusable box marked with
 * tvInitialFocus, using a requester from rememberTvInitialFocusRequester. The first two tests
 * force DeviceFormFactor's cached television flag to each value and check whether the box takes
 * focus. The third composes CompactSpeedIndicatorLambda directly and looks for its label.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.utils.device.DeviceFormFactor
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvFocusTest {
    @get:Rule
    val rule = createHostedComposeRule()

    /**
     * The cached flag is global, so it is reset to null after each test to keep a forced value
     * from reaching other tests.
     */
    @After
    fun resetFormFactorCache() { DeviceFormFactor.cachedTelevisionFeature = null }

    private fun showMarkedBox() = rule.setContent {
        val requester = rememberTvInitialFocusRequester()
        // The test tag, tvInitialFocus and focusable sit on the same node, so the focus assertions
        // read the element that was marked.
        Box(Modifier.size(40.dp).testTag("first").tvInitialFocus(requester).focusable())
    }

    @Test
    fun televisionStartsFocusOnTheMarkedElement() {
        DeviceFormFactor.cachedTelevisionFeature = true
        showMarkedBox()
        rule.onNodeWithTag("first").assertIsFocused()
    }

    @Test
    fun touchDevicesLeaveFocusAlone() {
        DeviceFormFactor.cachedTelevisionFeature = false
        showMarkedBox()
        rule.onNodeWithTag("first").assertIsNotFocused()
    }

    @Test
    fun speedIndicatorRunsInItsCompiledForm() {
        // CompactSpeedIndicatorLambda (Java) restarts the indicator with the caller's Composer.
        rule.setContent { CompactSpeedIndicatorLambda(0, 1.5f).invoke(currentComposer, 0) }
        // A speed of 1.5f shows as the label 1.5x.
        rule.onNodeWithText("1.5x").assertExists()
    }
}
