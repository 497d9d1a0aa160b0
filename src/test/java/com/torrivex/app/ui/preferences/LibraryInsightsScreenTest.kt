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
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** S11: the settings home opens library insights, which shows the blacklist and watched counts of this library. */
@RunWith(RobolectricTestRunner::class)
class LibraryInsightsScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)
    private val folders = FoldersPreferences(store)
    private val db = MpvRxDatabase.build(app)

    @Before
    fun setUp() {
        startKoin { modules(module { single { SecureFolderPreferences(store) }; single { folders }; single { db } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theHomeOpensInsightsWithThisLibrarysCounts() {
        folders.addBlacklistedFolders(setOf("/a", "/b", "/c"), BlacklistScope.VIDEO_ONLY)
        runBlocking { db.videoDataDao().upsert(PlaybackStateEntity("one", 0, 1.0, 0f, 0, 0, 0, 1.0, 0, 0, 0, "", true)) }
        val backStack = NavBackStack<NavKey>(PreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { (backStack.last() as Screen).Content() }
        }
        val title = app.getString(R.string.pref_library_insights_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Manual watched episodes")).fetchSemanticsNodes().isNotEmpty() }
        for (count in listOf("3", "0", "1")) rule.onAllNodes(hasText(count)).fetchSemanticsNodes().single()
    }
}
