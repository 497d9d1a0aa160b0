/*
 * Walks from the app's start screen into settings, Advanced and the caches card, taps each switch
 * or clear row, and checks the stored preference, database rows, files or toast that follow.
 * tapAdvancedRow scrolls the Advanced list to a row and taps it. confirmAndAwaitToast accepts the
 * confirmation dialog and waits for the toast. AdvancedPreferences and PlaybackStateRepositoryImpl
 * are taken from Koin's global context.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.startRule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** From the start: settings -> Advanced; the caches card's switch and clear rows (AdvancedPreferencesScreenLambda31). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AdvancedCachesCardFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True once any node shows [text]; it serves as a polling condition, not an assertion.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Home -> settings -> Advanced, scrolled to [row], which is tapped. */
    private fun tapAdvancedRow(row: String) {
        openAdvancedAt(row)
        rule.onAllNodes(hasText(row) and hasClickAction())[0].performClick()
    }

    /**
     * Scrolls the first scrollable node until [row] is in view, so rows far down the Advanced list
     * can be tapped.
     */
    private fun openAdvancedAt(row: String) {
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(row))
    }

    private fun confirmAndAwaitToast(toast: String) {
        // The first clickable OK is tapped, then each poll idles the main looper so that a toast
        // posted there is shown before its text is compared.
        rule.onAllNodes(hasText(app.getString(R.string.generic_ok)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == toast }
    }

    @Test
    fun recentlyPlayedSwitchStoresTheSetting() {
        tapAdvancedRow(app.getString(R.string.pref_advanced_enable_recently_played_title))
        val preferences = GlobalContext.get().get<AdvancedPreferences>()
        // The test awaits false after one tap, so it relies on the setting starting out as true.
        rule.waitUntil(5_000) { !preferences.enableRecentlyPlayed.get() }
    }

    @Test
    fun clearPlaybackHistoryRemovesTheSavedStates() {
        val repository = GlobalContext.get().get<PlaybackStateRepositoryImpl>()
        // Seeds one saved state for "a.mkv" so that clearing has something to remove.
        runBlocking { repository.upsert(PlaybackStateEntity("a.mkv", 42, 1.0, 0f, 1, 0, 0, 1.0, 1, 0, 10, "", false)) }
        tapAdvancedRow(app.getString(R.string.pref_advanced_clear_playback_history))
        confirmAndAwaitToast(app.getString(R.string.pref_advanced_cleared_playback_history))
        rule.waitUntil(5_000) { runBlocking { repository.getAllPlaybackStates().isEmpty() } }
    }

    @Test
    fun clearConfigCacheEmptiesTheKeptConfigTexts() {
        val preferences = GlobalContext.get().get<AdvancedPreferences>()
        preferences.mpvConf.set("volume=50")
        preferences.inputConf.set("q quit")
        tapAdvancedRow(app.getString(R.string.pref_clear_config_cache_title))
        // Unlike the other clear rows, this one is expected to show its toast with no confirmation
        // dialog.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == app.getString(R.string.pref_config_cache_cleared_toast) }
        rule.waitUntil(5_000) { preferences.mpvConf.get().isEmpty() && preferences.inputConf.get().isEmpty() }
    }

    @Test
    fun clearThumbnailCacheDeletesTheStoredThumbnails() {
        // Creates cacheDir/thumbnails/local/a.jpg along with its folders, and the clear row is
        // expected to delete it.
        val thumbnail = File(app.cacheDir, "thumbnails/local/a.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        tapAdvancedRow(app.getString(R.string.pref_clear_thumbnail_cache_title))
        confirmAndAwaitToast(app.getString(R.string.pref_thumbnail_cache_cleared))
        assertFalse(thumbnail.exists())
    }

    @Test
    fun clearFontsCacheShowsAndDeletesThePlayersFonts() {
        // The file holds the four bytes of "font", so the summary should read one file of "4 B".
        val font = File(app.filesDir, "fonts/a.ttf").apply { parentFile!!.mkdirs(); writeText("font") }
        val row = app.getString(R.string.pref_advanced_clear_fonts_cache)
        openAdvancedAt(row)
        // The row's summary counts the player's font files and their size.
        rule.waitUntil(5_000) { shown(app.getString(R.string.pref_fonts_cache_size, 1, "4 B")) }
        rule.onAllNodes(hasText(row) and hasClickAction())[0].performClick()
        // No OK is tapped here: the toast is awaited straight after the row, and the file is
        // checked only once the toast appears.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == app.getString(R.string.pref_advanced_cleared_fonts_cache) }
        assertFalse(font.exists())
    }
}
