package com.torrivex.app.ui.preferences

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home -> settings -> Player: the 'Media info' and 'Web stream links' switches (PlayerPreferencesScreenLambda45) turn their activity aliases off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class IntentAliasSwitchesFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun takers(intent: Intent) =
        app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name to it.activityInfo.targetActivity }

    private fun toggle(title: Int) {
        val text = app.getString(title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text) and hasClickAction())
        rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
        rule.waitForIdle()
    }

    @Test
    fun switchesTurnTheChooserEntriesOff() {
        val video = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
        val web = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("https://example.org/a.mp4"), "video/mp4")
        val mediaInfo = "com.torrivex.app.ui.mediainfo.MediaInfoActivityAlias"
        val webLinks = "com.torrivex.app.ui.player.WebStreamLinksActivityAlias"
        assertEquals(MediaInfoActivity::class.java.name, takers(video).toMap()[mediaInfo])
        assertEquals(PlayerActivity::class.java.name, takers(web).toMap()[webLinks])

        rule.openSettingsEntry(app.getString(R.string.pref_player))
        toggle(R.string.ui_show_media_info_in_chooser)
        toggle(R.string.pref_player_web_stream_links_title)

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(ComponentName(app, mediaInfo)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(ComponentName(app, webLinks)))
        assertEquals(emptyList<String>(), takers(video).map { it.first }.filter { it == mediaInfo } + takers(web).map { it.first })
    }
}
