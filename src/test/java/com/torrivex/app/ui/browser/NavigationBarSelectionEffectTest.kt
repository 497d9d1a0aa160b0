/*
 * Checks that two NavigationBarSelectionEffect calls sharing the global NavigationBarState keep
 * the bar hidden while either selection is active. The later selection takes ownership, so the
 * first one ending leaves the bar hidden. The test flips two snapshot-state flags and waits after
 * each change before reading the shared flags.
 */
package com.torrivex.app.ui.browser

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.torrivex.app.createHostedComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationBarSelectionEffectTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @After
    fun reset() {
        // NavigationBarState is global and outlives a test, so a leftover owner or hide flag would
        // carry into the next test.
        NavigationBarState.selectionOwner = null
        NavigationBarState.shouldHideNavigationBar = false
    }

    @Test
    fun selectionHidesTheBarUntilItEndsButLeavesAnotherScreensSelectionAlone() {
        var first by mutableStateOf(false)
        var second by mutableStateOf(false)
        rule.setContent {
            NavigationBarSelectionEffect(first)
            NavigationBarSelectionEffect(second)
        }
        first = true
        // Lets recomposition and the effect run before the global flag is read.
        rule.waitForIdle()
        assertEquals(true, NavigationBarState.shouldHideNavigationBar)

        // The second screen takes the bar over; the first one ending its selection must not show it again.
        second = true
        rule.waitForIdle()
        first = false
        rule.waitForIdle()
        assertEquals(true, NavigationBarState.shouldHideNavigationBar)

        second = false
        rule.waitForIdle()
        assertEquals(false, NavigationBarState.shouldHideNavigationBar)
        // Once the last selection ends, no owner is left.
        assertNull(NavigationBarState.selectionOwner)
    }
}
