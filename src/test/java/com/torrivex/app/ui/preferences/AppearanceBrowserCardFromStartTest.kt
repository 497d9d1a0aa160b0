/*
 * Starts the whole App, opens Appearance from the settings list, and checks that the file browser
 * card's old-unplayed label switch stores its value in the AppearancePreferences held by Koin. The
 * test first checks the tree depth summary, then reads the label preference, taps its row, and
 * polls until the new value is stored.
 */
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
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.TreeFlattenDepth
import com.torrivex.app.startRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Appearance -> the file browser card's old-unplayed label switch stores the setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppearanceBrowserCardFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theOldUnplayedLabelSwitchStoresTheSetting() {
        rule.openSettingsEntry(app.getString(R.string.pref_appearance_title))
        // The card's tree depth row names the stored depth.
        val depth = app.getString(R.string.pref_tree_flatten_depth_summary, TreeFlattenDepth.None.displayName)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(depth))
        val title = app.getString(R.string.pref_appearance_show_unplayed_old_video_label_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        val label = GlobalContext.get().get<AppearancePreferences>().showUnplayedOldVideoLabel
        // The label starts on, so one tap must turn it off.
        assertTrue(label.get())
        // performSemanticsAction runs the row's OnClick without a touch, and the wait then polls
        // the preference.
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { !label.get() }
    }
}
