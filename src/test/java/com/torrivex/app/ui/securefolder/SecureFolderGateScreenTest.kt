/*
 * Drives the secure folder's PIN gate from the app's launch on a phone-sized screen, reached
 * through openSecureFolderGate. That helper dismisses the first-start notice, switches to the
 * Network tab, presses the top bar's right-most action to open settings, and scrolls to the Secure
 * folder entry. Each test seeds SecureFolderPreferences through Koin before opening the gate, so
 * the gate shows either the verify step or, with no PIN stored, first-time setup. Success is
 * judged by the empty-folder title appearing, and stored values are read back from the same
 * preferences object. The waits allow ten seconds because the gate sits several screens deep.
 */
package com.torrivex.app.ui.securefolder

import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.preferences.SecureFolderPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the program's start: Network tab → settings → Secure folder; a wrong PIN is refused, the right one opens the folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class SecureFolderGateScreenTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()


    /**
     * Waits until at least one node shows exactly this text.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFolderOpensOnlyAfterTheRightPin() {
        // Set before navigating so the gate opens on its verify step.
        GlobalContext.get().get<SecureFolderPreferences>().setPin("2468")
        rule.openSecureFolderGate(app)

        // The Verify button is looked up once and clicked twice; the interaction fetches its node
        // again on each use.
        val verify = rule.onAllNodes(hasText(app.getString(R.string.secure_folder_verify)) and hasClickAction())[0]
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("1111")
        verify.performClick()
        rule.onAllNodesWithText(app.getString(R.string.secure_folder_error_incorrect_pin))[0].assertExists()
        // A wrong PIN must not reveal the folder's empty-state title.
        rule.onAllNodesWithText(app.getString(R.string.secure_folder_empty_title)).assertCountEquals(0)

        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("2468")
        verify.performClick()
        waitForText(app.getString(R.string.secure_folder_empty_title))
    }

    /** First time: with no PIN the gate asks for a new PIN twice and a security question; differing PINs are refused. */
    @Test
    fun firstTimeSetupStoresThePinAndOpensTheFolder() {
        // No PIN is seeded, so the helper waits for the finish-setup button instead of verify.
        rule.openSecureFolderGate(app, R.string.secure_folder_finish_setup)
        // Four fields in order: new PIN, its confirmation, question and answer; each index access
        // fetches the collection again.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("2468")
        fields[1].performTextInput("2469")
        fields[2].performTextInput("First pet?")
        fields[3].performTextInput("Rex")
        val finish = rule.onAllNodes(hasText(app.getString(R.string.secure_folder_finish_setup)) and hasClickAction())[0]
        finish.performClick()
        // The PINs 2468 and 2469 differ, so the setup is refused with the mismatch error.
        rule.onAllNodesWithText(app.getString(R.string.secure_folder_error_pins_dont_match))[0].assertExists()
        fields[1].performTextReplacement("2468")
        finish.performClick()
        waitForText(app.getString(R.string.secure_folder_empty_title))
        val preferences = GlobalContext.get().get<SecureFolderPreferences>()
        // Read after the folder opened, from the same Koin instance the gate wrote to.
        assertTrue(preferences.verifyPin("2468"))
        assertEquals("First pet?", preferences.securityQuestion.get())
    }

    /** A forgotten PIN is replaced after the security answer (any case) matches; a wrong answer is refused. */
    @Test
    fun aForgottenPinIsReplacedAfterTheRightAnswer() {
        // Both a PIN and a question with answer Rex are seeded, so the recovery flow has a
        // question to ask.
        GlobalContext.get().get<SecureFolderPreferences>().apply { setPin("2468"); setSecurityQuestion("First pet?", "Rex") }
        rule.openSecureFolderGate(app)
        rule.onNodeWithText(app.getString(R.string.secure_folder_forgot_pin)).performClick()
        waitForText("First pet?")
        val next = rule.onAllNodes(hasText(app.getString(R.string.secure_folder_next)) and hasClickAction())[0]
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Felix")
        next.performClick()
        rule.onAllNodesWithText(app.getString(R.string.secure_folder_error_recovery_no_match))[0].assertExists()
        // The padded, lower-case answer is accepted where Felix was refused, so the answer is
        // compared ignoring case and surrounding spaces.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(" rex ")
        next.performClick()

        waitForText(app.getString(R.string.secure_folder_choose_new_pin))
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("1357")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("1357")
        rule.onAllNodes(hasText(app.getString(R.string.secure_folder_save)) and hasClickAction())[0].performClick()
        // After saving, the gate goes back to its verify step, where the new PIN must now open the
        // folder.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.secure_folder_verify)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("1357")
        rule.onAllNodes(hasText(app.getString(R.string.secure_folder_verify)) and hasClickAction())[0].performClick()
        waitForText(app.getString(R.string.secure_folder_empty_title))
    }
}

/** From the program's start: Network tab → settings → Secure folder, where the PIN gate shows its [button]. */
internal fun androidx.compose.ui.test.junit4.ComposeTestRule.openSecureFolderGate(app: Application, button: Int = R.string.secure_folder_verify) {
    // Names the extension receiver for the local function and the calls below.
    val rule = this
    rule.waitForIdle()
    // The first-start notice may or may not show, so its OK is pressed only when present.
    rule.onAllNodesWithText(app.getString(android.R.string.ok)).fetchSemanticsNodes().firstOrNull()?.let {
        rule.onNodeWithText(app.getString(android.R.string.ok)).performClick()
    }
    rule.onNodeWithContentDescription(app.getString(R.string.ui_network)).performClick()
    // The settings button is the top bar's right-most action.
    val buttons = rule.onAllNodes(hasClickAction())
    // Clickable nodes whose bottom edge lies between 1 and 64 pixels from the root's top, each
    // kept with its index in the full collection so the pick below can address the same node.
    fun topBar() = buttons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.bottom in 1f..64f }
    rule.waitUntil(10_000) { topBar().isNotEmpty() }
    // The right-most of these top bar nodes is the settings button, clicked through its index in
    // the same collection.
    buttons[topBar().maxBy { it.value.boundsInRoot.right }.index].performClick()
    rule.waitUntil(10_000) { rule.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
    // Scrolls the first scrollable container until the Secure folder row is in view.
    rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(app.getString(R.string.secure_folder_title)))
    rule.onNodeWithText(app.getString(R.string.secure_folder_title)).performClick()
    // Returns only once the gate shows the given button: verify by default, or finish-setup for a
    // folder without a PIN.
    rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(button)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
}
