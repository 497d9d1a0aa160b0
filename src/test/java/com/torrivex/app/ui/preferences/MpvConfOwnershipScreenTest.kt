package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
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
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.presentation.Screen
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
import org.robolectric.RobolectricTestRunner

/** S16: settings home -> advanced -> mpv config overrides; a group handed to mpv.conf is stored and the player's commands for it are held back. */
@RunWith(RobolectricTestRunner::class)
class MpvConfOwnershipScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)
    private val advanced = AdvancedPreferences(store)
    private val folders = FoldersPreferences(store)
    private lateinit var db: MpvRxDatabase

    @Before
    fun setUp() {
        db = MpvRxDatabase.build(app)
        startKoin {
            modules(module {
                single { advanced }
                single { SettingsManager(app, store, db) }
                single { folders }
                single { SubtitlesPreferences(store) }
                single { YtdlPreferences(store) }
                single { SecureFolderPreferences(store) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        MpvConfigOverridePolicy.overriddenOptionNames = emptySet<String>()
    }

    private fun open(title: String) {
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
    }

    @Test
    fun handingYtDlpToMpvConfStoresItsOptionsAndHoldsBackThePlayersCommands() {
        folders.baseStorageFolder.set("content://config")
        val backStack = NavBackStack<NavKey>(PreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { (backStack.last() as Screen).Content() }
        }
        open(app.getString(R.string.pref_advanced))
        open(app.getString(R.string.pref_mpv_conf_overrides_title))
        rule.runOnIdle { assertEquals(MpvConfOwnershipScreen, backStack.last()) }
        open(app.getString(R.string.pref_mpv_conf_override_ytdlp))
        rule.runOnIdle {
            assertTrue("ytdl-raw-options" in advanced.mpvConfOverrides.get())
            assertTrue(MpvConfigOverridePolicy.shouldSuppress(arrayOf("set", "ytdl-raw-options", "")))
            assertFalse(MpvConfigOverridePolicy.shouldSuppress(arrayOf("set", "hwdec", "no")))
        }
        // A full group goes back to the app on a second click.
        open(app.getString(R.string.pref_mpv_conf_override_ytdlp))
        rule.runOnIdle { assertTrue(advanced.mpvConfOverrides.get().isEmpty()) }
    }
}
