/*
 * Tests the main shell from the launcher's start under Robolectric. Native graphics mode lets
 * captureToImage return real pixels for the theme check. The tests cover switching to the Music
 * tab, Back returning to Home, dark mode changing both the stored preference and the screen, and
 * the storage-permission prompt before and after a grant. Each test except the permission test
 * dismisses the first-start renderer notice before touching the shell.
 */
package com.torrivex.app

import android.Manifest
import android.content.Context
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.theme.DarkMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The shell from the launcher's start: the tab bar, the theme, the storage-permission onboarding. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class MainShellTest {
    @get:Rule
    val compose = startRule()

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun dismissNotice() {
        compose.onNodeWithText(text(android.R.string.ok)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun tappingTheMusicTabShowsTheMusicLibrary() {
        dismissNotice()
        // The music search action serves as the marker that the Music library is on screen; on
        // Home it is not displayed.
        val musicSearch = compose.onNodeWithContentDescription(text(R.string.ui_search_audio))
        musicSearch.assertIsNotDisplayed()
        compose.onNodeWithContentDescription(text(R.string.main_tab_music)).performClick()
        compose.waitForIdle()
        musicSearch.assertIsDisplayed()
        // The storage grant prompt belongs to Home, so it must be hidden once Music is shown.
        compose.onNodeWithText(text(R.string.storage_permission_grant)).assertIsNotDisplayed()
    }

    @Test
    fun backFromAnotherTabReturnsHomeInsteadOfLeaving() {
        dismissNotice()
        compose.onNodeWithContentDescription(text(R.string.main_tab_music)).performClick()
        compose.waitForIdle()
        // Back goes through the dispatcher on the UI thread, as a system back would. A visible
        // grant prompt afterwards means Home is showing again, and the activity must not be
        // finishing.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.storage_permission_grant)).assertIsDisplayed()
        assertFalse(compose.activity.isFinishing)
    }

    @Test
    fun switchingToDarkStoresThePreferenceAndDarkensTheScreen() {
        dismissNotice()
        // The pixel at (4, 4), near the top-left corner, is taken as the screen's background
        // colour.
        fun background() = compose.onRoot().captureToImage().toPixelMap()[4, 4]
        val light = background()
        // The mode is set directly on the Koin-held AppearancePreferences, not through the
        // settings UI.
        GlobalContext.get().get<AppearancePreferences>().darkMode.set(DarkMode.Dark)
        compose.waitForIdle()
        val dark = background()
        // The preference lands in the default preferences file (package name plus "_preferences")
        // as the enum's name under "pref_dark_mode".
        val stored = compose.activity.getSharedPreferences(compose.activity.packageName + "_preferences", 0)
        assertEquals(DarkMode.Dark.name, stored.getString("pref_dark_mode", null))
        // Luminance below 0.2 counts as dark and above 0.8 as light, which leaves room for small
        // colour differences.
        assertTrue(dark.luminance() < 0.2f)
        assertTrue(light.luminance() > 0.8f)
    }

    @Test
    fun freshInstallAsksForStorageAndAGrantedSecondStartGoesPastIt() {
        val prompt = text(R.string.storage_permission_grant)
        // The prompt is already displayed while the notice is still up.
        compose.onNodeWithText(prompt).assertIsDisplayed()
        dismissNotice()
        compose.onNodeWithText(prompt).performClick()
        // The shadow records the last permission request, which shows that tapping the prompt
        // asked for READ_MEDIA_VIDEO.
        val asked = shadowOf(compose.activity).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.READ_MEDIA_VIDEO in asked)

        // The permission is granted through the shadow and the activity recreated to stand for a
        // second start. Neither the prompt nor the notice dismissed earlier should appear.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText(prompt).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText(text(R.string.renderer_build_notice_title)).fetchSemanticsNodes().size)
    }
}
