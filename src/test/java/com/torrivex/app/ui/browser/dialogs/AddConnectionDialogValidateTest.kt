/*
 * Checks when the Save button passed to AddConnectionDialogValidate is enabled, changing the name,
 * anonymous and host states it is given and asserting after each recomposition. Save needs a
 * non-blank host: turning on anonymous does not make up for a blank host, and a blank name still
 * allows saving.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import com.torrivex.app.createHostedComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddConnectionDialogValidateTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @Test
    fun saveNeedsAHost() {
        val name = mutableStateOf("")
        val anonymous = mutableStateOf(false)
        val host = mutableStateOf("")
        // The helper returns a composable wrapping the given Save button, which is invoked inside
        // setContent.
        rule.setContent { AddConnectionDialogValidate({}, name, anonymous, host) { Text("Save") }() }
        val save = rule.onNodeWithText("Save")
        save.assertIsNotEnabled()
        name.value = "nas"
        rule.waitForIdle()
        save.assertIsNotEnabled()
        host.value = "localhost"
        rule.waitForIdle()
        save.assertIsEnabled()
        host.value = " "
        anonymous.value = true
        rule.waitForIdle()
        save.assertIsNotEnabled()
        name.value = "  "
        host.value = "localhost"
        rule.waitForIdle()
        save.assertIsEnabled()
    }
}
