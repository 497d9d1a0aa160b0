package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Advanced -> the P2P streaming row, drawn by the merged SwitchPreference, stores the flipped value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MergedSwitchPreferenceFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun tappingTheP2pStreamingRowTurnsStreamingOn() {
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        val title = app.getString(R.string.pref_enable_p2p_streaming_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val streaming = GlobalContext.get().get<AdvancedPreferences>().enableP2pStreaming
        rule.waitUntil(5_000) { streaming.get() }
    }
}
