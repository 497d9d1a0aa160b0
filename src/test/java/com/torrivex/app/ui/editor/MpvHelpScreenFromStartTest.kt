/*
 * Walks from the app's first screen through settings to the mpv.conf-extra editor and on to its
 * help, under the full App and the start rule's activity. It picks the JS API kind there and then
 * recreates the activity. Afterwards a JS function must still be listed while an entry of another
 * kind stays hidden.
 */
package com.torrivex.app.ui.editor

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import com.torrivex.app.ui.preferences.openSettingsEntry
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Advanced -> mpv config extra -> help; the help screen (titled by MpvHelpScreenLambda 0; its back-stack key saved through MpvHelpScreenSerializer) and its kind filter outlive the activity's recreation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MpvHelpScreenFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theHelpScreenAndItsFilterSurviveRecreation() {
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        val entry = app.getString(R.string.pref_advanced_mpv_conf_extra_title)
        // The first scrollable container is scrolled until the entry is composed, since the
        // Advanced list may run past the screen.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(entry) and hasClickAction())
        // The click goes in as the OnClick semantics action, not a touch gesture, on the first
        // node that has the title and a click action.
        rule.onAllNodes(hasText(entry) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The help icon appears only once the editor has opened.
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_help))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription(app.getString(R.string.ui_help))).performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("JS API")).fetchSemanticsNodes().isNotEmpty() }
        // The help screen also offers the mpv documentation link.
        rule.onNode(hasText(app.getString(R.string.ui_mpv_documentation))).assertExists()
        rule.onAllNodes(hasText("JS API"))[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("mp.command(command)")).fetchSemanticsNodes().isNotEmpty() }

        // recreate destroys and rebuilds the activity, so only saved state can bring back the help
        // screen and its filter.
        rule.activityRule.scenario.recreate()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("mp.command(command)")).fetchSemanticsNodes().isNotEmpty() }
        // vo=<driver> is of another kind, so its absence shows the JS API filter is still applied.
        assertEquals(0, rule.onAllNodes(hasText("vo=<driver>")).fetchSemanticsNodes().size)
    }
}
