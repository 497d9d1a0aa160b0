package com.torrivex.app.ui.utils

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.torrivex.app.createHostedComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationPagerTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @Test
    fun tabNavigationMovesTheMainPagerAndIgnoresPagesThatDoNotExist() {
        var navigate: (Int) -> Unit = {}
        var page = -1
        val content: @Composable PagerScope.(Int) -> Unit = { Text("page $it") }
        rule.setContent {
            val state = rememberPagerState(pageCount = { 3 })
            navigate = rememberTabNavigation(state)
            page = state.currentPage
            // The call form of the main screen's pager: no scrolling while locked, keys by tab.
            NavigationPagerKt.NavigationPager(state, Modifier, 1, false, { i: Int -> "tab$i" }, content, currentComposer, 0, 0)
        }
        rule.onNodeWithText("page 0").assertExists()

        rule.runOnIdle { navigate(2) }
        rule.waitForIdle()
        assertEquals(2, page)
        rule.onNodeWithText("page 2").assertExists()

        rule.runOnIdle { navigate(7) }
        rule.waitForIdle()
        assertEquals(2, page)
    }

    @Test
    fun gridSpansGiveFoldersAndVideosWholeShares() {
        // 400dp: 2 folder columns and 3 video columns share a 6-span grid.
        assertEquals(ResponsiveGridSpans(6, 3, 2), calculateResponsiveGridSpans(400.dp))
        // 900dp: 5 folder and 6 video columns, 30 spans.
        assertEquals(ResponsiveGridSpans(30, 6, 5), calculateResponsiveGridSpans(900.dp))
        // Narrower than one cell still gives one full-width column.
        assertEquals(ResponsiveGridSpans(1, 1, 1), calculateResponsiveGridSpans(100.dp))
    }
}
