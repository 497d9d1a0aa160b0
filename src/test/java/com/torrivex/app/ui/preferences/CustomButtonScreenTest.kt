package com.torrivex.app.ui.preferences

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.MainActivity
import com.torrivex.app.R
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import `is`.xyz.mpv.MPVLib
import kotlin.concurrent.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S9, from the start: Home -> settings -> advanced -> custom buttons; a button made there becomes a player pill whose press runs its script in the core. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CustomButtonScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val surface = Surface(SurfaceTexture(0))

    @After
    fun tearDown() {
        PlaybackSession.nativeLock.withLock { if (PlaybackSession.initialized) PlaybackSession.destroyLocked() }
        surface.release()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun open(title: String) {
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
    }

    @Test
    fun aButtonMadeInTheEditorBecomesAPlayerPillThatRunsItsScript() {
        rule.openSettingsFromHome()
        open(app.getString(R.string.pref_advanced))
        open(app.getString(R.string.pref_custom_buttons_title))
        rule.onAllNodes(hasText("Empty slot") and hasClickAction())[0].performClick()
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Fast")
        fields[2].performTextReplacement("mp.set_property(\"speed\", \"1.5\")")
        rule.onAllNodes(hasText(app.getString(R.string.ui_save)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Fast")).fetchSemanticsNodes().isNotEmpty() }

        rule.runOnUiThread { PlaybackSession.bindSurface(surface, View(rule.activity)) {} }
        val player = PlayerViewModel(app)
        rule.waitUntil(5_000) { player.customButtons.value.isNotEmpty() }
        assertEquals(listOf(PlayerViewModel.CustomButtonState("button1", "Fast", true)), player.customButtons.value)
        player.callCustomButton("button1")
        assertEquals(1.5, MPVLib.getPropertyDouble("speed")!!, 0.0)
    }
}
