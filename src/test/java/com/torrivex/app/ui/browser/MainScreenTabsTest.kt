/*
 * Checks how MainScreenEffect, a HorizontalPager and ExpressivePillNavigationBar work together
 * inside a hosted compose rule. The saved and pending tab states are created outside setContent,
 * so the test can read what the effect wrote after waitForIdle. The first test checks that the
 * saved tab is restored as the starting page. It then checks that a pill click scrolls the pager,
 * saves the new tab and leaves pending null. The second test checks that a saved tab missing from
 * the shown list is replaced by HOME.
 */
package com.torrivex.app.ui.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.torrivex.app.createHostedComposeRule
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTabsTest {
    @get:Rule
    val rule = createHostedComposeRule()

    /**
     * NETWORK is left out of this list, which is what makes it a hidden tab in the second test;
     * the pages are HOME 0, MUSIC 1 and RECENTS 2.
     */
    private val tabs = listOf(MainTab.HOME, MainTab.MUSIC, MainTab.RECENTS)

    @Test
    fun pillClickScrollsThePagerAndTheEffectSavesTheTab() {
        // RECENTS sits at index 2 in tabs, so the first assertion expects page 2 once the effect
        // has run.
        val saved: MutableState<MainTab?> = mutableStateOf(MainTab.RECENTS)
        val pending: MutableState<MainTab?> = mutableStateOf(null)
        // Rewritten from currentPage on each recomposition; it stays -1 only until the first
        // composition.
        var page = -1
        rule.setContent {
            val pagerState = rememberPagerState(pageCount = { tabs.size })
            val scope = rememberCoroutineScope()
            LaunchedEffect(pagerState, tabs) { MainScreenEffect(tabs, pagerState, pending, saved) }
            page = pagerState.currentPage
            Box(Modifier.fillMaxSize()) {
                HorizontalPager(pagerState) { }
                // The click handler records the target tab in pending before it launches the
                // scroll animation; after the click the test expects saved to be MUSIC and pending
                // to be null again.
                ExpressivePillNavigationBar(tabs, tabs[pagerState.currentPage], { index ->
                    pending.value = tabs[index]
                    scope.launch { pagerState.animateScrollToPage(index) }
                }, pagerState = pagerState)
            }
        }
        rule.waitForIdle()
        // The saved tab is restored when the effect starts.
        assertEquals(2, page)

        rule.onNodeWithContentDescription("Music").performClick()
        rule.waitForIdle()
        assertEquals(1, page)
        assertEquals(MainTab.MUSIC, saved.value)
        assertNull(pending.value)
    }

    @Test
    fun aHiddenSavedTabFallsBackToHome() {
        val saved: MutableState<MainTab?> = mutableStateOf(MainTab.NETWORK)
        rule.setContent {
            val pagerState = rememberPagerState(pageCount = { tabs.size })
            // This effect gets a fresh, empty pending state, so only the saved NETWORK value is in
            // play.
            LaunchedEffect(pagerState) { MainScreenEffect(tabs, pagerState, mutableStateOf(null), saved) }
            HorizontalPager(pagerState) { }
        }
        rule.waitForIdle()
        assertEquals(MainTab.HOME, saved.value)
    }
}
