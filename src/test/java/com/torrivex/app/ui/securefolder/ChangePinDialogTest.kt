/*
 * Tests ChangePinDialog by itself in a hosted compose rule, against a SecureFolderPreferences
 * built on the real Android preference store with PIN 1234. The dialog works in two steps: the
 * current PIN with Next, then a new PIN and its confirmation with Save. Text fields are found by
 * position, so index 0 is the only field in the first step and the new-PIN field in the second.
 * Results are read back through verifyPin and a count of success callbacks.
 */
package com.torrivex.app.ui.securefolder

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePinDialogTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new instance for each test, so every test starts with PIN 1234 set.
     */
    private val preferences = SecureFolderPreferences(AndroidPreferenceStore(context)).apply { setPin("1234") }

    private fun field(index: Int) = rule.onAllNodes(hasSetTextAction())[index]
    private fun button(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0]

    @Test
    fun wrongCurrentPinIsRefusedThenTheNewPinReplacesTheOld() {
        var successes = 0
        rule.setContent { ChangePinDialog(true, preferences, onDismiss = {}, onSuccess = { successes++ }) }

        field(0).performTextInput("9999")
        button(context.getString(R.string.secure_folder_next)).performClick()
        // The error must show while the dialog is still on the current-PIN step.
        rule.onAllNodesWithText(context.getString(R.string.secure_folder_error_incorrect_pin))[0].assertExists()

        // Replacing the text instead of appending turns 9999 into 1234.
        field(0).performTextReplacement("1234")
        button(context.getString(R.string.secure_folder_next)).performClick()
        field(0).performTextInput("5678")
        field(1).performTextInput("5678")
        button(context.getString(R.string.secure_folder_save)).performClick()

        rule.runOnIdle {
            // One save must call onSuccess exactly once.
            assertEquals(1, successes)
            assertTrue(preferences.verifyPin("5678"))
            assertFalse(preferences.verifyPin("1234"))
        }
    }

    @Test
    fun aShortNewPinIsRefusedAndTheOldPinStays() {
        rule.setContent { ChangePinDialog(true, preferences, onDismiss = {}, onSuccess = {}) }
        field(0).performTextInput("1234")
        button(context.getString(R.string.secure_folder_next)).performClick()
        // The new PIN has two digits and its confirmation differs; the expected error is the
        // minimum-digits one, so the length check decides before the match check.
        field(0).performTextInput("12")
        field(1).performTextInput("34")
        button(context.getString(R.string.secure_folder_save)).performClick()
        rule.onAllNodesWithText(context.getString(R.string.secure_folder_error_pin_min_digits))[0].assertExists()
        // The refused save leaves the stored PIN unchanged.
        rule.runOnIdle { assertTrue(preferences.verifyPin("1234")) }
    }
}
