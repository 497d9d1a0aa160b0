/*
 * Renders AboutScreen.Content on its own in a ComponentActivity, with a back stack supplied
 * through LocalBackStack. The tests check where the header card's buttons lead and how an offered
 * update is kept in LocalPreferences. Koin is started before each test's compose rule is built and
 * stopped after the test.
 */
package com.torrivex.app.ui.preferences

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.torrivex.app.R
import com.torrivex.app.presentation.crash.CrashActivity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.update.Release
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    /**
     * The activity is registered with Robolectric's package manager and Koin is started before
     * createAndroidComposeRule, so both are in place by the time the rule launches the activity.
     */
    @get:Rule
    val rule = run {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        startKoin { androidContext(app) }
        createAndroidComposeRule<ComponentActivity>()
    }

    /**
     * startKoin runs once per test instance, and Koin throws when it is started while already
     * running, so it is stopped after every test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The release's strings are built from its code, so for 42 they are "v42" and "1.42", with a
     * Markdown changelog of one heading and one bullet.
     */
    private fun release(code: Int?) = Release("v$code", "1.$code", code, "## Fixes\n- one", "", 0L, null, 10L)

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun showAbout(backStack: NavBackStack<NavKey> = NavBackStack(AboutScreen)) = rule.setContent {
        CompositionLocalProvider(LocalBackStack provides backStack) { AboutScreen.Content() }
    }

    @Test
    fun theHeaderCardsLibrariesButtonOpensTheLibrariesList() {
        val backStack = NavBackStack<NavKey>(AboutScreen)
        showAbout(backStack)
        rule.onNode(hasText(app.getString(R.string.pref_about_oss_libraries)) and hasClickAction()).performClick()
        // runOnIdle reads the back stack after the click has been handled; the libraries key is
        // expected on top.
        rule.runOnIdle { assertEquals(OpenSourceLicenses, backStack.last()) }
    }

    @Test
    fun theHeaderCardsGitHubButtonOpensTheRepository() {
        showAbout()
        // More than one clickable node can carry the GitHub text, so the first one is used.
        rule.onAllNodes(hasText(app.getString(R.string.ui_github)) and hasClickAction())[0].performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(app.getString(R.string.github_repo_url), intent.dataString)
    }

    @Test
    fun tappingTheHeaderCardsDeviceInfoCopiesIt() {
        showAbout()
        rule.onAllNodes(hasText(app.getString(R.string.ui_device_info)) and hasClickAction())[0].performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The clipboard is expected to hold exactly the device info text that CrashActivity
        // builds.
        rule.runOnIdle { assertEquals(CrashActivity.collectDeviceInfo(), clipboard.primaryClip!!.getItemAt(0).text.toString()) }
    }

    @Test
    fun anOfferedReleaseIsKeptPendingOnlyWhenItsCodeIsNewer() {
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(AboutScreen)) { AboutScreen.Content() }
        }
        // The test assumes this activity-scoped instance is the one the screen observes.
        val updates = ViewModelProvider(rule.activity)[UpdateViewModel::class.java]
        updates._updateState.value = UpdateViewModel.UpdateState.Available(release(42))
        rule.waitForIdle()
        assertEquals(42, LocalPreferences.getUpdateVersionCode())
        // The Markdown changelog is stored as plain text: the "## " heading loses its marks and "-
        // one" becomes "• one".
        assertEquals("Fixes\n• one", LocalPreferences.getPendingChangelog())
        updates._updateState.value = UpdateViewModel.UpdateState.Available(release(41))
        rule.waitForIdle()
        // Code 41 is lower than the kept 42, so 42 stays; 43 is higher and replaces it.
        assertEquals(42, LocalPreferences.getUpdateVersionCode())
        updates._updateState.value = UpdateViewModel.UpdateState.Available(release(43))
        rule.waitForIdle()
        assertEquals(43, LocalPreferences.getUpdateVersionCode())
    }
}
