package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: Home -> settings opens library insights, which shows the blacklist and watched counts of this library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LibraryInsightsScreenTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun theHomeOpensInsightsWithThisLibrarysCounts() {
        val db = GlobalContext.get().get<MpvRxDatabase>()
        GlobalContext.get().get<FoldersPreferences>().addBlacklistedFolders(setOf("/a", "/b", "/c"), BlacklistScope.VIDEO_ONLY)
        runBlocking { db.videoDataDao().upsert(PlaybackStateEntity("one", 0, 1.0, 0f, 0, 0, 0, 1.0, 0, 0, 0, "", true)) }
        rule.openSettingsEntry(app.getString(R.string.pref_library_insights_title))
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Manual watched episodes")).fetchSemanticsNodes().isNotEmpty() }
        for (count in listOf("3", "0", "1")) rule.onAllNodes(hasText(count)).fetchSemanticsNodes().single()
    }
}
