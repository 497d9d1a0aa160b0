package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: Home -> settings -> advanced -> mpv config overrides; a group handed to mpv.conf is stored and the player's commands for it are held back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MpvConfOwnershipScreenTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        MpvConfigOverridePolicy.overriddenOptionNames = emptySet<String>()
    }

    private fun open(title: String) {
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
    }

    @Test
    fun handingYtDlpToMpvConfStoresItsOptionsAndHoldsBackThePlayersCommands() {
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        GlobalContext.get().get<FoldersPreferences>().baseStorageFolder.set("content://config")
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        open(app.getString(R.string.pref_mpv_conf_overrides_title))
        open(app.getString(R.string.pref_mpv_conf_override_ytdlp))
        rule.runOnIdle {
            assertTrue("ytdl-raw-options" in advanced.mpvConfOverrides.get())
            assertTrue(MpvConfigOverridePolicy.shouldSuppress(arrayOf("set", "ytdl-raw-options", "")))
            assertFalse(MpvConfigOverridePolicy.shouldSuppress(arrayOf("set", "hwdec", "no")))
        }
        // A full group goes back to the app on a second click.
        open(app.getString(R.string.pref_mpv_conf_override_ytdlp))
        rule.runOnIdle { assertTrue(advanced.mpvConfOverrides.get().isEmpty()) }
        // The status card's reset button hands every owned option back.
        open(app.getString(R.string.pref_mpv_conf_override_ytdlp))
        open(app.getString(R.string.pref_mpv_conf_overrides_reset))
        rule.runOnIdle { assertTrue(advanced.mpvConfOverrides.get().isEmpty()) }
    }
}
