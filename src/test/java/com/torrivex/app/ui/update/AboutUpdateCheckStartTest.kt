/*
 * Starts the program with automatic update checks off and a local release server, opens About in
 * the settings, and checks two things. "Check for updates now" reports the latest version is
 * already installed when the server offers the build's own version code. Turning the auto-update
 * switch on runs a check at once, and with a newer release offered, its notes and its 1.5 version
 * show. The switch also stores auto_update as true. The server rule wraps the start rule, so the
 * server runs and its preferences are written before the program starts.
 */
package com.torrivex.app.ui.update

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import com.torrivex.app.ui.preferences.openSettingsEntry
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** From the start with the check off: settings -> About runs the check now, and its switch turns the check on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AboutUpdateCheckStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * With auto-update off, nothing is checked at startup; each check here is triggered from the
     * screen.
     */
    private val server = ReleaseServer(autoUpdate = false)
    private val rule = startRule()

    /**
     * outerRule runs the server's before step first and its after step last, around the program's
     * whole lifetime.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(server).around(rule)

    /** "Check for updates now" finds the installed build's own release no newer; the switch turned on checks at once and offers the newer one. */
    @Test
    fun aboutChecksNowAndItsSwitchTurnsTheCheckOn() {
        // Set explicitly so the first check sees only the installed build's own version code.
        server.offerNewer = false
        rule.openSettingsEntry(app.getString(R.string.pref_about_title))
        rule.onNode(hasText(app.getString(R.string.ui_check_for_updates_now)) and hasClickAction()).performScrollTo().performClick()
        val latest = app.getString(R.string.ui_already_using_latest_version)
        // The toast comes from work posted to the main looper, so the looper is idled on every
        // poll.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == latest }

        // Changed before the switch is flipped, so the check that the switch starts receives the
        // newer release.
        server.offerNewer = true
        rule.onNode(hasText(app.getString(R.string.pref_auto_update_check)) and hasClickAction()).performScrollTo().performClick()
        // The release notes' text showing means the check found and offered the newer release.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodes(hasText("faster seeking", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("1.5")).assertExists()
        // The switch's state is kept in mpvrx_prefs, the same file the server rule wrote false
        // into before the start.
        assertTrue(app.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).getBoolean("auto_update", false))
    }
}
