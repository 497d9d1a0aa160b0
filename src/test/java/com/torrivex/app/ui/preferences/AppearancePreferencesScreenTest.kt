/*
 * Renders the appearance settings screen under Robolectric against a Koin graph of preferences
 * over one AndroidPreferenceStore and a ThumbnailRepository. setUp registers the resources
 * provider that the list dialogs read their texts through and then starts Koin; tearDown stops it,
 * so each test gets a fresh global graph. One test changes the thumbnail mode through its dialog
 * and checks that the value is kept only after OK, which also clears the thumbnail cache on disk.
 * The other test toggles a navigation tab and checks that the direct mode row depends on the quick
 * play button.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.resumeEffectsOnMainLooper
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppearancePreferencesScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)
    /**
     * Kept as a field and registered as such, so assertions on thumbnailMode read the same object
     * the screen writes.
     */
    private val browser = BrowserPreferences(store, app)

    @Before
    fun setUp() {
        // The list dialogs' own texts are read through this provider, which the manifest declares.
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>
        // Robolectric creates the provider and registers it under this authority, as the system
        // would at app start.
        Robolectric.setupContentProvider(provider, "com.torrivex.app.resources.AndroidContextProvider")
        startKoin {
            modules(module {
                single { AppearancePreferences(store) }
                single { browser }
                single { GesturePreferences(store) }
                single { PlayerPreferences(store) }
                single { ThumbnailRepository(app) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNewThumbnailModeIsStoredOnlyOnConfirmAndClearsTheCache() {
        // A file under cacheDir/thumbnails/local, created before composing, shows whether
        // confirming the new mode clears the cache; mkdirs makes the missing folders.
        val cached = File(app.cacheDir, "thumbnails/local/a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        rule.resumeEffectsOnMainLooper()
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(AppearancePreferencesScreen)) { AppearancePreferencesScreen.Content() }
        }
        val title = app.getString(R.string.pref_appearance_thumbnail_generation_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        // Selecting a mode in the dialog only marks it, and nothing is stored until OK.
        rule.onAllNodes(hasText(ThumbnailMode.FrameAtPosition.displayName) and hasClickAction())[0].performClick()
        // Before OK, the stored mode must still be FirstFrame.
        rule.runOnIdle { assertEquals(ThumbnailMode.FirstFrame, browser.thumbnailMode.get()) }
        rule.onAllNodes(hasText(app.getString(R.string.generic_ok)) and hasClickAction())[0].performClick()
        // The toast comes after the deletion, on the main looper: waiting for it lets the whole job finish inside the test.
        rule.waitUntil(5_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.pref_thumbnail_cache_cleared) }
        // After OK and the clearing job, FrameAtPosition must be stored.
        rule.runOnIdle { assertEquals(ThumbnailMode.FrameAtPosition, browser.thumbnailMode.get()) }
        // The cache file must be gone once the toast has shown.
        assertFalse(cached.exists())
        // The card now offers the frame position, its summary naming the mode with the position.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_appearance_thumbnail_position_title)))
        // substring = true lets the mode name match a summary that also holds the position.
        rule.onAllNodes(hasText(ThumbnailMode.FrameAtPosition.displayName, substring = true)).fetchSemanticsNodes().let { assertTrue(it.isNotEmpty()) }
    }

    @Test
    fun theNavigationSwitchesStoreTheTabsAndDirectModeNeedsTheQuickPlayButton() {
        val appearance = org.koin.core.context.GlobalContext.get().get<AppearancePreferences>()
        // The current music tab value is read first, so the test holds whichever way the setting
        // starts.
        val musicShown = appearance.showMusicTab.get()
        // With the quick play button off, the direct mode row must be disabled at the end.
        appearance.showQuickPlayFab.set(false)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(AppearancePreferencesScreen)) { AppearancePreferencesScreen.Content() }
        }
        val group = app.getString(R.string.pref_nav_bar_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(group))
        // Tapping the group's title expands it, and the wait lets its rows compose before
        // scrolling to them.
        rule.onAllNodes(hasText(group) and hasClickAction())[0].performClick()
        val music = app.getString(R.string.pref_nav_music_title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(music)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(music))
        // onNode needs exactly one clickable music row; OnClick runs without a touch.
        rule.onNode(hasText(music) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // One tap must flip the stored value.
        rule.runOnIdle { assertEquals(!musicShown, appearance.showMusicTab.get()) }
        val direct = app.getString(R.string.pref_quick_play_fab_direct_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(direct))
        rule.onNode(hasText(direct) and hasClickAction()).assertIsNotEnabled()
    }
}
