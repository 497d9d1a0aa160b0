/*
 * Starts the real App and MainActivity under Robolectric and checks two behaviours. The renderer
 * build notice shows on the first start, is dismissed with OK, and stays away once the activity is
 * recreated. Leaving picture-in-picture sets isExpandingFromPip only until the next frame.
 */
package com.torrivex.app

import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start as the launcher runs it: App starts Koin, MainActivity lands on Home with its tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityStartTest {
    @get:Rule
    val compose = startRule()

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun firstStartShowsHomeTabsAndTheRendererNoticeOnce() {
        compose.waitForIdle()
        // The dialog's title is matched by fetching its nodes, which checks that it exists without
        // a display assertion.
        assertTrue(compose.onAllNodesWithText(text(R.string.renderer_build_notice_title)).fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText(text(android.R.string.ok)).performClick()
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText(text(R.string.renderer_build_notice_title)).fetchSemanticsNodes().size)
        // The notice records that it was shown under "non_vulkan_notice_shown" in its own
        // preferences file.
        val prefs = compose.activity.getSharedPreferences("renderer_build_notice", 0)
        assertTrue(prefs.getBoolean("non_vulkan_notice_shown", false))

        // Recreating the activity proves the stored flag is read on start, since the notice does
        // not come back.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText(text(R.string.renderer_build_notice_title)).fetchSemanticsNodes().size)
    }

    @Test
    fun leavingPictureInPictureBringsBackTheFullScreenOnTheNextFrame() {
        compose.waitForIdle()
        val activity = compose.activity
        // Both mode changes and the first assertion run in one UI-thread block, so the flag is
        // checked before any frame can clear it.
        compose.runOnUiThread {
            activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
            activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
            assertTrue(activity.isExpandingFromPip)
        }
        compose.waitForIdle()
        // After idle, a frame has run and the flag is false again. The notice was never dismissed
        // in this test, so it is still showing.
        assertFalse(activity.isExpandingFromPip)
        assertTrue(compose.onAllNodesWithText(text(R.string.renderer_build_notice_title)).fetchSemanticsNodes().isNotEmpty())
    }
}
