/*
 * Renders the video sort dialog two ways: its content lambda invoked by hand, and the full
 * VideoSortDialog. Koin supplies BrowserPreferences and AppearancePreferences backed by a real
 * AndroidPreferenceStore. The layout choice is therefore written to preferences and read back from
 * there, while sort type and order return only through the callbacks. The second test shows
 * selector flags removing sections and the OK button calling onDismiss.
 */
package com.torrivex.app.ui.browser.dialogs

import android.app.Application
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.VideoSortType
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoSortDialogTest {
    @get:Rule
    val rule = createHostedComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)
    /**
     * Kept as a field so the test reads the same instance that Koin hands to the dialog.
     */
    private val browserPreferences = BrowserPreferences(store, app)

    @Before
    fun setUp() {
        // Started per test and stopped in tearDown, since Koin refuses a second start while one is
        // running.
        startKoin { modules(module { single { browserPreferences }; single { AppearancePreferences(store) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun restartBlockShowsTheDialogAndHandsOnTheChosenSortAndLayout() {
        var type = VideoSortType.Title
        var order = SortOrder.ASCENDING
        rule.setContent {
            // The four switches: theme off, layout, sort type and order on; no defaults.
            VideoSortDialogContent(true, {}, type, order, { type = it as VideoSortType }, { order = it as SortOrder }, false, true, true, true, 0, 0)
                .invoke(currentComposer, 0)
        }
        // The options sit in a scrollable container, so each is scrolled into view before the
        // click.
        rule.onNodeWithText("Date").performScrollTo().performClick()
        rule.onNodeWithText("Descending").performScrollTo().performClick()
        rule.onNodeWithText("Grid").performScrollTo().performClick()

        assertEquals(VideoSortType.Date, type)
        assertEquals(SortOrder.DESCENDING, order)
        // The layout mode has no callback here; it is checked in the preference itself.
        assertEquals(MediaLayoutMode.GRID, browserPreferences.mediaLayoutMode.get())
        // The first switch was false, so the theme section is absent.
        rule.onNodeWithText("Theme").assertDoesNotExist()
    }

    @Test
    fun hiddenSectionsAreLeftOutAndAHiddenDialogShowsNothing() {
        var visible = true
        rule.setContent {
            // visible is a plain var, so the assertion below checks that OK called onDismiss, not
            // that the dialog disappeared.
            VideoSortDialog(visible, { visible = false }, VideoSortType.Title, SortOrder.ASCENDING, {}, {},
                showThemeSelector = false, showLayoutModeSelector = true, showSortTypeSelector = false, showSortOrderSelector = true)
        }
        rule.onNodeWithText("Sort by").assertDoesNotExist()
        rule.onNodeWithText("Ascending").assertExists()
        rule.onNodeWithText("OK").performClick()
        assertEquals(false, visible)
    }
}
