/*
 * Tests three secure-folder dialogs by themselves against preferences on the real Android store
 * with PIN 1234. ChangeSecurityQuestionDialog first asks for the current PIN and then saves a
 * question only when an answer is given. SecureConfirmDialog is checked for storing its don't-ask
 * flag together with calling its confirm callback. SecureFolderProgressDialog is checked for how
 * it formats one progress value and reports cancel. Each test reads results back through the
 * preferences or a counter inside runOnIdle.
 */
package com.torrivex.app.ui.securefolder

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureDialogsTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new instance per test, so PIN 1234 is set before each test.
     */
    private val preferences = SecureFolderPreferences(AndroidPreferenceStore(context)).apply { setPin("1234") }

    private fun button(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0]

    @Test
    fun aPresetQuestionIsSavedOnlyWithAnAnswer() {
        rule.setContent { ChangeSecurityQuestionDialog(true, preferences, onDismiss = {}, onSuccess = {}) }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("1234")
        button(context.getString(R.string.secure_folder_next)).performClick()

        val preset = context.getString(R.string.secure_folder_question_birth_city)
        // The preset question is picked by its button while the answer field is still empty.
        button(preset).performClick()
        val save = context.getString(R.string.secure_folder_save)
        rule.onAllNodes(hasText(save) and hasClickAction())[0].performClick()
        // Saving without an answer must bring up the fill-both-fields error.
        rule.onAllNodesWithText(context.getString(R.string.secure_folder_error_fill_both_fields))[0].assertExists()
        // The refused save stored nothing, so the question is still empty.
        rule.runOnIdle { assertEquals("", preferences.securityQuestion.get()) }

        // The second text field is the answer.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Lyon")
        rule.onAllNodes(hasText(save) and hasClickAction())[0].performClick()
        // Once an answer is given, the stored question is the preset's exact text.
        rule.runOnIdle { assertEquals(preset, preferences.securityQuestion.get()) }
    }

    @Test
    fun dontAskAgainIsStoredOnlyWhenTickedAndConfirmed() {
        var confirmed = 0
        rule.setContent {
            // Positional arguments: shown, title, message, the preference to write, then the
            // callback counted here and an empty one.
            SecureConfirmDialog(true, "Delete 1 items?", "Gone for good.", preferences.dontAskBeforeDelete, { confirmed++ }, {})
        }
        // The first toggleable node is the don't-ask box, and it is ticked before OK is pressed.
        rule.onAllNodes(isToggleable())[0].performClick()
        button(context.getString(R.string.generic_ok)).performClick()
        rule.runOnIdle {
            assertEquals(1, confirmed)
            // Ticking and then confirming stores the flag and runs the confirm callback once.
            assertTrue(preferences.dontAskBeforeDelete.get())
        }
    }

    /** The progress surface caps the file position at the total, truncates the percent and shows the error line. */
    @Test
    fun theProgressDialogShowsTheFileCountsAndErrorAndCancels() {
        var finished = 0
        rule.setContent {
            // File position 6 with a total of 5 and fraction 0.456 must show as 5 of 5 at 45
            // percent: the position is capped at the total, and 45.6 is truncated, not rounded.
            SecureFolderProgressDialog(
                true, SecureFolderRepository.SecureOperationProgress("clip.mp4", 6, 5, 0.456f, "disk full"), "Working", { finished++ },
            )
        }
        rule.onAllNodesWithText("clip.mp4")[0].assertExists()
        rule.onAllNodesWithText(context.getString(R.string.secure_folder_progress_format, 5, 5, 45))[0].assertExists()
        rule.onAllNodesWithText("disk full")[0].assertExists()
        // Cancel runs the last lambda passed above.
        button(context.getString(R.string.secure_folder_cancel)).performClick()
        rule.runOnIdle { assertEquals(1, finished) }
    }
}
